/*
 * Shows a study list for the StuId intent extra and the period held in date; tapping a row opens a
 * bottom popup grid of that row's courseware images. PeopleFragmentControl loads the list and
 * PictureImageControl loads the images, and both report through doRequestSuccess or doRequestFall,
 * told apart by mControlCode. Tapping the title opens a time picker whose choice reaches
 * setDataTime, which updates date and reloads the list.
 */
package com.evdelia.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.adapter.PictureDetailedActivityAdapter;
import com.evdelia.adapter.PictureDetailsPopAdapter;
import com.evdelia.control.PeopleFragmentControl;
import com.evdelia.control.PictureImageControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.PeopleFragmentBean;
import com.evdelia.modle.bean.PictureImageBean;
import com.evdelia.weidget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PictureDetailedActivity extends BaseActivity implements DataUtils.DataLinstener {
    private ListView lv;
    private PictureDetailedActivityAdapter adapter;
    private TextView center_tv;
    private String date;
    private List<PictureImageBean.ReturnDateBean> list =new ArrayList<>();
    /**
     * Rows of the list view. The item click indexes this same list, so each new list is also
     * handed to adapter.
     */
    private List<PeopleFragmentBean.ReturnDateBean.VideoListBean> pictureList = new ArrayList<>();
    GridView gv;
    ImageView img;
    /**
     * Adapter for the popup grid, created once in initView and refreshed with list every time the
     * popup's view is built.
     */
    PictureDetailsPopAdapter adapter2;

    PeopleFragmentControl peopleFragmentControl;

    @Override
    public void doRequestFall(String mainUrl, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // On a list request failure the rows are cleared rather than keeping those of the previous
        // period.
        if (baseBean.mControlCode==BaseBean.ControlCode.PeopleControl){
            pictureList = new ArrayList<>();
            adapter.setListData(pictureList);
        }
    }

    @Override
    public void doRequestSuccess(String mainUrl, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        if (baseBean.mControlCode==BaseBean.ControlCode.PeopleControl){
            PeopleFragmentBean peopleFragmentBean = (PeopleFragmentBean) baseBean;
            // With no VideoList, the rows shown are cleared and a toast appears.
            if (peopleFragmentBean.returnDate.VideoList == null){
                pictureList = new ArrayList<>();
                adapter.setListData(pictureList);
                $toast("暂无数据");
                return;
            }
            pictureList = peopleFragmentBean.returnDate.VideoList;
            adapter.setListData(pictureList);
        }
        if (baseBean.mControlCode==BaseBean.ControlCode.PictureImageControl) {
            PictureImageBean pictureImageBean = (PictureImageBean) baseBean;
            // clear empties the old list object, which adapter2 still holds until the new popup
            // calls setListData with the reassigned list.
            list.clear();
            list = pictureImageBean.returnDate;
            popWindow();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.picturedetailed_xml;
    }

    @Override
    protected void initView() {
        lv = (ListView) $findViewById(R.id.picturedetailed_lv);
        center_tv = findViewById(R.id.center_tv);
        Drawable drawable = getResources().getDrawable(R.drawable.xiala_baise);
        DrableTextUtils.setTextDrable(this,center_tv,drawable,"rigth");
        adapter = new PictureDetailedActivityAdapter(this,pictureList);
        adapter2 = new PictureDetailsPopAdapter(this,list);
        lv. setAdapter(adapter);
        setBack_iv();

    }

    /**
     * 学习进度
     */
    private void getHttpData() {
        DialLogUtils.showDialog(this, "加载中...");
         peopleFragmentControl = new PeopleFragmentControl(this, this);
        peopleFragmentControl.stuId = getIntent().getStringExtra("StuId");
        // Every "-" is removed before sending, so a value such as 1111-22 is sent as 111122.
        peopleFragmentControl.strYearMonth = date.replace("-","");
        peopleFragmentControl.doRequest();
    }
    /**
     * 课件资源请求
     *
     * @param videoId
     * @param studyPlanId
     */
    private void getHttpImage(String videoId, String studyPlanId) {
        DialLogUtils.showDialog(this, "加载中...");
        PictureImageControl pictureImageControl = new PictureImageControl(this, this);
        pictureImageControl.userid = getIntent().getStringExtra("StuId");
        pictureImageControl.VideoId = videoId;
        // Unlike getHttpData, the image request sends date unchanged, with its dashes.
        pictureImageControl.strMonth = date ;
        pictureImageControl.studyPlanId = studyPlanId;
        pictureImageControl.doRequest();
    }



    @Override
    protected void setListener() {
        // date starts from getDataUtils.getTime() and is shown as the title; getHttpData depends
        // on it being set.
        date = getDataUtils.getTime();
        center_tv.setText(date);
        center_tv.setOnClickListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position selects VideoId and StudyPlanId from pictureList, the same
                // list the adapter shows.
                getHttpImage(pictureList.get(position).VideoId,pictureList.get(position).StudyPlanId);
            }
        });
    }

    @Override
    protected void initData() {
        getHttpData();

    }

    @Override
    public void widgetClick(View v) {
        // img is set only once a popup view has been built, so before that this check never
        // matches.
        if (v==img){
            popupWindow.dismiss();
        }
        if (v==center_tv) {
            // The picked time is passed to setDataTime with null as the second argument, which
            // reloads the list.
            InitTime.initTimePickerUp2(this, new InitTime.OnGetTime() {
                @Override
                public void todo(String time) {
                    setDataTime(time, null);
                }
            });
        }
    }

    CommonPopupWindow popupWindow =null;
    private void popWindow() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
         // Each call builds a new popup that is as wide as the screen and one third of its height,
         // with the background dimmed to 0.5 and touches outside it allowed.
         popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.picturedatails_popwind)
                .setWidthAndHeight(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight() / 3)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        gv = (GridView) view.findViewById(R.id.picture_gv);
                        img = (ImageView) view.findViewById(R.id.close_iv);
                        img.setOnClickListener(PictureDetailedActivity.this);
                        gv.setAdapter(adapter2);
                        adapter2.setListData(list);

                    }
                })
                .setOutsideTouchable(true)
                .create();
       popupWindow.setFocusable(true);
        // Anchored to the list view at the bottom with no offset; setFocusable is called before
        // showing.
        popupWindow.showAtLocation(lv, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setDataTime(String dataTime, String time) {
        date = dataTime;
        center_tv.setText(dataTime);
        getHttpData();
    }
}
