/*
 * Shows the training agreement screen: it applies the shared status-bar styling, then sets up the
 * base activity's back button and title, and handles no clicks, data loading or request results.
 */
package com.evdelia.register;

import android.view.View;

import com.evdelia.R;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.bean.BaseBean;

public class AgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this,0xff6da0f3);
        // When the dark-theme call reports failure, the status-bar color is applied again.
        if(!StatusBarUtil.setStatusBarDarkTheme(this,false)){
            StatusBarUtil.setStatusBarColor(this,0xff6da0f3);
        }
        setBack_iv();
        setCent_tv("培训协议");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestFall(String error, BaseBean falseBean) {

    }

    @Override
    public void doRequestSuccess(String message, BaseBean mBaseBean) {

    }
}
