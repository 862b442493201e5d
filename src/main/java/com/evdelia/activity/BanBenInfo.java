/*
 * Shows the app's label and version name under a tinted, translucent status bar. initView styles
 * the bar and binds the two text views. initData fills them from this package's PackageInfo, and
 * BaseActivity.onCreate runs initData only when a network is available.
 */
package com.evdelia.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.modle.bean.BaseBean;

public class BanBenInfo extends BaseActivity {


    private TextView appname;
    private TextView appCode;

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        //设置状态使用浅色文字图标风格
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //如果不支持设置该风格, 则设置状态栏颜色, 保证状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }
        appname = (TextView) $findViewById(R.id.appname);
        appCode = (TextView) $findViewById(R.id.appcode);
    }

    @Override
    protected void initData() {
        setCent_tv("版本信息", null);
        setBack_iv();
        // 4 is View.INVISIBLE, which hides the right title text but keeps its space.
        setRight_tv(4, "");
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String packageName = packageInfo.packageName;
            appname.setText(getAppName());
            // Adding "" turns a null versionName into the text "null" rather than passing null.
            String strappCode = packageInfo.versionName + "";
            appCode.setText(strappCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the label resource id of this package; returns null when the package lookup fails.
     * A label given as a literal string has labelRes 0, and getString then throws
     * Resources.NotFoundException.
     */
    public String getAppName() {
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return this.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestSuccess(String Tag, BaseBean result) {

    }

    @Override
    public void doRequestFall(String Tag, BaseBean result) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.banben_info;
    }
}
