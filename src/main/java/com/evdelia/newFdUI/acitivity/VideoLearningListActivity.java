/*
 * Shows a one-column list of courseware videos for a study plan and opens the detail screen for a
 * tapped item. The plan, month, class type, tag and folder id are read from the intent in
 * initData. onResume then asks GetNewKeJianItemControl for the list, and the result comes back
 * through doRequestSuccess or doRequestFall. On success the adapter gets the raw items, and
 * homevideoNewList is rebuilt as a same-order list of GetCoursewareBean entries, which is also
 * cached through ReservoirUtils. When tag is 1, a tap first checks camera permission and may go
 * through a dialog that opens app settings or runs the camera helper.
 */
package com.evdelia.newFdUI.acitivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.InitTimetoTakePic;
import com.evdelia.Utils.PermissionUtils;
import com.evdelia.Utils.ReservoirUtils;
import com.evdelia.Utils.RomUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.ijkwedget.PeoperFaceListener;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetCoursewareBean;
import com.evdelia.modle.bean.PeoperFaceBean;
import com.evdelia.newFdUI.adapter.LearningVideoItemAdapter;
import com.evdelia.newFdUI.bean.KeJianItemBean;
import com.evdelia.newFdUI.control.GetNewKeJianItemControl;
import com.evdelia.newFdUI.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频学习列表
 */
