/*
 * Shows a plan's courseware as a three-level expandable list of folders, then sections, then
 * videos, and opens a video's detail screen when a video is tapped. initData reads the plan id and
 * labels from the launching Intent and requests the folders. Each network reply comes back through
 * doRequestSuccess, which tells the three request kinds apart by control code. Folder replies
 * build the groups and request the first folder's sections; section replies hang sections under
 * group groupPos and request the first section's courseware; courseware replies hang videos under
 * section groupPosCh. Those two indexes, plus folderId and mySectionId, are the shared selection
 * state that click handlers and onResume update and reuse.
 */
package com.evdelia.newFdUI.acitivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelia.MyApplication;
import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.InitTimetoTakePic;
import com.evdelia.Utils.PermissionUtils;
import com.evdelia.Utils.ReservoirUtils;
import com.evdelia.Utils.RomUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.adapter.MyExpandableVideoListNewAdapter;
import com.evdelia.adapter.MyExpandableVideoParAdapter;
import com.evdelia.control.GetCoursewareControl;
import com.evdelia.control.GetCoursewareFolderControl;
import com.evdelia.control.GetCoursewareSectionControl;
import com.evdelia.modle.VideoListBean;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetCoursewareBean;
import com.evdelia.modle.bean.GetCoursewareFolderBean;
import com.evdelia.modle.bean.GetCoursewareSectionBean;
import com.evdelia.newFdUI.adapter.CoursewareFolderItemAdapter;
import com.evdelia.newFdUI.utils.PermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoListNewActivity extends BaseActivity {
    private ExpandableListView expandable_list_view;
    private GetCoursewareFolderBean foloderInfoBean;
    private GetCoursewareBean CoursewareInfoBean;
    /**
     * Id of the selected folder; it stays 0 until the first folder reply, which is how onResume
     * knows no courseware request can be built yet.
     */
    private int folderId;
    /**
     * Id of the selected section, sent with folderId in every courseware request.
     */
    private int mySectionId;
    private LinearLayout left_layout;
    // 是否展开了子列表的标志
    boolean isChildExpanded = false;
    boolean isExpanded = false;
    private ImageView hidden_image;
    private ImageView show_image;
    private MyExpandableVideoListNewAdapter mExpandableAdapter;
    private View data_null;
    private String  planeID,CLASSTYPE,KeJianJiHua,ID,Title;
    private TextView errordataStateButton;
    private List<GetCoursewareFolderBean.ReturnDateBean> folderList;
    private List<GetCoursewareSectionBean.ReturnDateBean> mExpandableModeList;
    private ListView listView;
    private CoursewareFolderItemAdapter adapter;
    /**
     * Tree model behind the adapter: one entry per folder, whose children are its section list and
     * whose grandchildren are the courseware list of one section.
     */
    private List<VideoListBean> listBeanList = new ArrayList<>();
    private MyExpandableVideoParAdapter myExpandableVideoParAdapter;
    /**
     * Index of the selected folder group; section replies are attached at this index, so it must
     * be set before a section request goes out.
     */
    private int groupPos;
    /**
     * Index of the selected section inside group groupPos; courseware replies are attached at this
     * index.
     */
    private int groupPosCh;
    /**
     * Video index saved at the last child tap so the permission result handler can open the same
     * video.
     */
    private int mChildPosition = 0;
    InitTimetoTakePic itt;

    @Override
    protected int getLayoutId() {
        return R.layout.video_list_new_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        //设置透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //设置状态栏颜色，使用浅色文字图标风格；切换失败时再设置一次颜色
        StatusBarUtil.setStatusBarColor(this,  0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this,  0xFF6DA0F3);
        }
        setBack_iv();
        setRight_img(0,R.drawable.selection_date_bg);
        expandable_list_view = $findViewById(R.id.expandable_list_view);
        left_layout = $findViewById(R.id.left_layout);
        hidden_image = $findViewById(R.id.hidden_image);
        show_image = $findViewById(R.id.show_image);
        listView = $findViewById(R.id.rv_classroom_video);
        data_null = $findViewById(R.id.ll_show_dataerror);
        errordataStateButton = $findViewById(R.id.errorStateContentTextView);
// 设置展开/折叠按钮。
        hidden_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing hides the left panel and swaps the two toggle icons; the show_image
                // handler below reverses all three changes.
                hidden_image.setVisibility(View.GONE);
                show_image.setVisibility(View.VISIBLE);
                left_layout.setVisibility(View.GONE);
            }
        });
        show_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden_image.setVisibility(View.VISIBLE);
                show_image.setVisibility(View.GONE);
                left_layout.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Asks for the plan's folders; planeID comes from the Intent extras, so initData must have
     * read them first. The reply arrives in doRequestSuccess.
     */
    private void getCoursewareFolder() {
        new GetCoursewareFolderControl(this, this).doRequest(Integer
                .valueOf(planeID));
    }
    /**
     * Asks for one folder's sections within the plan; the reply is attached under group groupPos,
     * not looked up by the folder id passed here.
     */
    private void getCoursewareSection(int Id) {
        new GetCoursewareSectionControl(this, this).doRequest(Id,Integer
                .valueOf(planeID));
    }
    /**
     * Asks for one section's courseware, sending the student id kept in SpUtils under StuId, the
     * folder id, the section id and the plan id.
     */
    private void getCourseware(int Id,int id) {
        new GetCoursewareControl(this, this).doRequest(Integer
                        .parseInt((String) SpUtils.get(VideoListNewActivity.this, "StuId", "")),Id, id,
                Integer.valueOf(planeID));
    }

    @Override
    protected void setListener() {
        errordataStateButton.setOnClickListener(this);
        right_iv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            ID = intent.getStringExtra("ID");
            CLASSTYPE = intent.getStringExtra("CLASSTYPE");
            KeJianJiHua = intent.getStringExtra("KEJIANJIHUA");
            Title = intent.getStringExtra("title");
            planeID = intent.getStringExtra("planeID");
            setCent_tv(Title);
            setRight_img_isShow(View.GONE);
        }
        // Runs after the extras are read because the folder request needs planeID.
        getCoursewareFolder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the current section's videos each time the screen comes back to the front, for
        // example after the detail screen closes; before the first folder reply folderId is 0 and
        // nothing is sent.
        if (folderId!=0){
            getCourseware(folderId,mySectionId);
        }

    }

    @Override
    public void widgetClick(View v) {

    }
    @Override
    public void doRequestFall(String failReason, BaseBean baseBean) {
        // A failed request only closes the loading dialog; the lists keep whatever they last
        // showed.
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String successReason, BaseBean baseBean) {
        if (baseBean.mControlCode == BaseBean.ControlCode.GetCoursewareFolderControl) {
            foloderInfoBean = (GetCoursewareFolderBean) baseBean;
            folderList = foloderInfoBean.getReturnDate();
            // Example: folders with ids 5 and 9 make 5 the current folder, request its sections
            // and build two groups with group 0 expanded, matching groupPos, which is still 0.
            if (foloderInfoBean.getReturnDate().size() > 0) {
                data_null.setVisibility(View.GONE);
                expandable_list_view.setVisibility(View.VISIBLE);
                folderId = foloderInfoBean.getReturnDate().get(0).getId();
                getCoursewareSection(foloderInfoBean.getReturnDate().get(0).getId());
                initExpand(folderList);
            } else {
                // An empty folder list shows the error view in place of the list.
                data_null.setVisibility(View.VISIBLE);
                expandable_list_view.setVisibility(View.GONE);
            }
        }else if (baseBean.mControlCode == BaseBean.ControlCode.GetCoursewareSectionControl) {
            mExpandableModeList = ((GetCoursewareSectionBean) baseBean).getReturnDate();
            // The sections become the children of group groupPos, replacing any section list
            // stored there before.
            listBeanList.get(groupPos).setChild(mExpandableModeList);
            myExpandableVideoParAdapter.notifyDataSetChanged();
            // The listener is set anew on each section reply; both callbacks read
            // mExpandableModeList and CoursewareInfoBean at tap time, so they use the latest
            // replies.
            myExpandableVideoParAdapter.setOnGroupClickChildListener(new MyExpandableVideoParAdapter.OnGroupClickListener() {
                @Override
                public void onGroupClickListener(int position) {
                    // A section tap makes it current and requests its videos, which then land
                    // under index groupPosCh.
                    groupPosCh = position;
                    mySectionId = mExpandableModeList.get(position).getId();
                    getCourseware(folderId,mySectionId);
                }

                @Override
                public boolean OnChildClickListener(int position) {
                    mChildPosition = position;
                // 未看完的视频需要拍照权限才能播放，已看完的视频不检查拍照权限
                if (!CoursewareInfoBean.getReturnDate().get(position).getIs_finish().equals("1")) {
                    // On devices other than Oppo and Vivo a missing camera permission blocks
                    // playback; on Oppo or Vivo at API 23 or lower a stored isOpenCamera value of
                    // "1" also lets it through; on Oppo or Vivo above API 23 only the permission
                    // counts.
                    if (!RomUtils.isOppo() && !RomUtils.isVivo()) {
                        if (!PermissionUtils.hasCameraPermissions(VideoListNewActivity.this)) {
                            getDialog("温馨提示：开启拍照权限", "播放视频需要拍照权限，否则会影响您的学时审核！现在设置");
                            return false;
                        }
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        if (!((String) SpUtils.get(VideoListNewActivity.this, "isOpenCamera", "")).equals("1") && !PermissionUtils.hasCameraPermissions(VideoListNewActivity.this)) {
                            getDialog("温馨提示：开启拍照权限", "播放视频需要拍照权限，否则会影响您的学时审核！现在设置");
                            return false;
                        }
                    } else if (!PermissionUtils.hasCameraPermissions(VideoListNewActivity.this)) {
                        getDialog("温馨提示：开启拍照权限", "播放视频需要拍照权限，否则会影响您的学时审核！现在设置");
                        return false;
                    }
                }
                    // Only after the camera check does PermissionUtil decide; when it returns
                    // false the video is not opened here, and onRequestPermissionsResult may open
                    // it later using mChildPosition.
                    boolean isGranted = PermissionUtil.checkPermission(VideoListNewActivity.this);
                    if (isGranted) {
                        toVdieoDetailsActivity(position);
                    }
                    // Every path returns false, whether or not a video was opened.
                    return false;
                }
            });
            // The first section, if there is one, becomes the current one and its courseware is
            // loaded.
            if (!mExpandableModeList.isEmpty()) {
                mySectionId = mExpandableModeList.get(0).getId();
                getCourseware(folderId,mExpandableModeList.get(0).getId());
            }
        }else if (baseBean.mControlCode == BaseBean.ControlCode.GetCoursewareControl){
            CoursewareInfoBean = (GetCoursewareBean) baseBean;
            // The shared cache drops certification data and takes the new courseware before the
            // list is updated.
            ReservoirUtils.clearCertificationInfo();
            ReservoirUtils.setCoursewareInfo(CoursewareInfoBean);
            // MyApplication.whetherClick is set on every folder click (see initExpand) and cleared
            // when a section is tapped (MyExpandableVideoParAdapter). While it is set, the result is
            // the first section's, and the adapter opens that section.
            if (!MyApplication.whetherClick.isEmpty()){
                groupPosCh = 0;
            }
            // Example: with folder group 1 and section 2 selected, the videos become the children
            // of the third section of listBeanList entry 1.
            listBeanList.get(groupPos).getChild().get(groupPosCh).setChild(CoursewareInfoBean.getReturnDate());
            myExpandableVideoParAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the index together with the chosen video object; the position indexes the list from
     * the last courseware reply, so it must come from that same list.
     */
    private void toVdieoDetailsActivity(int position){
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("KEJIANJIHUA", KeJianJiHua);
        bundle.putString("CLASSTYPE", CLASSTYPE);
        bundle.putSerializable("NewKeJianBean", (Serializable) CoursewareInfoBean.getReturnDate().get(position));
        $startActivity(VdieoDetailsActivity.class, bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222: {
                // Fewer than four results, as when the request is interrupted, ends handling with
                // no dialog and no navigation.
                if (grantResults.length < 4) {
                    break;
                }
                // Results are checked in index order and only the first denied one gets a dialog;
                // when all four are granted, the video saved in mChildPosition opens.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//相机权限获取成功
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {//存储权限获取成功
                        if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {//读取权限获取成功
                            if (grantResults[3] == PackageManager.PERMISSION_GRANTED) {//获取手机信息权限成功
                                toVdieoDetailsActivity(mChildPosition);
                            } else {
                                getDialog("温馨提示", "需要获取手机信息权限。只有开启获取手机信息权限才能正常使用！现在设置");
                            }
                        } else {
                            getDialog("温馨提示", "需要读取权限。只有开启读取权限才能正常使用！现在设置");
                        }
                    } else {
                        getDialog("温馨提示", "需要存储权限。只有开启存储权限才能正常使用！现在设置");
                    }
                } else {
                    getDialog("温馨提示：开启拍照权限", "播放视频需要拍照权限，否则会影响您的学时审核！现在设置");
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }
    private void getDialog(String title, String Meassage) {
        //设置dialog是否可以点击band键和点击外侧消失
        AlertDialog.Builder dialog;
        dialog =  new AlertDialog.Builder(this);
        //设置dialog初始信息
        dialog.setTitle(title);
        dialog.setMessage(Meassage);
        // The dialog cannot be dismissed by Back or by outside taps; its single button opens this
        // app's system details page, where the user can grant permissions.
        dialog.setCancelable(false);
        dialog.setPositiveButton("去设置！", (paramDialogInterface, paramInt) -> {
            paramDialogInterface.dismiss();
            Uri uri = Uri.parse("package:" + getApplicationContext().getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            startActivity(intent);
        });
        dialog.create().show();
    }
    //初始化信息
    private void initExpand(List<GetCoursewareFolderBean.ReturnDateBean> mExpandableModeList) {
        // Builds one group per folder from its file name, id, cover photo and profession id,
        // appending to listBeanList.
        for (int i = 0; i < mExpandableModeList.size(); i++) {
            listBeanList.add(new VideoListBean(mExpandableModeList.get(i).getFilename(), mExpandableModeList.get(i).getId(),mExpandableModeList.get(i).getCoverphoto(),mExpandableModeList.get(i).getProfessionid()));
        }
        expandable_list_view.setGroupIndicator(null);
        myExpandableVideoParAdapter = new MyExpandableVideoParAdapter(listBeanList,this);
        expandable_list_view.setAdapter(myExpandableVideoParAdapter);
        // Group 0 starts expanded to match the first folder chosen in doRequestSuccess.
        expandable_list_view.expandGroup(0);
        expandable_list_view.setOnGroupClickListener((exListView, v, groupPosition, id) -> {
            // Each group tap sets the flag that sends the next courseware reply under section 0,
            // and makes the tapped folder current.
            MyApplication.whetherClick = "whetherClick";
            groupPos = groupPosition;
            folderId = foloderInfoBean.getReturnDate().get(groupPos).getId();
            // 已展开则折叠，否则选中该分组并加载章节
            if (expandable_list_view.isGroupExpanded(groupPosition)) {
                myExpandableVideoParAdapter.setCurrentItem(-1);
                myExpandableVideoParAdapter.notifyDataSetChanged();
                expandable_list_view.collapseGroup(groupPosition);
            } else {
                myExpandableVideoParAdapter.setCurrentItem(groupPos);
                myExpandableVideoParAdapter.notifyDataSetChanged();
                // The section reply, and then the first section's courseware reply, refill this
                // group.
                getCoursewareSection(foloderInfoBean.getReturnDate().get(groupPos).getId());
            }
            return false;
        });
        expandable_list_view.setOnGroupExpandListener(paramAnonymousInt -> {
            //这里是控制二级列表展开后，自动折叠其他分组
            int j = expandable_list_view.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < j; i++) {
                // Collapsing every other group leaves at most one folder open at a time.
                if (paramAnonymousInt != i) {
                    expandable_list_view.collapseGroup(i);
                }
            }
        });
    }
}
