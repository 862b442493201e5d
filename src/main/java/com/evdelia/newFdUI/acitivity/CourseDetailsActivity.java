/*
 * Shows the details of one public video course, passed in the intent as a serialized
 * PublicVideoItmeBean under "PublicVideoBean". It fills the text fields from the bean and loads
 * the cover image with Glide. Tapping the play area hands the same bean to JumpIJKplayUtil to
 * start playback, so mPublicVideoBean must already be set by initData. No network request is made
 * here.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdelia.R;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.bean.PublicVideoItmeBean;
import com.evdelia.newFdUI.utils.GlideRoundTransform;
import com.evdelia.newFdUI.utils.JumpIJKplayUtil;

public class CourseDetailsActivity extends BaseActivity {

    private RelativeLayout rl_play;
    private ImageView imgVideodetails;
    private TextView tv_videotime, tv_videodetails_title, tv_videodetails_jianjie, tv_videodetails_danwei, tv_videodetails_time, tv_videodetails_speaker;
    /**
     * Set only in initData from the intent extra and read again when play is tapped.
     */
    private PublicVideoItmeBean mPublicVideoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }

        setBack_iv();
        setCent_tv("课程详情");
        rl_play = findViewById(R.id.rl_play);
        tv_videotime = findViewById(R.id.tv_videotime);
        tv_videodetails_title = findViewById(R.id.tv_videodetails_title);
        tv_videodetails_speaker = findViewById(R.id.tv_videodetails_speaker);
        tv_videodetails_danwei = findViewById(R.id.tv_videodetails_danwei);
        tv_videodetails_time = findViewById(R.id.tv_videodetails_time);
        tv_videodetails_jianjie = findViewById(R.id.tv_videodetails_jianjie);
        imgVideodetails = findViewById(R.id.img_videodetails_path);
    }

    @Override
    protected void setListener() {

        rl_play.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();

        // Only the intent is checked, not the bean, so the "PublicVideoBean" extra must be present
        // or the field accesses below fail.
        if (null != intent) {
            mPublicVideoBean = (PublicVideoItmeBean) intent.getSerializableExtra("PublicVideoBean");
            tv_videotime.setText(mPublicVideoBean.getDataduration());
            tv_videodetails_title.setText(mPublicVideoBean.getTitle());
            // Each value is shown after a Chinese label; the duration appears twice, bare in
            // tv_videotime and labelled here.
            tv_videodetails_jianjie.setText("简介：" + mPublicVideoBean.getDescription());
            tv_videodetails_time.setText("课程时长：" + mPublicVideoBean.getDataduration());
            tv_videodetails_speaker.setText("主讲人：" + mPublicVideoBean.getSpeaker());
            tv_videodetails_danwei.setText("主讲单位：" + mPublicVideoBean.getLectureunit());


            // FIT_XY stretches the image to fill the view whatever its aspect ratio; aa_img_err is
            // shown if loading fails.
            imgVideodetails.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(CourseDetailsActivity.this)
                    .load(mPublicVideoBean.getImagePath())
                    .error(R.drawable.aa_img_err)
                    .transform(new GlideRoundTransform(CourseDetailsActivity.this, 0))
                    .into(imgVideodetails);

            Log.d("--------------->",mPublicVideoBean.getImagePath());

        }
    }

    @Override
    public void widgetClick(View v) {

        if (v == rl_play) {
            JumpIJKplayUtil.toIJKplayIntent(CourseDetailsActivity.this,mPublicVideoBean);
        }
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {

    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {

    }
}
