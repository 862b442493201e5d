/*
 * Base for the app's screens. onCreate registers the activity with AppManager and sets the layout
 * from getLayoutId. It then calls initView and setListener, and calls initData only when
 * CheckNetwork finds a network; otherwise it shows a toast and finishes. The class also debounces
 * clicks before widgetClick, keeps the font scale at its default, reports resume and pause to
 * MobclickAgent, and sets up the shared title-bar views on demand.
 */
package com.evdelia.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.evdelia.R;
import com.evdelia.Utils.AppManager;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.ShowToast;

/**
 * 提供BaseActivity类：
 * 1. 实现BaseInfo接口。
 * 2. 定义公共变量/方法。
 * 3. 处理Activity通用逻辑。
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseInfo {
    /*** 标题部分*/
    public TextView right_tv;
    /**
     * Title views stay null until their setter looks them up, so getCent_tv returns null before
     * setCent_tv runs.
     */
    public TextView cent_tv;
    public ImageView back_iv;


    /*** 防止重复点击最后一点击的时间*/
    private long lastClick = 0;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    protected abstract int getLayoutId();

    public abstract void widgetClick(View v);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        // The layout must be set before initView, whose lookups depend on it; getLayoutId is
        // called first, so a subclass can read intent extras there.
        setContentView(getLayoutId());
        initView();
        setListener();
        if (CheckNetwork()) {
            initData();
        } else {
            // CheckNetwork has already shown its own toast, so going offline shows two toasts
            // before the screen closes.
            $toast("请检查您的网络");
            finish();
        }
    }

    //设置字体不变/////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            // setToDefaults resets every field of the new Configuration, and that whole
            // configuration is applied on each call while fontScale differs from 1.
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
  /////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // Subclasses must register this activity as a view's click listener for widgetClick to
        // receive the click.
        if (fastClick()) {
            widgetClick(v);
        }
    }

    /**
     * 设置防止重复点击
     *
     * @return
     */
    private boolean fastClick() {
        // A click within 500 ms of the last accepted click is dropped, and lastClick moves only on
        // accepted clicks; with clicks at 1000, 1400 and 1600 ms, the second is dropped (400 ms)
        // and the third passes (600 ms).
        if (System.currentTimeMillis() - lastClick <= 500) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * 监听网络状态
     *
     * @return
     */
    public boolean CheckNetwork() {
        boolean flag = false;
        ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A null active network counts as no network, leaving flag false.
        if (cwjManager.getActiveNetworkInfo() != null) {
            flag = cwjManager.getActiveNetworkInfo().isAvailable();
        }
        if (flag) {
            LogUtils.v("----CheckNetwork() 检查网络------ ", "有网络可用");
        } else {
            LogUtils.v("----CheckNetwork() 检查网络------ ", "无网络可用");
            $toast("无网络可用,请检查!");
        }
        return flag;
    }

    /**
     * 跳转界面
     *
     * @param clz
     */
    protected void $startActivity(Class<?> clz) {
        $startActivity(clz, null);
    }

    /**
     * 跳转界面
     * @param clz
     * @param bundle
     */
    public void $startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 有返回值的跳转
     *
     * @param clz
     * @param requestCode
     */
    protected void $startActivityForResult(Class<?> clz, int requestCode) {
        $startActivityForResult(clz, null, requestCode);
    }

    protected void $startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 提示消息
     *
     * @param text
     */
    protected void $toast(CharSequence text) {
        // Unlike $toast2, this calls toString with no null check, so a null text throws.
        ShowToast.showToast(getApplicationContext(), text.toString());
    }
    /**
     * 提示消息
     *
     * @param text
     */
    protected void $toast2(CharSequence text) {
        if (text==null){
            return;
        }
        ShowToast.showToast(getApplicationContext(), text.toString());
    }

    /**
     * 提示消息
     *
     * @param resId
     */
    protected void $toast(int resId) {
        ShowToast.showToast(getApplicationContext(), getString(resId));
    }

    /**
     * 获取传递过来的值
     */
    protected Bundle $getIntentExtra() {
        // Returns null when there is no intent or the intent has no extras.
        Bundle bundle = null;
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
        }
        return bundle;
    }

    /**
     * The cast is unchecked; a wrong target type fails with ClassCastException at the caller's
     * assignment.
     */
    public <T extends View> T $findViewById(int resId) {
        return (T) findViewById(resId);
    }

    public void setBack_iv() {
        back_iv = $findViewById(R.id.back);
        // The layout must contain R.id.back; tapping it closes this activity.
        back_iv.setOnClickListener((v) -> {
            finish();
        });

    }

    public void setBack_ivIsVisblit(int i) {
        back_iv = $findViewById(R.id.back);
        back_iv.setVisibility(i);
    }

    public void setCent_tv(String str) {
        cent_tv = $findViewById(R.id.center_tv);
        cent_tv.setText(str);
    }


    @Override


    protected void onResume() {
        super.onResume();
        // MobclickAgent is called in onResume and again in onPause, so each visible period is
        // reported as a pair.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public TextView getCent_tv() {
        return cent_tv;
    }


    public void setCent_tv(String str, Drawable drawable) {
        setCent_tv(str);
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's bounds, so they are set here to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cent_tv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setRight_tv(int isVisblit, String str) {
        // The TextView is found through the R.id.right_iv id; isVisblit is passed straight to
        // setVisibility.
        right_tv = $findViewById(R.id.right_iv);
        right_tv.setVisibility(isVisblit);
        right_tv.setText(str);
    }

    public ImageView right_iv;


    public void setRight_img(int isVisblit, int resID) {
        right_iv = $findViewById(R.id.right_img);
        right_iv.setVisibility(isVisblit);
        right_iv.setBackgroundResource(resID);
    }

    public void setRight_img_isShow(int visibility){
        right_iv = $findViewById(R.id.right_img);
        right_iv.setVisibility(visibility);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Matches the AppManager.addActivity call in onCreate.
        AppManager.finishActivity(this);
    }
}
