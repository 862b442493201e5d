/*
 * Shows the user's orders. initView binds a RecyclerView with a linear layout manager and an
 * OrderItemAdapter. initData then shows a progress dialog and fires OderListControl, with this
 * activity as the callback. doRequestSuccess closes the dialog and, for OderListControl responses,
 * passes the returned list to the adapter or shows the empty-state view when the list is empty.
 * doRequestFall only shows the empty-state view.
 */
package com.evdelia.newFdUI.acitivity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.adapter.OrderItemAdapter;
import com.evdelia.newFdUI.bean.OrderNewBean;
import com.evdelia.newFdUI.control.OderListControl;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private OrderItemAdapter VideoAdapter;
    private List<OrderNewBean.ReturnDateBean> homevideoList = new ArrayList<>();
    private View data_null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        //根布局适配系统窗口
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //如果不支持设置深色风格，则设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }

        setBack_iv();
        setCent_tv("我的订单");
        recyclerView = (RecyclerView) $findViewById(R.id.base_lv);
        data_null = findViewById(R.id.ll_show_dataerror);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // LinearLayoutManager is vertical by default, so no orientation is set here.
        recyclerView.setLayoutManager(linearLayoutManager);
        VideoAdapter = new OrderItemAdapter(this);
        recyclerView.setAdapter(VideoAdapter);
    }

    @Override
    protected void initData() {
        getTrainListData();
    }

    /**
     * 请求订单列表数据
     **/
    private void getTrainListData() {
        DialLogUtils.showDialog(this, "获取数据...");
        //请求数据
        OderListControl orderList = new OderListControl(this, this);
        orderList.doRequest();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestFall(String control, BaseBean responseBean) {
        // On failure the list keeps whatever it showed before.
        data_null.setVisibility(View.VISIBLE);
    }

    @Override
    public void doRequestSuccess(String control, BaseBean responseBean) {
        DialLogUtils.closeDialog();
        // Responses tagged with another control code are ignored apart from closing the dialog.
        if (responseBean.mControlCode == BaseBean.ControlCode.OderListControl) {
            OrderNewBean mInfo = (OrderNewBean) responseBean;
            // Zero items counts as no data, e.g. an empty order history shows the empty-state view
            // instead of a blank list.
            if (mInfo.getReturnDate().size() > 0) {
                data_null.setVisibility(View.GONE);
                VideoAdapter.setNewData(mInfo.getReturnDate());
            }else {
                data_null.setVisibility(View.VISIBLE);
            }

        }
    }
}
