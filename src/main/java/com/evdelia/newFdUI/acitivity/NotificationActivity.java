/*
 * Lists notices in a vertical RecyclerView. initView binds the list and the empty-state view,
 * attaches a NotificationAdapter, then starts the request through MessageLIstControl, which gets
 * this activity as both context and callback. The result comes back through doRequestSuccess or
 * doRequestFall. A non-empty list is copied into homevideoList and handed to the adapter, while an
 * empty result or a failure shows the empty-state view.
 */
package com.evdelia.newFdUI.acitivity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.MessageBean;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.adapter.NotificationAdapter;
import com.evdelia.newFdUI.control.MessageLIstControl;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private NotificationAdapter VideoAdapter;
    private View data_null;
    private MessageLIstControl messageLIstControl;
    /**
     * Backing list given to the adapter; it is cleared and refilled on each successful response.
     */
    private List<MessageBean.MessageitemBean> homevideoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_micro_class_room;
    }

    @Override
    protected void initView() {
        setBack_iv();
        setCent_tv("公告通知");
        //根布局适配系统窗口
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //如果不支持设置深色风格，则设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }
        recyclerView = findViewById(R.id.rv_classroom_video);
        data_null = findViewById(R.id.ll_show_dataerror);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        VideoAdapter = new NotificationAdapter(this);
        recyclerView.setAdapter(VideoAdapter);
        // The request starts here, during view setup, since initData does nothing.
        getMessageList();
    }

    @Override
    protected void initData() {

    }

    private void getMessageList() {
        messageLIstControl = new MessageLIstControl(this, this);
        messageLIstControl.doRequest();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestFall(String control, BaseBean responseBean) {
        // On failure the list keeps whatever it showed before; only the empty-state view is made
        // visible.
        data_null.setVisibility(View.VISIBLE);
    }

    @Override
    public void doRequestSuccess(String control, BaseBean responseBean) {
        DialLogUtils.closeDialog();
        // Only responses tagged MessageControl are handled; any other response just closes the
        // dialog.
        if (responseBean.mControlCode == BaseBean.ControlCode.MessageControl) {
            MessageBean mInfo = (MessageBean) responseBean;
            if (mInfo.getReturnDate().size() > 0) {
                data_null.setVisibility(View.GONE);
                // Clearing first makes a repeated response replace the list rather than append to
                // it, e.g. 3 old items and a new response of 2 leave 2.
                homevideoList.clear();
                homevideoList.addAll(mInfo.getReturnDate());
                VideoAdapter.setNewData(homevideoList);
            } else {
                data_null.setVisibility(View.VISIBLE);
            }

        }
    }
}
