/*
 * Base screen for the app's activities that fixes the order of setup in onCreate, where the layout
 * id, view lookup, listener wiring and (only with a network) data loading come from subclass
 * hooks. Clicks routed through onClick are filtered by a 500 ms debounce before reaching the
 * subclass's widgetClick. The class keeps the font scale at its default through getResources,
 * pairs AppManager registration with onDestroy and Umeng session calls with onResume/onPause, and
 * offers helpers for starting activities, toasts, intent extras and a shared title bar.
 */
package com.evdelia.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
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

public abstract class BaseFullActivity extends AppCompatActivity implements View.OnClickListener, BaseInfo {
    /**
     * Time of the last accepted click; starts at 0 so the first click always passes the debounce.
     */
    private long lastClick = 0l;
    private View view;
    public TextView cent_tv;
    public TextView right_tv;
    public ImageView back_iv, right_iv;

    /**
     * 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 监听
     */
    protected abstract void setListener();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration and push start come first, then the layout is set before initView so its
        // lookups can find views, and listeners are wired only after initView has found them.
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        PushAgent.getInstance(getApplicationContext()).onAppStart();

        setContentView(getLayoutId());
        initView();
        setListener();

        // Without a network, initData is never called and the screen closes; CheckNetwork itself
        // also shows a toast before this one.
        if (CheckNetwork()) {
            initData();
        } else {
            $toast("请检查您的网络");
            finish();
        }
    }

    /**
     * 全屏切换
     */
    private void fullScreen(boolean fullscreen) {
        if (fullscreen) {//切换全屏
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) {
                //API12~18
                decorView.setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(
                        //全屏
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                                //隐藏导航栏
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                //不加这个,NavigationBar交互后会显示出来
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } else {//退出全屏
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(
                        //保持原样式显示
                        View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any non-default font scale is forced back to defaults through the overridden
        // getResources before the framework handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every resource lookup resets a scaled configuration to defaults, so text size in this
        // screen does not follow the system font setting.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        // Only clicks that pass the debounce reach the subclass's widgetClick.
        if (fastClick()) {
            widgetClick(v);
        }
    }

    /**
     * Returns true and records the time when more than 500 ms have passed since the last accepted
     * click; rejected clicks do not move lastClick. Example: accepted at 1000, a click at 1400
     * (400 ms) is dropped, one at 1600 (600 ms) is accepted.
     */
    private boolean fastClick() {
        if (System.currentTimeMillis() - lastClick <= 500) {
            return false;
        } else {
            lastClick = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * 判断网络是否正常连接
     */
    public boolean CheckNetwork() {
        boolean flag = false;
        // Reports false when there is no active network, and true only when the active network
        // says it is available.
        ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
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
     * 启动Activity
     */
    protected void $startActivity(Class<?> cls) {
        $startActivity(cls, null);
    }

    /**
     * 带有Bundle参数启动Activity
     */
    protected void $startActivity(Class<?> cls, Bundle bundle) {
        // A null bundle starts the activity with no extras.
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动Activity回带返回数据
     */
    protected void $startActivityForResult(Class<?> cls, int requestCode) {
        $startActivityForResult(cls, null, requestCode);
    }

    /**
     * 带有Bundle参数启动Activity回带返回数据
     */
    protected void $startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void $toast(CharSequence str) {
        ShowToast.showToast(getApplicationContext(), str.toString());
    }

    protected void $toast2(CharSequence str) {
        if (str == null) {
            return;
        }
        ShowToast.showToast(getApplicationContext(), str.toString());
    }

    protected void $toast(int id) {
        ShowToast.showToast(getApplicationContext(), getString(id));
    }


    /**
     * 取得Intent传值参数包
     */
    protected Bundle $getIntentExtra() {
        // Returns null when there is no intent or the intent carries no extras.
        Intent inetnt = getIntent();
        Bundle bundle = null;
        if (inetnt != null) {
            bundle = inetnt.getExtras();
        }
        return bundle;
    }

    /**
     * findViewById 避免强制转换
     */
    public <T extends View> T $findViewById(int id) {
        // The target type is inferred from the assignment, so a view of another type fails with
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }

    /**
     * 返回
     */
    public void setBack_iv() {
        // Expects the layout to contain a view with id back; tapping it closes the screen without
        // going through the click debounce.
        back_iv = $findViewById(R.id.back);
        back_iv.setOnClickListener((view) -> {
            finish();
        });
    }

    public void setBack_ivIsVisblit(int gon) {
        back_iv = $findViewById(R.id.back);
        back_iv.setVisibility(gon);
    }

    /**
     * 标题
     */
    public void setCent_tv(String title) {
        cent_tv = $findViewById(R.id.center_tv);
        cent_tv.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Sets the title first so cent_tv is found before the drawable is attached to its right side.
     */
    public void setCent_tv(String title, Drawable right_img) {
        setCent_tv(title);
        if (right_img != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first.
            right_img.setBounds(0, 0, right_img.getMinimumWidth(), right_img.getMinimumHeight());
            cent_tv.setCompoundDrawables(null, null, right_img, null);

        }

    }

    /**
     * 右侧文字
     */
    public void setRight_tv(int visiblit, String title) {
        // The view stored under id right_iv is expected to be a TextView here, while the image
        // helper below uses right_img.
        right_tv = $findViewById(R.id.right_iv);
        right_tv.setVisibility(visiblit);
        right_tv.setText(title);
    }

    /**
     * 右侧图片
     */
    public void setRight_img(int visiblit, int right_img) {
        right_iv = $findViewById(R.id.right_img);
        right_iv.setVisibility(visiblit);
        right_iv.setBackgroundResource(right_img);
    }

    /**
     * Receives only clicks that passed the 500 ms debounce in onClick.
     */
    public abstract void widgetClick(View v);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with AppManager.addActivity in onCreate.
        AppManager.finishActivity(this);
    }
}
