/*
 * An activity that shows the mytestactivity layout and appends a MyTestRound view to its ll
 * container. Its data, listener and request hooks are left empty.
 */
package com.evdelia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.evdelia.R;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.weidget.MyTestRound;

public class MyTestFragment extends BaseActivity {

    private LinearLayout ll;

    @Override
    protected int getLayoutId() {
        return R.layout.mytestactivity;
    }

    @Override
    protected void initView() {
        ll = $findViewById(R.id.ll);
        // The view is built in code and added as the last child of ll.
        MyTestRound mMyTestRound = new MyTestRound(this);
        ll.addView(mMyTestRound);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestSuccess(String method, BaseBean cb) {

    }

    @Override
    public void doRequestFall(String method, BaseBean cb) {

    }
}
