/*
 * Shows one notice in full. initData reads the Serializable extra "info" as a
 * MessageBean.MessageitemBean and copies its title and content into the two text views bound in
 * initView. If the extras or the item are missing, the views keep their layout text. This screen
 * makes no requests, so its request callbacks are empty.
 */
package com.evdelia.newFdUI.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.MessageBean;
import com.evdelia.modle.bean.BaseBean;

public class NotificationDetailsActivity extends BaseActivity {

    private TextView tv_title, tv_content;
    private MessageBean.MessageitemBean info;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_notification_details;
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
        tv_title = (TextView) $findViewById(R.id.tv_title);
        tv_content = (TextView) $findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when the launching intent carried no extras, so it is checked
        // before use.
        if (bundle != null) {
            info = (MessageBean.MessageitemBean) bundle.getSerializable("info");
        }
        if (info != null) {
            tv_title.setText(info.getNtitle());
            tv_content.setText(info.getNcontent());
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestFall(String control, BaseBean responseBean) {

    }

    @Override
    public void doRequestSuccess(String control, BaseBean responseBean) {

    }
}
