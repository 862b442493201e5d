/*
 * Plays one courseware video through SuperPlayerView and, for study sessions, reports watch
 * progress and runs a face capture check. initView reads the launch extras. For study sessions it
 * first fetches parameters; then initPlayer builds the model, getUserToken obtains a user token,
 * and getPlaytoken fills the signed fields and starts playback. EventBus string events drive the
 * rest: "com.super.start" seeks to the saved position and starts a one-second loop in runnable
 * that uploads progress and triggers a photo capture near 46, and "com.super.finish" sends a final
 * 100% report. The shared flog flag keeps periodic uploads apart, and runnablechange reopens them
 * 10 seconds after each reply.
 */
package com.evdelia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evdelia.R;
import com.evdelia.Utils.ApkUtil;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.Httpost;
import com.evdelia.Utils.InitTimetoTakePic;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.ReservoirUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.Utils.UtilsTools;
import com.evdelia.control.InPutBreakPointControl;
import com.evdelia.exam.ExamActivity;
import com.evdelia.modle.HttpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetCoursewareBean;
import com.evdelia.modle.bean.GetUserTokenBean;
import com.evdelia.modle.bean.PeoperFaceBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.myinterface.InformUpateListenerManager;
import com.evdelia.superplay.SuperPlayerModel;
import com.evdelia.superplay.SuperPlayerView;
import com.evdelia.superplay.bean.GetPlayBean;
import com.evdelia.superplay.v3.SuperPlayerVideoId;
import com.evdelia.weidget.JustifyTextView;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SuperPlayerActivity extends BaseFullActivity {
    /**
     * Filled in two stages: initPlayer sets the app id, file id and version, and getPlaytoken adds
     * the URL-encoded token and signature fields before playWithModel.
     */
    private SuperPlayerModel model = new SuperPlayerModel();
    /**
     * Stamped once in initView and sent as StartTime in every progress report and to the capture
     * helper, so all uploads of one session share the same value.
     */
    private String mss = "";//每一个播放页的标记
    private TimeCount timeCount;
    /**
     * Set to "1" by the finish event; doRequestSuccess then advances to the next courseware and
     * closes, and Dialog reads it when deciding on the exam.
     */
    private String IsFinish = "0";
    private int isDG = 0;//是否达到大纲课时
    private String classType = "";
    private int ppp2 = 1;
    private int timeMeter=6;//人脸识别倒计时
    //人脸
    private boolean flag1 = false;
    private boolean flag2 = false;
    private boolean flag3 = false;
    private boolean flag4 = false;
    private boolean flag5 = false;
    private boolean flag6 = false;
    private boolean flag7 = false;
    private LinearLayout dialog_loading_view;
    private TextView time;//人脸刷图识别倒计时
    private LinearLayout time_layout;//人脸刷图
    private SuperPlayerView mSuperPlay;
    //人脸
    private Handler handlerchange = new Handler();
    /**
     * Reopens periodic reporting by setting flog; doRequestSuccess posts it 10 seconds after a
     * non-final upload, and the finish event and onDestroy remove it.
     */
    private Runnable runnablechange = new Runnable() {
        @Override
        public void run() {
            flog = true;
        }
    };
    private int pp2 = 1;
    private int pp3 = 1;
    /**
     * False while a failed face check is on screen, so onResume does not restart the player behind
     * the dialog; FaceState sets it back to true on a pass.
     */
    private boolean isOCRstate = true;
    private boolean isOCR = true;
    /**
     * run声明
     */
    private Handler handler = new Handler();
    /**
     * Gate for periodic uploads: the tick clears it before calling setTime, and only
     * runnablechange sets it again, so consecutive periodic uploads are at least 10 seconds apart.
     */
    boolean flog = true;
    /**
     * Runs on the main looper every 1000 ms from the "com.super.start" event until removed; each
     * tick may upload progress and steps the face countdown.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                int curr = mSuperPlay.getMyCurrentPlaybackTime();
                double aDouble = curr;
                double bDouble = playTime;
                // Progress is cut to a whole percent, not rounded: curr 90 of playTime 240 gives
                // "37.5" and then "37%". If the text has no '.', substring throws and the catch
                // below skips the rest of this tick.
                String s = String.valueOf(aDouble / bDouble*100);
                String stringflog = s.substring(0, s.indexOf(".")) + "%";
                if (isStudy) {
                    if (curr >= httpost.getVideoTime() * pp2) {//到达上报间隔时提交进度
                        // With getVideoTime() 60 and pp2 1, curr 120 passes both checks (120 >=
                        // 60, and remainder 0 times pp2 is 0), while curr 121 fails the second; a
                        // tick that misses the exact multiple sends nothing for that interval.
                        if (curr > 0 && curr % httpost.getVideoTime() * pp2 == 0) {
                            pp3++;
                            // A tick at or past playTime sends nothing here; the finish event
                            // sends the final record with playTime as the position.
                            if (curr < playTime) {
                                if (flog) {
                                    flog = false;
                                    setTime("0", stringflog, curr);
                                }
                            }
                        }
                    }
                }

                //人脸
                // A late tick still runs the steps it passed, up to 47 s only (a resume past the
                // countdown does not capture at once).
                if (isStudy && playTime >= 120 && curr <= 47) {
                    // Seconds 40 to 45 show one countdown value each, 6 down to 1.
                    if (!flag1 && curr >= 40) {
                        flag1 = true;
                        time.setText("6");
                        time_layout.setVisibility(View.VISIBLE);
                    }
                    if (!flag2 && curr >= 41) {
                        flag2 = true;
                        time.setText("5");
                        time_layout.setVisibility(View.VISIBLE);
                    }
                    if (!flag3 && curr >= 42) {
                        flag3 = true;
                        time.setText("4");
                        time_layout.setVisibility(View.VISIBLE);
                    }
                    if (!flag4 && curr >= 43) {
                        flag4 = true;
                        time.setText("3");
                        time_layout.setVisibility(View.VISIBLE);
                    }
                    if (!flag5 && curr >= 44) {
                        flag5 = true;
                        time.setText("2");
                        time_layout.setVisibility(View.VISIBLE);
                    }
                    if (!flag6 && curr >= 45) {
                        flag6 = true;
                        time.setText("1");
                        time_layout.setVisibility(View.VISIBLE);
                    }
                    if (!flag7 && curr >= 46) {
                        flag7 = true;
                        time.setText("0");
                        time_layout.setVisibility(View.GONE);
                        // At 46 the player pauses and the loading and camera preview views show;
                        // itt.start takes the photo and hands the face result to FaceState, which
                        // resumes or blocks playback.
                        mSuperPlay.onPause();
                        dialog_loading_view.setVisibility(View.VISIBLE);
                        fl_preview.setVisibility(View.VISIBLE);
                        itt.start(1, bean -> {
                            FaceState(bean);
                        });
                    }
                }
                //人脸
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rescheduled outside the try so a failing tick keeps the loop alive; only
            // removeCallbacks in the finish event or onDestroy stops it.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Courseware list from ReservoirUtils; its size is the bound that stops the activity from
     * announcing an item past the last one.
     */
    private List<GetCoursewareBean.ReturnDateBean> NewKeJianList;
    private String Percentage;
    /**
     * Index of this video in NewKeJianList; incremented before finishing so
     * InformUpateListenerManager is told which item comes next.
     */
    private int position;
    /**
     * Full duration from the "playTime" extra, -1 when the extra is missing; it is the divisor for
     * the percentage and the NowTime sent on finish.
     */
    private int playTime;
    private int nowDu;
    private String stydyPlayID;
    private int isShowDialog;
    /**
     * Shared instance; its getVideoTime() sets the reporting interval that runnable checks on each
     * tick.
     */
    private Httpost httpost;
    private String videoID;
    /**
     * When false the session plays without progress reports, seeking to the saved position or face
     * capture.
     */
    private boolean isStudy;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_super_player;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; the player's start and finish events and the camera
        // errors arrive through getmessge.
        EventBus.getDefault().register(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏颜色设为全透明
        StatusBarUtil.setStatusBarColor(this, 0x00000000);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        dialog_loading_view = $findViewById(R.id.dialog_loading_view);
        time = $findViewById(R.id.time);
        time_layout = $findViewById(R.id.time_layout);
        mSuperPlay = $findViewById(R.id.superVodPlayerView);
        //每次播放获取时间戳
        mss = "" + System.currentTimeMillis();
        //课件的个数
        NewKeJianList = ReservoirUtils.getCoursewareInfo().getReturnDate();
        //当前播放课件在课件列表的位置
        position = getIntent().getIntExtra("position", 0);
        //是否弹出学习提示框
        isShowDialog = getIntent().getIntExtra("isShowDialog", 0);
        //获取文件id
        fileID = getIntent().getStringExtra("fileID");
        //获取VideoId
        videoID = getIntent().getStringExtra("videoID");
        //获取是否已经达到大纲学时
        isDG = getIntent().getIntExtra("tag", 0);
        //获取是否学习了 否则0 是则是上次看到哪里的时间
        blackOutTime = getIntent().getIntExtra("OldTime", 0);
        //获取学习计划id
        stydyPlayID = getIntent().getStringExtra("stydyPlayID");
        //获取是否学习了
        isStudy = getIntent().getBooleanExtra("isStudy", false);
        //获取总播放时间
        playTime = getIntent().getIntExtra("playTime", -1);
        //课程id
        CourseId = getIntent().getStringExtra("CourseId");
        //课程名称
        title = getIntent().getStringExtra("title");
        //课程类型
        classType = getIntent().getStringExtra("classType");
        httpost = Httpost.getInistenct(getApplicationContext());

        // For study sessions the player waits until the parameters request completes and
        // getPhotoTime runs, so the interval values are loaded before playback; other sessions
        // start loading the video at once.
        if (isStudy) {
            httpost.GetrequestUrl(HttpUrl.BaseURL() + HttpUrl.getIntentenct().GetParams, () -> {
                Httpost.getInistenct(this).getPhotoTime();
                initPlayer();
            });
        } else {
            initPlayer();
        }
        // These run right away, without waiting for the parameters request above.
        playerlister();

        //自动拍照
        fl_preview = (FrameLayout) findViewById(R.id.camera_preview1);

        // The capture helper gets the same video id, session stamp, plan id and course id that the
        // progress reports use.
        itt = InitTimetoTakePic.getInstance(this);
        itt.initView(fl_preview);
        itt.setData(videoID, mss, stydyPlayID, CourseId, "90");
        // Shown unless the caller passes a non-zero isShowDialog; its OK runs ExecuteType(1),
        // which may follow with an outline-hours or already-studied notice.
        if (isShowDialog == 0) {
            showDialog("学习过程中会采集学员照片，请学员注意学习环境，请勿在驾车运营时学习！", 1);
        }
    }

    private void playerlister() {
        mSuperPlay.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {

            }

            @Override
            public void onStopFullScreenPlay() {

            }

            @Override
            public void onClickSmallReturnBtn() {
                // The small return button ends the activity; onDestroy then stops both runnables
                // and resets the player.
                finish();
            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onClickFloatCloseBtn() {

            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while a failed face check dialog is up, so returning from the background keeps
        // the video paused.
        if (isOCRstate) {
            mSuperPlay.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSuperPlay.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Failures are logged; returnCode 2 on the breakpoint control is the failed breakpoint
     * fetch. A failed progress upload re-enables reporting, or advances and closes when final.
     */
    @Override
    public void doRequestFall(String msg, BaseBean bean) {
        Log.e("===", msg);
        if (bean.mControlCode==BaseBean.ControlCode.BreakpointControl) {
            if (bean.returnCode==2) {
                LogUtils.e("获取断点失败===","");
            }
        }
        if (bean.mControlCode == BaseBean.ControlCode.InPutBreakPointControl) {
            // handled as a sent one: reporting resumes, or a final one advances and closes
            doRequestSuccess(msg, bean);
        }
    }

    @Override
    public void doRequestSuccess(String msg, BaseBean bean) {

        // Only progress uploads are handled here; other controls that reach this callback are
        // ignored.
        if (bean.mControlCode == BaseBean.ControlCode.InPutBreakPointControl) {
            // Keeps periodic reporting closed until the branch below decides what comes next.
            flog = false;
            // After the final upload the activity moves to the next courseware: with 5 items and
            // position 2, position becomes 3 and the manager is told; at position 4 it becomes 5,
            // equal to the size, so only finish runs.
            if (IsFinish.equals("1")) {
                handlerchange.removeCallbacks(runnablechange);
                position++;
                if (position != NewKeJianList.size()) {
                    new InformUpateListenerManager(this);
                    InformUpateListenerManager.getInstance(this).updateData(position);
                }
                finish();
            } else {
                // Non-final upload: reporting reopens 10 seconds later through runnablechange.
                handlerchange.postDelayed(runnablechange, 10000);
            }

        }
    }

    /**
     * Non-cancelable load failure dialog; its OK always closes the activity, first opening the
     * exam for type "5" courses that are finished when QUESTIONTYPESISSHOW is above 0.
     */
    public void Dialog(String msg) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ll);
        dialog.show();
        TextView dialog_msg = (TextView) ll.findViewById(R.id.dialog_msg);
        dialog_msg.setText(msg);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = 800;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button dialog_ok = ll.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (classType.equals("5")) {
                if (IsFinish.equals("1")) {
                    // The stored value is read as a String and parsed, so a non-numeric entry
                    // throws NumberFormatException inside the click handler.
                    int questionTypesIsShow = Integer.parseInt((String) SpUtils.get(this, "QUESTIONTYPESISSHOW", "0"));
                    if (questionTypesIsShow > 0) {
                        Intent intent = new Intent(this, ExamActivity.class);
                        intent.putExtra("type", 1);
                        // videoID is passed to the exam as its CourseID.
                        intent.putExtra("CourseID", videoID);
                        intent.putExtra("STUDYPLANID", "");
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        });
    }

    private void initPlayer() {
        // The app id and version are fixed; only fileId varies by video, and the signed fields are
        // added later by getPlaytoken.
        model.appId = 1000000000;
        model.videoId = new SuperPlayerVideoId();
        model.videoId.fileId = fileID;
        model.videoId.version = 1;
        // Starts the token chain: getUserToken, then getPlaytoken, then playWithModel.
        getUserToken(fileID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing both runnables stops the progress loop and any pending reopen of reporting once
        // the activity is gone.
        handler.removeCallbacks(runnable);
        handlerchange.removeCallbacks(runnablechange);
        mSuperPlay.resetPlayer();
    }

    public void getUserToken(String filesID) {
        // Builds the JSON body of the user request; id card, phone and sex come from SpUtils, and
        // the licence pair comes from classType.
        JSONObject object = new JSONObject();
        StringEntity entity = null;
        try {
            object.put("birthday", "1900-01-01");
            object.put("city_id", "650100");
            object.put("device_id", ApkUtil.getDeviceId(this));
            object.put("device_os", "android");
            Object IDCARD = SpUtils.get(this, "IdCard", "");
            object.put("idcard", IDCARD);
            object.put("is_pay", " 2");
            // Licence chosen by classType: "5", "9", "4" and "2" each map to their own pair, and
            // any other value falls to the last branch.
            if (classType.equals("5")) {//出租车
                object.put("licence_id", "11");
                object.put("licence_title", "出租车");
            } else if (classType.equals("9")) {//安全教育
                object.put("licence_id", "33");
                object.put("licence_title", "出租安全教育");
            } else if (classType.equals("4")) {
                object.put("licence_id", "57");
                object.put("licence_title", "岗前培训");
            } else if (classType.equals("2")) {
                object.put("licence_id", "62");
                object.put("licence_title", "道路运输驾驶员初培");
            } else {
                object.put("licence_id", "41");
                object.put("licence_title", "负责人及安全人员");
            }
            object.put("password", "PASSWORD_PLACEHOLDER");
            object.put("phone", SpUtils.get(this, "Phone", ""));
            object.put("province_id", "650000");
            Object realname = SpUtils.get(this, "StuName", "");
            Object realname1 = "testN";
            object.put("real_name", realname1);
            Object sex = SpUtils.get(this, "Sex", "");
            object.put("sex", sex);
            object.put("study_no", "1");
            object.put("term", "1");
            // If building the body throws, the exception is printed and entity stays null, and
            // that null entity is still passed to the request.
            entity = new StringEntity(object.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils.getInstence(this).addTokengetGetUser(this,
                "https://video.example/p2/user",
                entity, new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String getUser = new String(responseBody);
                        Gson gson = new Gson();
                        GetUserTokenBean bean;
                        bean = gson.fromJson(getUser, GetUserTokenBean.class);
                        // A response without data shows the load failure dialog instead of
                        // requesting a play token.
                        if (bean == null || bean.getData() == null) {
                            Dialog("视频加载失败");
                            return;
                        }
                        String usertoken = bean.getData().getUsertoken();
                        // The user token authorizes the play token request for the same file id.
                        getPlaytoken(filesID, usertoken);
                    }

                    // A failed user-token request shows the load failure dialog, which closes the
                    // activity when OK is pressed.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Dialog("视频加载失败");
                    }
                });
    }

    public void getPlaytoken(String fileId, String userToken) {
        RequestParams params = new RequestParams();
        params.put("fileid", fileId);
        params.put("type", "2");
        HttpUtils.getInstence(this).addTokenget(this, "https://video.example/p2/playtoken",
                params, userToken, new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String getUser = new String(responseBody);
                        Gson gson = new Gson();
                        GetPlayBean bean;
                        bean = gson.fromJson(getUser, GetPlayBean.class);
                        // The play token fields are URL-encoded before going into the model; when
                        // the code is not 200 the model is still played, without the signed fields
                        // being set here.
                        if (bean.getCode() == 200) {
                            try {
                                model.token = URLEncoder.encode(bean.getData().getToken(), "UTF-8");
                                model.videoId.sign = URLEncoder.encode(bean.getData().getSign(), "UTF-8");
                                model.videoId.us = URLEncoder.encode(bean.getData().getUs(), "UTF-8");
                                model.videoId.timeout = URLEncoder.encode(bean.getData().getT(), "UTF-8");
                                model.videoId.playDefinition = URLEncoder.encode(bean.getData().getPlaydefinition(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        // The title from the "title" extra is handed to the player together with
                        // the model.
                        model.title = title;
                        mSuperPlay.playWithModel(model);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Dialog("视频加载失败");
                    }
                });
    }

    private void setTime(String isFinish, String playProgress, int nowTime) {
        // Non-study sessions never upload, so every report path passes through this check.
        if (isStudy) {
            setVideoTimeSuper(isFinish, playProgress, nowTime);
            Log.e("----------------->", nowTime + "");
        }
    }

    /**
     * Main-thread subscriber for string events; only the strings listed below act, and any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessge(String msg) {
        if ("com.super.finish".equals(msg)) {

            // Stops the loop and any pending reopen first so no periodic upload goes out alongside
            // the final one; the final report carries IsFinish "1", "100%" and playTime, and
            // doRequestSuccess then advances and closes.
            if (isStudy) {
                flog = false;
                handler.removeCallbacks(runnable);
                handlerchange.removeCallbacks(runnablechange);
                Percentage = "100%";
                IsFinish = "1";
                setTime("1", Percentage, playTime);
            } else {
                // Without study, the finish event advances straight away, using the same bound
                // check as doRequestSuccess.
                position++;
                if (position != NewKeJianList.size()) {
                    new InformUpateListenerManager(this);
                    InformUpateListenerManager.getInstance(this).updateData(position);
                }
                finish();
            }
        } else if ("com.super.start".equals(msg)) {
            if (isStudy) {
                // OldTime 0 means there is no saved position, so playback starts from the
                // beginning; otherwise it seeks before the loop begins.
                if (blackOutTime != 0) {
                    mSuperPlay.getmVodController().seekTo(blackOutTime);
                }
                // Each start event posts the loop with no delay.
                handler.postDelayed(runnable, 0);
            }
        } else if ("com.open.camera.fail".equals(msg)) {
            getDialog("播放视频需要拍照权限，否则会影响您的学时审核！现在设置");
        } else if ("com.get.photo.fail".equals(msg)) {
            getDialog("图片拍照失败，请确认相机权限是否开启");
        } else if ("com.open.camera.notCanUser".equals(msg)) {
            UtilsTools.getDialog(this);
        }
    }
    /**
     * 权限提示dialog
     */
    private void getDialog(String s) {
        // Permission dialog: cancel closes the activity, while the other button opens the app
        // details settings page and leaves the activity open.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);//创建AlertDialog.Builder对象
            builder.setTitle("温馨提示");//创建Title
            builder.setMessage(s);//创建Message
            builder.setCancelable(false);
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();//关闭dialog;
                finish();
            });
            builder.setPositiveButton("去设置！", (dialog, which) -> {
                dialog.dismiss();
                Uri packageURI = Uri.parse("package:com.evdelia");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            });
            // Nothing is shown once the activity is already finishing.
            if (!isFinishing()) {
                builder.create().show();//显示dialog
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setVideoTimeSuper(String isFinish, String playProgress, int nowTime) {
        // A missing or non-positive company id shows a toast and sends nothing; flog, already
        // cleared by the tick, then stays false, so no later periodic report goes out.
        int mCompanyId = (int) SpUtils.get(this, "NEWCOMPANYID", 0);
        if (mCompanyId <= 0) {
            $toast2("企业信息不正确,请联系管理员修改");
            return;
        }

        // A new control for each report carries the session stamp, student, video, plan, company,
        // position, finish flag and percent, and doRequest sends them; the reply reaches
        // doRequestSuccess or doRequestFall through the InPutBreakPointControl code.
        inPutBreakPointControl = new InPutBreakPointControl(this, this);
        inPutBreakPointControl.StartTime = mss;
        inPutBreakPointControl.StuId = (String) SpUtils.get(this, "StuId", "");
        inPutBreakPointControl.VideoId = videoID;
        inPutBreakPointControl.StudyPlanId = stydyPlayID;
        inPutBreakPointControl.CompanyId = mCompanyId + "";
        inPutBreakPointControl.NowTime = Integer.toString(nowTime);
        inPutBreakPointControl.IsFinish = isFinish;
        inPutBreakPointControl.PlayProgress = playProgress;
        inPutBreakPointControl.doRequest();
    }

    /**
     * Countdown timer that shows the whole seconds left in time and starts a capture when that
     * value reaches 0; onFinish hides the countdown layout.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            time_layout.setVisibility(View.GONE);
            if (timeCount != null) {
                timeCount.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            time.setText(millisUntilFinished / 1000 + "");
            // Integer division: any remaining time under 1000 ms reads as 0, and that tick starts
            // the capture.
            if (millisUntilFinished / 1000 == 0) {
                itt.start(1, bean -> {
                    FaceState(bean);
                });
            }
        }
    }

    //人脸
    InitTimetoTakePic itt;

    /**
     * Saved position from the "OldTime" extra; it is the seekTo target on the start event.
     */
    private int blackOutTime;
    InPutBreakPointControl inPutBreakPointControl;
    FrameLayout fl_preview;
    private String fileID;
    private String CourseId;
    /**
     * Handles a face result: a result other than 1 pauses playback, blocks resume and shows the
     * retry dialog; a result of 1 clears the preview and resumes.
     */
    private void FaceState(PeoperFaceBean bean) {
        dialog_loading_view.setVisibility(View.GONE);
        if (bean.getResult() != 1 && mSuperPlay != null) {
            //跳转
            mSuperPlay.onPause();
            isOCRstate = false;
            final String msg = bean.getMsg();
            if (!this.isFinishing()) {
                // Posted to the UI thread so the dialog is built there, whatever thread the
                // capture callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOCRDialog(msg);
                    }
                });
            }
            return;
        }
        //继续播放
        fl_preview.setVisibility(View.INVISIBLE);
        fl_preview.removeAllViews();
        mSuperPlay.onResume();
        isOCRstate = true;
    }

    private void showOCRDialog(String m) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.aa_dialog_ocr, null);

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ll);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Dialog width is 40 percent of the screen width: a 1920 px wide screen gives 768.
        params.width = (int) (dm.widthPixels * 0.4);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        JustifyTextView tv = (JustifyTextView) ll.findViewById(R.id.dialog_msg);
        tv.setText(m);
        ll.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The captured photo is deleted by both buttons, before leaving or before
                // retrying.
                if (itt.getPaiFile().exists()) {
                    itt.getPaiFile().delete();
                }
                if (isStudy) {
                    // For study sessions the task moves to the background before the activity
                    // finishes.
                    moveTaskToBack(false);
                }
                finish();
            }
        });
        ll.findViewById(R.id.dialog_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Retry shows the loading and preview views again and restarts the capture, and
                // FaceState decides the outcome again.
                dialog_loading_view.setVisibility(View.VISIBLE);
                fl_preview.setVisibility(View.VISIBLE);
                if (itt.getPaiFile().exists()) {
                    itt.getPaiFile().delete();
                }
                itt.start(1, bean -> {
                    FaceState(bean);
                });
            }
        });

        // Shows the captured photo beside the stored profile photo, with touxiang passed as the
        // placeholder drawable for the latter.
        GildeUtils.loadImageView(this, itt.getPai(), (ImageView) ll.findViewById(R.id.paizhao_image));
        String PhoneHeader = (String) SpUtils.get(this, "PhotoImage", "");
        GildeUtils.loadImageViewLoding(this, PhoneHeader, (ImageView) ll.findViewById(R.id.touxiang_image), R.drawable.touxiang);
    }

    //触发类型
    private void ExecuteType(int type) {
        if (type == 1) {
            // isDG 1 is checked before isStudy, so the type 4 notice wins when both apply.
            if (isDG == 1) {
                showDialog("您已达到大纲学时，不再记录学时", 4);
                return;
            }
            if (!isStudy) {
                showDialog("该视频已经学习过，不记学时", 3);
                return;
            }
        } else if(type==2){
            mSuperPlay.onResume();
        }
    }
    /**
     * 触发类型后在弹窗
     */
    private void showDialog(String msg, int type) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);
        final Dialog dialog_1 = new Dialog(this);
        dialog_1.setCancelable(false);
        dialog_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_1.setContentView(ll);
        dialog_1.show();
        TextView tv = (TextView) ll.findViewById(R.id.dialog_msg);
        LinearLayout ll_img = (LinearLayout) ll.findViewById(R.id.ll_img);
        ImageView iv_local = (ImageView) ll.findViewById(R.id.iv_local);
        ImageView iv_paiimg = (ImageView) ll.findViewById(R.id.iv_paiimg);
        tv.setText(msg);
        WindowManager.LayoutParams params = dialog_1.getWindow().getAttributes();
        params.width = 800;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_1.getWindow().setAttributes(params);
        dialog_1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button dialog_ok = ll.findViewById(R.id.dialog_ok);
        try {
            if (type == 6) {
                //100%触发拍照时用
                String PhoneHeader = (String) SpUtils.get(this, "PhotoImage", "");
                GildeUtils.loadImageViewLoding(this, itt.getPai(), iv_paiimg, R.mipmap.ic_launcher);
                ll_img.setVisibility(View.VISIBLE);
            } else {
                ll_img.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog_ok.setOnClickListener(v -> {
            // For type 6 the photo file is removed once the notice is acknowledged.
            if (type == 6) {
                File file = new File(itt.getPai());
                if (file.exists()) {
                    file.delete();
                }
            }
            // The player resumes before ExecuteType runs, so the type 3 and type 4 follow-up
            // notices appear over a playing video.
            mSuperPlay.onResume();
            dialog_1.dismiss();
            ExecuteType(type);
        });
    }


}
