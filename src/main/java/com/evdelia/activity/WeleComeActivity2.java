/*
 * Splash screen. It draws under a translucent status bar with light icons, fades its image in, and
 * opens MainActivity when the fade ends.
 */
package com.evdelia.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.evdelia.MainActivity;
import com.evdelia.R;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.modle.bean.BaseBean;

public class WeleComeActivity2 extends BaseActivity {

    private ImageView welecon_ll;

    @Override
    protected void initView() {
        welecon_ll=$findViewById(R.id.welecome_ll);
        // Turning off fitsSystemWindows lets the content extend under the translucent status bar
        // instead of being padded below it.
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏不使用深色文字图标风格
        StatusBarUtil.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void initData() {
        // Fades from 10% to full opacity over 2000 ms, and setFillAfter keeps the image at full
        // opacity once the fade ends.
        AlphaAnimation alphaAnimation=new AlphaAnimation(0.1f,1.0f);
        alphaAnimation.setDuration(2000);
        //动画图片会固定在动画结束时的状态
        alphaAnimation.setFillAfter(true);
        welecon_ll.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                $startActivity(MainActivity.class);
                // finish() removes the splash, so pressing back in MainActivity does not return
                // here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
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
        return R.layout.welecome_xml;
    }
}