public class VideoLearningListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private View data_null;
    private LearningVideoItemAdapter VideoAdapter;
    /**
     * Raw items shown by the adapter; each successful response replaces this reference with the
     * response's own list.
     */
    private List<KeJianItemBean.ReturnDateBean> homevideoList = new ArrayList<>();
    /**
     * Kept in the same order as the adapter data, so the click position i selects the matching
     * converted bean.
     */
    List<GetCoursewareBean.ReturnDateBean> homevideoNewList = new ArrayList<>(); // 传给详情页的课件数据
    GetNewKeJianItemControl getDangYuKeJianControl;
    String KeJianJiHua = "";
    private String studyPlanId = "";
    private String Title = "";
    String CLASSTYPE = "";
    /**
     * Read from the intent extra "tag" with default 0; the value 1 turns on the camera-permission
     * gate and makes onResume request with isFinish "false", while any other value requests
     * "true".
     */
    private int tag;
    /**
     * Folder id from the intent, default 0, sent to the request as a string.
     */
    private int id;

    FrameLayout fl_preview;
    /**
     * Camera helper attached to fl_preview; getDialog's "ignore" path uses it before it opens the
     * detail screen.
     */
    InitTimetoTakePic cameraHelper;

    @Override
    protected void initView() {
        setBack_iv();
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //不支持设置状态栏风格时, 再设置一次状态栏颜色
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }

        recyclerView = (RecyclerView) $findViewById(R.id.base_lv);
        data_null = findViewById(R.id.ll_show_dataerror);

        /* 课件列表*/
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 10, false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        VideoAdapter = new LearningVideoItemAdapter(this);
        recyclerView.setAdapter(VideoAdapter);

        fl_preview = (FrameLayout) findViewById(R.id.camera_preview1);
        LinearLayout ll_study= (LinearLayout) findViewById(R.id.ll_study);
        // The study section of this shared layout is hidden on this screen.
        ll_study.setVisibility(View.GONE);
        cameraHelper = InitTimetoTakePic.getInstance(this);
        cameraHelper.initView(fl_preview);
    }

    @Override
    protected void setListener() {
        // i is the adapter position and is used to index homevideoNewList.
        VideoAdapter.setOnItemClickListener((view, name, i) -> {
            if (tag == 1) {
                // On Oppo or Vivo with SDK 23 or lower, the permission check is skipped once the
                // "isOpenCamera" preference is "1", which getDialog sets. Above SDK 23, and on
                // other ROMs, a missing camera permission always shows the dialog instead of
                // navigating.
                if (RomUtils.isOppo() || RomUtils.isVivo()) {
                    if (Build.VERSION.SDK_INT > 23) {
                        if(!PermissionUtils.hasCameraPermissions(VideoLearningListActivity.this)){
                            getDialog(i);
                            return;
                        }
                    } else {
                        String isOpenCamera = (String) SpUtils.get(VideoLearningListActivity.this, "isOpenCamera", "");
                        if (!isOpenCamera.equals("1")) {
                            if (!PermissionUtils.hasCameraPermissions(VideoLearningListActivity.this)) {
                                getDialog(i);
                                return;
                            }
                        }
                    }
                }else{
                    if(!PermissionUtils.hasCameraPermissions(VideoLearningListActivity.this)){
                        getDialog(i);
                        return;
                    }
                }
            }
            // Reached when tag is not 1 or when the permission check passed; the bundle carries
            // the position, plan month, class type and the converted bean.
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("KEJIANJIHUA", KeJianJiHua);
            bundle.putString("CLASSTYPE", CLASSTYPE);
            bundle.putSerializable("NewKeJianBean", homevideoNewList.get(i));
            $startActivity(VdieoDetailsActivity.class, bundle);
        });

    }

    /**
     * Builds a non-cancelable dialog for item i, so the user has to choose either to ignore the
     * warning or to go to settings.
     */
    private void getDialog(int i){
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoLearningListActivity.this);
        builder.setTitle("温馨提示：开启拍照权限");
        builder.setMessage("播放视频需要拍照权限，否则会影响您的学时审核！现在设置");
        builder.setCancelable(false);
        builder.setNegativeButton("忽略！", (dialog, which) -> {

            // Runs the camera helper in mode 1 and decides navigation in its callback rather than
            // opening the detail screen right away.
            cameraHelper.start(1, new PeoperFaceListener() {
                @Override
                public void onCallback(PeoperFaceBean bean) {
                    // Stored whatever the result is, so later taps on Oppo/Vivo at SDK 23 or lower
                    // skip the permission check.
                    SpUtils.put(VideoLearningListActivity.this, "isOpenCamera", "1");
                    // A result of 0 only shows the returned message and stays on this screen; any
                    // other result opens the details with the same bundle as a direct tap.
                    if (bean.getResult() == 0) {
                        Toast.makeText(VideoLearningListActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", i);
                        bundle.putString("KEJIANJIHUA", KeJianJiHua);
                        bundle.putString("CLASSTYPE", CLASSTYPE);
                        bundle.putSerializable("NewKeJianBean", homevideoNewList.get(i));
                        $startActivity(VdieoDetailsActivity.class, bundle);
                    }
                }
            });


        });
        builder.setPositiveButton("去设置！", (dialog, which) -> {
            dialog.dismiss();
            // A "package:" URI with this app's package name opens the app's own details page in
            // system settings.
            Uri packageURI = Uri.parse("package:" + getApplicationContext().getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, so returning from the detail screen or from settings
        // refreshes the list.
        if (tag == 1) {

            getBenYueKejina("false");
        } else {
            getBenYueKejina("true");
        }

    }

    @Override
    protected void initData() {

        // getStringExtra returns null for a missing extra; KeJianJiHua, studyPlanId and CLASSTYPE
        // are all passed on to the request and the bundles.
        KeJianJiHua = getIntent().getStringExtra("KEJIANJIHUA");
        Title = getIntent().getStringExtra("TITLE");
        studyPlanId = getIntent().getStringExtra("STUDYPLANID");
        CLASSTYPE = getIntent().getStringExtra("CLASSTYPE");
        tag = getIntent().getIntExtra("tag", 0);
        id = getIntent().getIntExtra("id", 0);
        setCent_tv(Title);
    }

    /*获取课件列表*/
    private void getBenYueKejina(String IS_FINISH) {
        // The empty view is hidden before each request, and doRequestSuccess or doRequestFall
        // shows it again when needed.
        data_null.setVisibility(View.GONE);
        DialLogUtils.showDialog(this, "加载中...");
        // A new control is built on every call, its public fields are set, and then doRequest is
        // called.
        getDangYuKeJianControl = new GetNewKeJianItemControl(this, this);
        getDangYuKeJianControl.StudyMonth = KeJianJiHua;
        getDangYuKeJianControl.studyPlanId = studyPlanId;
        getDangYuKeJianControl.userId = (String) SpUtils.get(this, "StuId", "");
        // Class type "9" sends an empty isFinish instead of the tag-derived value.
        if (CLASSTYPE.equals("9")) {
            getDangYuKeJianControl.isFinish = "";
        } else {
            getDangYuKeJianControl.isFinish = IS_FINISH;
        }
        // Appending "" turns the int into a string, for example 0 becomes "0".
        getDangYuKeJianControl.folderId = id + "";
        getDangYuKeJianControl.doRequest();

    }


    @Override
    public void doRequestFall(String s, BaseBean baseBean) {
        // Only failures from this list request are handled here.
        if (baseBean.mControlCode == BaseBean.ControlCode.GetNewKeJianItemControl) {
            // Return code 2 sends the broadcast, opens the login screen and finishes this
            // activity; for every failure of this request the empty view is shown.
            if (baseBean.returnCode == 2) {
                $toast2(baseBean.returnMsg);  // 2：需要重新登录
                Intent localIntent = new Intent();
                localIntent.setAction("cn.abel.action.broadcast");
                localIntent.putExtra("author", "这是广播发送的消息");
                sendBroadcast(localIntent);
                $startActivity(LoginActivity2.class);
                finish();
            }
            data_null.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void doRequestSuccess(String s, BaseBean baseBean) {
        if (baseBean.mControlCode == BaseBean.ControlCode.GetNewKeJianItemControl) {
            KeJianItemBean baseBean1 = (KeJianItemBean) baseBean;
            // The old list object is emptied before the field is pointed at the response's list.
            homevideoList.clear();
            homevideoList = baseBean1.getReturnDate();
            VideoAdapter.setNewData(homevideoList);
            // Only shows the empty view; it is not hidden here because getBenYueKejina already hid
            // it before the request.
            if (homevideoList.size() == 0) {
                data_null.setVisibility(View.VISIBLE);
            }

            // Rebuilds the parallel list one entry per item in the same order, copying fields into
            // the type the detail screen expects.
            homevideoNewList.clear();
            for (KeJianItemBean.ReturnDateBean s1 : homevideoList) {
                GetCoursewareBean.ReturnDateBean returnDateBean = new GetCoursewareBean.ReturnDateBean();
                returnDateBean.setCourse_type(s1.getCourseType());
                returnDateBean.setCurrTime(s1.getCurrTime());
                returnDateBean.setDataduration(s1.getDataduration());
                returnDateBean.setTitle(s1.getTitle());
                returnDateBean.setDescription(s1.getDescription());
                returnDateBean.setStudyPlanId(Integer.valueOf(s1.getStudyPlanId()));
                returnDateBean.setImagePath(s1.getImagePath());
                returnDateBean.setLectureunit(s1.getLectureunit());
                returnDateBean.setSpeaker(s1.getSpeaker());
                returnDateBean.setVideosource(s1.getVideosource());
                returnDateBean.setLvfid(s1.getLvfid());
                returnDateBean.setVideoId(s1.getVideoId());
                returnDateBean.setCompany_id(Integer.valueOf(s1.getCompany_id()));
                returnDateBean.setQuestiontypes(s1.getQuestiontypes());
                returnDateBean.setIs_finish(s1.getIs_finish());
                returnDateBean.setPlay_time(s1.getPlayTime());
                returnDateBean.setCourseId(s1.getCourseId());
                returnDateBean.setIndustry_id(s1.getIndustryId());
                returnDateBean.setIs_valid(s1.getIsValid());
                returnDateBean.setJurisdiction_type(s1.getJurisdictionType());
                // The field names differ between the two beans: mark takes the URL mark and status
                // takes STATUS.
                returnDateBean.setMark(s1.getUrlMark());
                returnDateBean.setStatus(s1.getSTATUS());
                returnDateBean.setStudy_type(s1.getStudyType());
                returnDateBean.setVideoURL(s1.getVideoURL());
                homevideoNewList.add(returnDateBean);
            }
            // Clears the cached certification info, then stores the converted list wrapped in a
            // GetCoursewareBean.
            ReservoirUtils.clearCertificationInfo();
            GetCoursewareBean getCoursewareBean = new GetCoursewareBean();
            getCoursewareBean.setReturnDate(homevideoNewList);
            ReservoirUtils.setCoursewareInfo(getCoursewareBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that holds base_lv, the empty view, camera_preview1 and ll_study.
        return R.layout.aa_activity_video_learning_list;
    }

    @Override
    public void widgetClick(View v) {

    }
}
