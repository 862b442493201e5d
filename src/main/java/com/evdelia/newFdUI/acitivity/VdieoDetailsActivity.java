/*
 * Shows the details of one courseware item and starts its player. initData reads the tapped item
 * and the cached courseware list, fills the text views, loads the cover image and asks the server
 * whether the study plan is finished, which sets tag1. Tapping the play area checks permissions
 * and then opens one of two paths. When videosource is 0, the local player or the browser opens at
 * once. Otherwise the saved breakpoint is requested first, and its success or failure callback
 * opens SuperPlayerActivity. Prev/next events from a player come back through
 * MyInformUpdateListener and rerun the same launch path for another index of the cached list.
 */
package com.evdelia.newFdUI.acitivity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.ReservoirUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.activity.BrowseActivity;
import com.evdelia.activity.IjkPlayerVideo;
import com.evdelia.activity.SuperPlayerActivity;
import com.evdelia.control.BreakpointControl;
import com.evdelia.control.IsStudyFinishControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetBreakPointBean;
import com.evdelia.modle.bean.GetCoursewareBean;
import com.evdelia.modle.bean.IsStudyFinishBean;
import com.evdelia.newFdUI.myinterface.InformUpateListenerManager;
import com.evdelia.newFdUI.myinterface.InformUpdateListener;
import com.evdelia.newFdUI.utils.GlideRoundTransform;
import com.evdelia.newFdUI.utils.PermissionUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class VdieoDetailsActivity extends BaseActivity {
    private RelativeLayout rl_play;

    private TextView tv_videotime, tv_videodetails_title, tv_videodetails_speaker, tv_videodetails_danwei, tv_videodetails_time, tv_videodetails_jianjie;
    private ImageView imgVideodetails;//课程图片
    /**
     * Sent unchanged as the "photoSize" extra to IjkPlayerVideo and BrowseActivity.
     */
    private String photoSize = "2"; //图片的规格大小
    private String KeJianJiHua = "";//月份
    /**
     * Index of the current item in NewKeJianList. It starts from the intent (default 0), xhplay
     * replaces it, and both launch paths send it to the player as "position".
     */
    private int position;
    BreakpointControl breakpointControl;
    /**
     * The item every launch method reads. xhplay replaces it with another entry of NewKeJianList.
     */
    private GetCoursewareBean.ReturnDateBean mPublicVideoBean;
    /**
     * 0 when the study-finish check returned code 0, otherwise 1. It is sent as "tag" to both
     * players and stays 0 until that check answers.
     */
    private int tag1 = 0;
    private String CLASSTYPE = "";//是否是必修课模块
    /**
     * Set to 0 by a direct tap in toPlayVideo and to 1 by a prev/next event in xhplay.
     */
    private int isShowDialog = 0;//判断ijkplay上一次下一次是否显示视频右下角Dialog弹窗
    private List<GetCoursewareBean.ReturnDateBean> NewKeJianList;//课件集合


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vdieo_details;
    }

    @Override
    protected void initView() {
        //事件接收
        new InformUpateListenerManager(VdieoDetailsActivity.this);
        // Registers the listener through which a player's prev/next buttons reach xhplay on this
        // screen.
        InformUpateListenerManager.getInstance(VdieoDetailsActivity.this).setInformUpdateListener(new MyInformUpdateListener(VdieoDetailsActivity.this));

        //设置顶部状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //如果不支持状态栏深色主题，则再设置一次状态栏颜色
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
        if (intent != null) {
            KeJianJiHua = intent.getStringExtra("KEJIANJIHUA");//课程计划名称，标题名称
            CLASSTYPE = intent.getStringExtra("CLASSTYPE");//是否是必修课模块
            position = getIntent().getIntExtra("position", 0);
            //获取课件集合
            NewKeJianList = ReservoirUtils.getCoursewareInfo().getReturnDate();
            // The setText calls below read this bean directly, so the launching screen has to put
            // it under "NewKeJianBean".
            mPublicVideoBean = (GetCoursewareBean.ReturnDateBean) intent.getSerializableExtra("NewKeJianBean");//获得当前影片

            tv_videotime.setText(mPublicVideoBean.getDataduration());
            tv_videodetails_title.setText(mPublicVideoBean.getTitle());
            tv_videodetails_jianjie.setText("简介："+mPublicVideoBean.getDescription());
            tv_videodetails_time.setText("课程时长："+mPublicVideoBean.getDataduration());
            tv_videodetails_speaker.setText("主讲人："+mPublicVideoBean.getSpeaker());
            tv_videodetails_danwei.setText("主讲单位："+mPublicVideoBean.getLectureunit());



            // The study plan id is an int and is turned into a string by concatenation. The answer
            // arrives in doRequestSuccess and sets tag1.
            judgeIsStudyFinish(mPublicVideoBean.getStudyPlanId() + ""); //判断是否完成学习
            imgVideodetails.setScaleType(ImageView.ScaleType.FIT_XY);//设置图片的缩放方式，
            // Shows aa_img_err if the image fails to load.
            Glide.with(VdieoDetailsActivity.this).load(mPublicVideoBean.getImagePath()).error(R.drawable.aa_img_err).transform(new BitmapTransformation[]{new GlideRoundTransform(VdieoDetailsActivity.this, 0)}).into(imgVideodetails);//圆角


        }
    }

    @Override
    public void widgetClick(View view) {
        if (view == rl_play) {

            // Plays only when the check passes. onRequestPermissionsResult can still start
            // playback later for request code 222.
            if (PermissionUtil.checkPermission(this)) {
                toPlayVideo();
            }
        }

    }

    private void toPlayVideo() {
        // A direct tap, not a prev/next switch, so the player is told not to show its corner
        // dialog.
        isShowDialog = 0;
        // Source 0 goes straight to toIntent. Any other value first fetches the breakpoint so that
        // SuperPlayerActivity can resume from it.
        if (mPublicVideoBean.getVideosource() == 0) {
            toIntent(mPublicVideoBean, CLASSTYPE);
        } else {
            GetVideoTimer();
        }
    }


    /**
     * 申请权限返回事件，如果未全部允许，则提示开启权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 222 is the code that showDialog's OK button uses when it requests the four permissions.
        switch (requestCode) {
            case 222:
                // Fewer than four results, such as the empty array of an interrupted request, end
                // the handling with no dialog and no playback.
                if (grantResults.length < 4) {
                    break;
                }

                // The result order matches the array in showDialog: camera, write storage, read
                // storage, phone state. The first denied one picks the message, and that dialog's
                // OK button asks again, so this repeats until all four are granted or the dialog
                // is cancelled.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许了相机权限
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        //如果有任意权限未允许
                        showDialog("需要存储权限。只有开启存储权限才能正常使用。");
                        return;
                    }
                    if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                        //如果有任意权限未允许
                        showDialog("需要读取权限。只有开启读取权限才能正常使用。");
                        return;
                    }
                    if (grantResults[3] != PackageManager.PERMISSION_GRANTED) {
                        //如果有任意权限未允许
                        showDialog("需要获取手机信息权限。只有开启获取手机信息权限才能正常使用。");
                        return;
                    }

                    //如果全部允许了，则播放影片
                    toPlayVideo();
                } else {
                    showDialog("需要相机权限。只有开启相机权限才能正常使用。");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 说明开启的行为
     */
    private void showDialog(String msg) {
        final LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);
        final Dialog dialog1 = new Dialog(this);
        // The dialog can be cancelled with back. Its OK button asks for the permissions again.
        dialog1.setCancelable(true);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(inflate);
        dialog1.show();
        final TextView dialog_msg = inflate.findViewById(R.id.dialog_msg);
        final LinearLayout ll_img = inflate.findViewById(R.id.ll_img);
        final ImageView iv_local = inflate.findViewById(R.id.iv_local);
        final ImageView iv_paiimg = inflate.findViewById(R.id.iv_paiimg);
        dialog_msg.setText(msg);

        // The window is fixed at 800 pixels wide and wraps its content in height.
        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
        params.width = 800;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog1.getWindow().setAttributes(params);
        // A transparent window background lets the inflated layout draw its own background.
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button ok = (Button) inflate.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(view -> {
            dialog1.dismiss();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 222);
        });
    }


    //ijkplay 上一个下一个
    private void xhplay(int position) {
        // 1 marks a launch that came from the player's prev/next buttons.
        isShowDialog = 1;
        this.position = position;
        // The position comes from the player's event and selects the new current item, so both
        // launch paths send the new index.
        mPublicVideoBean = NewKeJianList.get(position);
        if (mPublicVideoBean.getVideosource() == 0) {
            //跳转到影片
            toIntent(mPublicVideoBean, CLASSTYPE);
        } else {
            //获取断点后跳转到影片
            GetVideoTimer();
        }

    }

    /**
     * Builds the SuperPlayerActivity extras from mPublicVideoBean and closes this screen after
     * starting it. oldTime is the breakpoint in seconds, or 0 when the breakpoint request failed
     * with code 2. Any exception, such as a non-numeric play_time making parseInt throw, is
     * printed and no player starts.
     */
    private void toSuperPlayer(int oldTime, String classType) {
        try {

            Bundle queryListBean = new Bundle();
            Intent intent = new Intent(this, SuperPlayerActivity.class);


            queryListBean.putString("fileID", mPublicVideoBean.getLvfid());
            queryListBean.putString("videoID", mPublicVideoBean.getVideoId());
            queryListBean.putString("stydyPlayID", mPublicVideoBean.getStudyPlanId() + "");
            // A company id of 0 or less shows a toast and returns before anything is saved or
            // launched.
            if (mPublicVideoBean.getCompany_id() <= 0) {
                $toast2("企业信息不正确,请联系管理员修改");
                return;
            }
            // Saved through SpUtils rather than the bundle. toIntent saves the same two keys.
            SpUtils.put(this, "NEWCOMPANYID", mPublicVideoBean.getCompany_id());
            SpUtils.put(this, "QUESTIONTYPESISSHOW", mPublicVideoBean.getQuestiontypes());

            queryListBean.putInt("tag", tag1);
            // isStudy is true unless is_finish is exactly "1". "0" gives true, and so does null.
            queryListBean.putBoolean("isStudy", "1".equals(mPublicVideoBean.getIs_finish()) ? false : true);//是否完成学习,0:未完成,1:已完成
            // play_time is a string that may carry a fraction. The fraction is cut off: "185.7"
            // becomes 185 seconds, the unit the player counts in.
            if (mPublicVideoBean.getPlay_time().contains(".")) {
                String play_time = mPublicVideoBean.getPlay_time();
                queryListBean.putInt("playTime", Integer.parseInt(play_time.substring(0, play_time.indexOf("."))));//播放时长秒
            } else {
                queryListBean.putInt("playTime", Integer.parseInt(mPublicVideoBean.getPlay_time()));//播放时长秒
            }
            queryListBean.putInt("OldTime", oldTime);//断点时间
            queryListBean.putString("title", mPublicVideoBean.getTitle());
            queryListBean.putString("CourseId", mPublicVideoBean.getCourseId());
            queryListBean.putString("classType", classType);
            queryListBean.putInt("position", position);//课件集合中当前点击的影片整数第几个
            queryListBean.putInt("isShowDialog", isShowDialog);//判断ijkplay上一次下一次是否显示视频右下角Dialog弹窗


            intent.putExtras(queryListBean);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取影片播放时间
     */
    public void GetVideoTimer() {
        breakpointControl = new BreakpointControl(this, this);
        breakpointControl.StuId = (String) SpUtils.get(this, "StuId", "");
        breakpointControl.VideoId = mPublicVideoBean.getVideoId();
        breakpointControl.StudyPlanId = mPublicVideoBean.getStudyPlanId() + "";
        // The company check runs after the other fields are set but before the request, so a bad
        // company id sends nothing.
        if (mPublicVideoBean.getCompany_id() <= 0) {
            $toast2("企业信息不正确,请联系管理员修改");
            return;
        }
        breakpointControl.CompanyId = mPublicVideoBean.getCompany_id() + "";

        breakpointControl.doRequest();
    }


    /**
     * Builds the shared extras first and runs the company check after that, so an invalid id
     * discards the bundle. course_type "1" opens BrowseActivity and keeps this screen. Any other
     * value opens IjkPlayerVideo with the position and finishes this screen.
     */
    private void toIntent(GetCoursewareBean.ReturnDateBean bean, String classType) {
        Intent intent = new Intent(this, IjkPlayerVideo.class);
        Bundle bun = new Bundle();
        bun.putString("VidoId", bean.getVideoId());
        bun.putString("CoursewareId", bean.getCourseId());
        bun.putString("PlayTime", bean.getPlay_time());
        bun.putString("IndustryId", bean.getIndustry_id() + "");
        bun.putString("StudyMonth", KeJianJiHua);
        bun.putString("Title", bean.getTitle());
        bun.putString("StudyPlanId", bean.getStudyPlanId() + "");
        // Despite its name, this is true when is_finish is not "1", the same rule as isStudy in
        // toSuperPlayer.
        boolean isFinished = "1".equals(bean.getIs_finish()) ? false : true;


        bun.putInt("tag", tag1);
        bun.putBoolean("isStudy", isFinished);//是否完成学习,0:未完成,1:已完成
        bun.putString("CurrTime", bean.getCurrTime());
        bun.putString("photoSize", photoSize);//图片的大小规格
        bun.putString("PDF", "");
        bun.putString("QUESTIONTYPES", bean.getQuestiontypes() + "");//测试题目
        bun.putString("CLASSTYPE", classType);//是否是必修课模块
        bun.putInt("isShowDialog", isShowDialog);//判断ijkplay上一次下一次是否显示视频右下角Dialog弹窗

        if (bean.getCompany_id() <= 0) {
            $toast2("企业信息不正确,请联系管理员修改");
            return;
        }
        SpUtils.put(this, "NEWCOMPANYID", bean.getCompany_id());
        SpUtils.put(VdieoDetailsActivity.this, "QUESTIONTYPESISSHOW", bean.getQuestiontypes());
        System.out.println("---------->" + bean.getQuestiontypes());
        if (bean.getCourse_type().equals("1")) {

            bun.putString("VideoUrl", bean.getVideoURL());
            $startActivity(BrowseActivity.class, bun);
        } else {
            bun.putString("VideoUrl", bean.getVideoURL());
            bun.putInt("position", position);//课件集合中当前点击的影片整数第几个

            intent.putExtras(bun);
            startActivity(intent);
            finish();
        }


    }


    /**
     * 判断是否完成学习
     */
    private void judgeIsStudyFinish(String studyPlanId) {
        // The result arrives in doRequestSuccess under StduyFinishControl. The loading dialog is
        // shown after the request is issued.
        IsStudyFinishControl control = new IsStudyFinishControl(this, this);
        control.StudentId = (String) SpUtils.get(VdieoDetailsActivity.this, "StuId", "");
        control.StudyPlanId = studyPlanId;
        control.doRequest();
        DialLogUtils.showDialog(VdieoDetailsActivity.this, "加载中...");
    }


    @Override
    public void doRequestFall(String requestTag, BaseBean mBaseBean) {
        // Only returnCode 2 falls back to playing from 0 seconds. Other breakpoint failures start
        // nothing.
        if (mBaseBean.mControlCode == BaseBean.ControlCode.BreakpointControl) {
            if (mBaseBean.returnCode == 2) {
                LogUtils.e("获取断点失败===", "");
                toSuperPlayer(0, CLASSTYPE);

            }
        }

    }

    @Override
    public void doRequestSuccess(String requestTag, BaseBean mBaseBean) {
        //判断是否完成学习
        if (mBaseBean.mControlCode == BaseBean.ControlCode.StduyFinishControl) {
            IsStudyFinishBean bean = (IsStudyFinishBean) mBaseBean;
            // Code 0 leaves tag1 at 0. Any other code sets it to 1 and shows the server's message.
            if (bean.returnCode == 0) {
                tag1 = 0;
            } else {
                tag1 = 1;
                $toast2(mBaseBean.returnMsg);
            }
        }
        if (mBaseBean.mControlCode == BaseBean.ControlCode.BreakpointControl) {
            GetBreakPointBean bean = (GetBreakPointBean) mBaseBean;
            // NowTime of the first returned entry, for example "120", is parsed to 120 and passed
            // to toSuperPlayer as the OldTime start offset.
            Log.e("--------——>","-----doRequestSuccess------"+Integer.valueOf(bean.returnDate.get(0).NowTime));
            toSuperPlayer(Integer.valueOf(bean.returnDate.get(0).NowTime), CLASSTYPE);


        }
    }


    //接收视频播放上一个、下一个切换事件
    class MyInformUpdateListener implements InformUpdateListener {

        private WeakReference<Activity> mWeakReference;

        public MyInformUpdateListener(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void updateData(int position) {
            //视频播放之上一个 下一个按钮被点击
            VdieoDetailsActivity.this.xhplay(position);

        }
    }
}
