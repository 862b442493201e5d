/*
 * Displays the "content" string from the launching Intent's extras as plain text under a "通知"
 * title.
 */
package com.evdelia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.BaseBean;

public class YueDuTongZhi extends BaseActivity {

    private TextView tv;

    @Override
    protected void initView() {
        tv=$findViewById(R.id.tv);
        setCent_tv("通知",null);
        setBack_iv();
        setRight_tv(View.INVISIBLE,"");
    }

    @Override
    protected void initData() {
        // The launcher must supply extras, since getExtras returns null when there are none and
        // the next line dereferences it.
        Bundle bundle =getIntent().getExtras();
        String content=bundle.getString("content");
        tv.setText(content);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestFall(String url, BaseBean bean) {

    }

    @Override
    public void doRequestSuccess(String url, BaseBean bean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.yudutongzhi;
    }
}
