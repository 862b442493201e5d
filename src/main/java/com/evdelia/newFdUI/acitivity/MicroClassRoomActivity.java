/*
 * Shows a two-column grid of videos fetched by one of two requests, chosen by the intent's "Type"
 * extra. Type 0 loads through PublicVideoControl and titles the screen "微视频". Any other value
 * loads through AqxxVideoControl and titles it "安全学习". Both replies carry a PublicVideoBean, whose
 * list replaces the contents of homevideoList before it goes to the adapter. An empty list or a
 * failed request shows the empty-data view.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.adapter.WSVideoItemAdapter;
import com.evdelia.newFdUI.bean.PublicVideoBean;
import com.evdelia.newFdUI.bean.PublicVideoItmeBean;
import com.evdelia.newFdUI.control.AqxxVideoControl;
import com.evdelia.newFdUI.control.PublicVideoControl;
import com.evdelia.newFdUI.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MicroClassRoomActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private View data_null;
    private WSVideoItemAdapter VideoAdapter;
    private int LearningType = 0;
    /**
     * The same list object is cleared and refilled on each reply, so the adapter always holds this
     * instance.
     */
    private List<PublicVideoItmeBean> homevideoList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_micro_class_room;
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void initView() {
        setBack_iv();
        setCent_tv("视频列表");
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false))
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        recyclerView = (RecyclerView) findViewById(R.id.rv_classroom_video);
        data_null = findViewById(R.id.ll_show_dataerror);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);//禁用嵌套滑动
        VideoAdapter = new WSVideoItemAdapter(this);
        recyclerView.setAdapter(VideoAdapter);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is read as Serializable and unboxed to int, so the caller must put an
            // Integer under "Type"; a missing extra makes the unboxing throw.
            LearningType = (int) intent.getSerializableExtra("Type");
            if (LearningType == 0) {
                // With type 0 this sends "0" as the control's type and "4" as the request
                // argument.
                getNotReadCountData(LearningType + "");//获取视频列表
            } else {
                getAqxxVideoData();
            }
            // This title replaces the "视频列表" set in initView.
            setCent_tv(LearningType == 0 ? "微视频" : "安全学习");
        }

    }

    @Override
    public void widgetClick(View v) {

    }

    private void getNotReadCountData(String type) {
        DialLogUtils.showDialog(this, "获取视频...");
        PublicVideoControl publicVideoControl = new PublicVideoControl(this, this);
        publicVideoControl.type = type;
        publicVideoControl.doRequest("4");
    }

    private void getAqxxVideoData() {
        DialLogUtils.showDialog(this, "获取视频...");
        AqxxVideoControl aqxxVideoControl = new AqxxVideoControl(this, this);
        aqxxVideoControl.doRequest("");
    }


    /**
     * A failure from either request shows the empty-data view.
     */
    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        data_null.setVisibility(View.VISIBLE);
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        // Both branches treat the reply the same way and differ only in which control code sent
        // it.
        if (bean.mControlCode == BaseBean.ControlCode.PublicVideoControl) {
            PublicVideoBean publicVideoBean = (PublicVideoBean) bean;
            if (publicVideoBean.getReturnDate().size() > 0) {//加载视频列表
                data_null.setVisibility(View.GONE);
                homevideoList.clear();
                homevideoList.addAll(publicVideoBean.getReturnDate());
                VideoAdapter.setNewData(homevideoList);
            } else {
                data_null.setVisibility(View.VISIBLE);
            }
        }
        if (bean.mControlCode == BaseBean.ControlCode.AqxxVideoControl) {
            PublicVideoBean publicVideoBean = (PublicVideoBean) bean;
            if (publicVideoBean.getReturnDate().size() > 0) {//加载视频列表
                data_null.setVisibility(View.GONE);
                homevideoList.clear();
                homevideoList.addAll(publicVideoBean.getReturnDate());
                VideoAdapter.setNewData(homevideoList);
            } else {
                data_null.setVisibility(View.VISIBLE);
            }
        }
    }
}
