/*
 * Plays one courseware video full screen through a PlayerManager and, when the intent marks it as
 * counted study time, schedules a photo check and reports progress. onCreate reads the intent
 * extras, builds the views and player, then either shows a notice whose confirmation calls
 * ExecuteType(1) or calls it at once. A one-second Handler loop refreshes the seekbar and time
 * labels, pushes the position forward again after a backward jump, and in videos of at least 120 s
 * runs a 40–46 s countdown that pauses playback and starts a capture whose result goes to
 * FaceState. The seekbar listener sends percentage reports, onStop sends a record through
 * VideoRecordControl, and onComplete passes the next list position to InformUpateListenerManager
 * before finishing.
 */
package com.evdelia.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.Httpost;
import com.evdelia.Utils.InitTimetoTakePic;
import com.evdelia.Utils.NetWorkChanges;
import com.evdelia.Utils.ReservoirUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.UtilsTools;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.control.VideoRecordControl;
import com.evdelia.ijkwedget.IjkVideoView;
import com.evdelia.ijkwedget.PlayerManager;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetCoursewareBean;
import com.evdelia.modle.bean.PeoperFaceBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.myinterface.InformUpateListenerManager;
import com.evdelia.weidget.CheckingDialog;
import com.evdelia.weidget.JustifyTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放
 */
public class IjkPlayerVideo extends BaseFullActivity implements PlayerManager.PlayerStateListener {

    private Httpost httpost;
    private CheckingDialog mCheckingDialog;
    private PlayerManager player;

    private String videoPath;
    private IjkVideoView videoView;

    private long upper = -1;
    private IjkVideoView mVideoView;
    private LinearLayout ll_back;
    private TextView title;
    private int pp = 1;
    private int pp2 = 1;
    private int pp3 = 1;
    private int pp4 = 1;

    private IjkVideoView video_view;
    private LinearLayout ll;
    private String StudyMonths;
    private TextView countTime;//总时间
    private TextView currentTime;//播放的当前时间
    private SeekBar seekbar;
    /**
     * 获取唤醒锁
     */
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;
    /**
     * The value that counts is the isStudy extra read in initAll, which runs after getInent, so
     * the CurrTime/PlayTime check in getInent is replaced by it.
     */
    private boolean isStudy = true;
    //不用调取 服务器
    private int isDG = 0;
    //开始学时的时间
    private Date stateData = null;
    //当前观看震时间
    private int dangqianTiem = 0;
    /**
     * Set once at the end of onCreate to the current epoch milliseconds, so every setVideoTime
     * report from this activity instance carries the same value.
     */
    private String mss = "";
    /**
     * Cleared by the completion listener after the 100% report, so later seekbar ticks stop
     * sending percentage reports.
     */
    boolean flog = true;

    @Override
    public void initData() {
        // Starts the tick loop; each handled tick reposts itself, so the loop runs until onDestroy
        // removes the handler's messages.
        uiHandler.sendEmptyMessageDelayed(0, 1000);
    }

    Handler uiHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Any exception in the tick, such as views not yet bound, is printed and the loop
                // still reschedules below.
                try {
                    int currentPosition = videoView.getCurrentPosition();
                    // Runs before the UI refresh so a backward jump is corrected on the same tick
                    // it is seen.
                    checkdata(currentPosition);
                    // Duration is 0 or less until the video is prepared; skipping then keeps the
                    // seekbar from getting a zero max.
                    if (videoView.getDuration() > 0) {
                        seekbar.setMax(videoView.getDuration());
                        seekbar.setProgress(currentPosition);
                    }
                    // Labels take whole seconds, e.g. 3,725,000 ms becomes 3725 s and shows as
                    // 01:02:05.
                    updateTextViewWithTimeFormat(currentTime, videoView.getCurrentPosition() / 1000);
                    updateTextViewWithTimeFormat(countTime, videoView.getDuration() / 1000);
                    //在视频总时间超过两分钟的情况下
                    // A late tick still runs the steps it passed, but only up to 47 s, so a video
                    // resumed past the countdown does not pause for a capture at once.
                    if (isStudy && (videoView.getDuration()) / 1000 >= 120 && videoView.getCurrentPosition() / 1000 <= 47) {
                        // Each flag latches its step once per activity, and the flags are never
                        // reset. A tick at 42.3 s after a seek from 10 s passes the first three
                        // checks in one go, setting 6, 5 and then 4, so "4" is what shows.
                        if (!flag1 && videoView.getCurrentPosition() / 1000 >= 40) {
                            flag1 = true;
                            time.setText("6");
                            time_layout.setVisibility(View.VISIBLE);
                        }
                        if (!flag2 && videoView.getCurrentPosition() / 1000 >= 41) {
                            flag2 = true;
                            time.setText("5");
                            time_layout.setVisibility(View.VISIBLE);
                        }
                        if (!flag3 && videoView.getCurrentPosition() / 1000 >= 42) {
                            flag3 = true;
                            time.setText("4");
                            time_layout.setVisibility(View.VISIBLE);
                        }
                        if (!flag4 && videoView.getCurrentPosition() / 1000 >= 43) {
                            flag4 = true;
                            time.setText("3");
                            time_layout.setVisibility(View.VISIBLE);
                        }
                        if (!flag5 && videoView.getCurrentPosition() / 1000 >= 44) {
                            flag5 = true;
                            time.setText("2");
                            time_layout.setVisibility(View.VISIBLE);
                        }
                        if (!flag6 && videoView.getCurrentPosition() / 1000 >= 45) {
                            flag6 = true;
                            time.setText("1");
                            time_layout.setVisibility(View.VISIBLE);
                        }
                        if (!flag7 && videoView.getCurrentPosition() / 1000 >= 46) {
                            flag7 = true;
                            time.setText("0");
                            time_layout.setVisibility(View.GONE);
                            // At 46 s the countdown hides, playback pauses and the loading view
                            // shows; the capture callback FaceState then resumes playback or
                            // offers a retry.
                            player.onPause();
                            dialog_loading_view.setVisibility(View.VISIBLE);
                            itt.start(1, bean -> FaceState(bean));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                uiHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化数据
        getInent();
        setContentView(R.layout.activity_ijkplay_video);
        initAll();

        // With isShowDialog 0, playback starts when this notice is confirmed, which calls
        // ExecuteType(1); the next or previous video (isShowDialog 1) plays at once.
        if (isShowDialog == 0) {
            showDialog("学习过程中会采集学员照片，请学员注意学习环境，请勿在驾车运营时学习！", 1);
        } else {
            ExecuteType(1);
        }
        mss = System.currentTimeMillis() + "";
    }

    private LinearLayout dialog_loading_view;

    private void initAll() {
        // Paired with unregister in onDestroy; needed for getmessge to receive camera failure
        // messages.
        EventBus.getDefault().register(this);
        httpost = Httpost.getInistenct(getApplicationContext());
        isDG = getIntent().getIntExtra("tag", 0);
        isStudy = getIntent().getBooleanExtra("isStudy", false);
        // The GetParams request is sent only for counted study; the seekbar listener later uses
        // httpost.getVideoTime as its reporting interval.
        if (isStudy) {
            httpost.GetrequestUrl(HttpUrl.BaseURL() + HttpUrl.getIntentenct().GetParams);
        }

        StudyMonths = getIntent().getStringExtra("StudyMonth");
        powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Acquired in onPostResume and released in onPause, so the screen is held on only while
        // the activity is in the foreground.
        wakeLock = this.powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK, "My Lock");
        player = new PlayerManager(this);
        player.setQUESTIONTYPES(getIntent().getStringExtra("QUESTIONTYPES"));
        dialog_loading_view = (LinearLayout) $findViewById(R.id.dialog_loading_view);
        time = (TextView) $findViewById(R.id.time);
        time_layout = (LinearLayout) $findViewById(R.id.time_layout);
        video_view = findViewById(R.id.video_view);
        title = findViewById(R.id.titile_tv);
        ll_back = findViewById(R.id.back);
        ll_back.setOnClickListener(view -> finish());
        title.getBackground();
        title.setAlpha(0.5f);
        title.setText(getIntent().getStringExtra("Title"));

        ll = findViewById(R.id.tips);
        ll.getBackground();
        ll.setAlpha(0.5f);

        video_view.setOnPreparedListener(mediaPlayer -> {
        });
        findViewById(R.id.rl).setBackgroundColor(Color.WHITE);
        initPlayer();

        // The completion listener is on video_view, while the tick loop and seekbar read positions
        // from videoView taken from the player. Counted study sends a 100% report with VidoId;
        // otherwise a completion dialog is shown.
        video_view.setOnCompletionListener(mediaPlayer -> {
            if (isStudy) {
                player.setIsFinish("1");
                player.setVideoTime(mss, "100%", CLASSTYPE, VidoId);
                flog = false;
            } else {
                player.Dialog("恭喜你，学习完成", "", "");
            }
        });


        // fromUser is ignored, so this also runs for every setProgress made by the tick loop,
        // making it the periodic progress reporter.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (videoView.getDuration() <= 0) {
                    return;
                }
                // Whole-number percentage by cutting at the decimal point, e.g. progress 90,000 of
                // 600,000 gives "15.0", which becomes "15%".
                String s2 = String.valueOf((double) progress / videoView.getDuration() * 100);
                String s1 = s2.substring(0, s2.indexOf("."));
                String format = s1 + "%";
                try {
                    int i1 = progress / 1000;
                    dangqianTiem = i1;
                    // Reports only on whole seconds that are multiples of getVideoTime(). For
                    // example, with an interval of 30, progress 60,500 gives i1 60, which passes,
                    // and a report is sent if the player's getCurrPoint is below 60 s or is 0 and
                    // flog is still set.
                    if (isStudy && i1 >= httpost.getVideoTime() * pp2) {
                        if (i1 > 0 && (i1 % httpost.getVideoTime()) * pp2 == 0) {
                            if (player.getCurrPoint / 1000 < (progress / 1000) || player.getCurrPoint == 0) {
                                if (flog)
                                    player.setVideoTime(mss, format, CLASSTYPE, "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Marks when study started, for the PlayStartTime field in VideoRecord.
        stateData = getDataUtils.time11();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied permission, or a result count that differs from PICTURE_PERMISSIONS (such as
        // an empty array when the request is interrupted), finishes the activity.
        switch (requestCode) {
            case REQUEST_PICTURE_PERMISSION:
                if (grantResults.length == PICTURE_PERMISSIONS.length) {
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            //不允许
                            stopApp(this);
                            return;//这个return一定要保留，如果拒绝了某个权限，不应该继续往下走了，
                        }
                    }

                } else {
                    //不允许
                    stopApp(this);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * The argument is not used; this only finishes this activity.
     */
    private void stopApp(Activity mActivity) {
      finish();
    }

    /**
     * The result handler compares the number of grant results against the length of this array.
     */
    private static final String[] PICTURE_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_PICTURE_PERMISSION = 0b1;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Each acquire here is matched by the release in onPause.
        wakeLock.acquire();//启用
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("------------——>", "onPause");
        player.onPause();
        wakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every stop, including going to the background, sends one record when study is counted;
        // each call builds a new VideoRecordControl, and only the last one is released in
        // onDestroy.
        player.stop();
        if (isStudy)
            VideoRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes pending ticks so the loop cannot touch the player after it is set to null below.
        uiHandler.removeCallbacksAndMessages(null);
        if (null != videoRecordControl) {
            videoRecordControl.onDestley();
            videoRecordControl = null;
        }
        player.onDestroy();
        // FaceState checks for null, so a capture result that arrives after destroy does not
        // resume a released player.
        player = null;
    }

    private void initPlayer() {
        player.setFullScreenOnly(true);
        player.setPlayerStateListener(this);
        player.setScaleType("fillParent");
        player.playInFullScreen(true);
        // A VideoUrl of a single space means no resource: a toast is shown and videoPath stays
        // null.
        if (getIntent().getExtras().getString("VideoUrl").equals(" ")) {
            $toast("暂无视频资源");
        } else {
            videoPath = getIntent().getExtras().getString("VideoUrl");
        }
        CLASSTYPE = getIntent().getExtras().getString("CLASSTYPE");
        // The tick loop, seekbar listener and checkdata all read positions from this view.
        videoView = player.getVideoView();
        countTime = (TextView) findViewById(R.id.time_end);
        currentTime = (TextView) findViewById(R.id.time_start);
        seekbar = (SeekBar) findViewById(R.id.seekbar);

        fl_preview = findViewById(R.id.camera_preview1);
        itt = InitTimetoTakePic.getInstance(this);
        itt.initView(fl_preview);
        // The callback resumes playback when the checking dialog hands control back.
        mCheckingDialog = new CheckingDialog(this, () -> player.onResume());

        itt.setData(VidoId, StartPlayTime, StudyPlanId, CourseId, getIntent().getStringExtra("photoSize"));
    }


    /**
     * Furthest playback position seen, in milliseconds; VerificationState records whether the last
     * change was forward.
     */
    private int CurrentTime = 0;
    private boolean VerificationState = false;

    /**
     * Blocks rewinding past watched content. Watched to 50,000 ms, then dragged to 20,000: the
     * next tick sees a lower position while VerificationState is true, seeks to 52,000 and clears
     * the flag. The following forward tick raises CurrentTime and sets the flag again. A second
     * backward tick with the flag cleared does nothing.
     */
    public void checkdata(int position) {
        if (position > CurrentTime) {
            CurrentTime = position;
            VerificationState = true;
        } else if (CurrentTime > position) {
            if (VerificationState) {
                videoView.seekTo(CurrentTime + 2000);
            }
            VerificationState = false;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fll) {
            title.setVisibility(View.INVISIBLE);
        }
    }


    InitTimetoTakePic itt;

    /**
     * A result of 1 (or a destroyed player) clears the camera preview and resumes playback. Any
     * other result pauses, sets isOCRstate false so onResume stops resuming on its own, and shows
     * the retry dialog via runOnUiThread whichever thread delivers the callback.
     */
    private void FaceState(PeoperFaceBean bean) {
        dialog_loading_view.setVisibility(View.GONE);
        if (bean.getResult() == 1 || null == player) {
            fl_preview.setVisibility(View.INVISIBLE);
            fl_preview.removeAllViews();
            if (null != player)
                player.onResume();
        } else {
            player.onPause();
            isOCRstate = false;
            String msg = bean.getMsg();
            if (!this.isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        showOCRDialog(msg);
                    }
                });
            }
        }
    }

    /**
     * Non-cancelable dialog sized to 40% of the screen width, e.g. 768 px on a 1920 px screen,
     * showing the captured picture beside the stored "PhotoImage". Exit deletes the capture file,
     * sends the task back for counted study and finishes. Retry deletes the file and restarts the
     * capture with the same callback, so the check repeats until it passes or the user leaves.
     */
    private void showOCRDialog(String msg) {
        LinearLayout mDialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.aa_dialog_ocr, null);
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);            //点击屏幕和物理返回键不消失
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏desktitle
        dialog.setContentView(mDialogView);
        dialog.show(); //显示
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); //用来获取屏幕的高度和宽度都在这里面。
        int weight = dm.widthPixels;
        layoutParams.width = (int) (weight * 0.4);//宽度为屏幕的0.4
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        JustifyTextView dialog_msg = mDialogView.findViewById(R.id.dialog_msg);
        dialog_msg.setText(msg);
        //取消操作
        mDialogView.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (itt.getPaiFile().exists()) {
                itt.getPaiFile().delete();
            }
            if (isStudy) {
                moveTaskToBack(false);
            }
            finish();
        });
        mDialogView.findViewById(R.id.dialog_on).setOnClickListener(v -> {
            dialog.dismiss();
            dialog_loading_view.setVisibility(View.VISIBLE);
            fl_preview.setVisibility(View.VISIBLE);
            if (itt.getPaiFile().exists()) {
                itt.getPaiFile().delete();
            }
            itt.start(1, bean -> FaceState(bean));
        });
        ImageView paizhao = mDialogView.findViewById(R.id.paizhao_image);
        GildeUtils.loadImageView(this, itt.getPai(), paizhao);
        ImageView touxiang = mDialogView.findViewById(R.id.touxiang_image);
        GildeUtils.loadImageViewLoding(this, (String) SpUtils.get(this, "PhotoImage", ""), touxiang, R.drawable.touxiang);
    }

    /**
     * Read from extras in getInent; when CurrTime is at or above PlayTime, getInent marks the
     * video as not counted.
     */
    private float CurrTime = 0.0f;
    private float PlayTime;

    /**
     * Hours appear only when nonzero: 3599 s shows as 59:59, 3600 s as 01:00:00.
     */
    private void updateTextViewWithTimeFormat(TextView view, int second) {
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        String strTemp = null;
        if (0 != hh) {
            strTemp = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            strTemp = String.format("%02d:%02d", mm, ss);
        }
        view.setText(strTemp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the player's gesture detector consumes never reach the base handler.
        if (player.gestureDetector.onTouchEvent(event))
            return true;

        return super.onTouchEvent(event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Stays paused while the checking dialog is open or after a failed face check.
        if (!mCheckingDialog.isShowing() && isOCRstate)
            player.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("------------——>", "onRestart");
    }

    public Intent intent;
    public String VidoId;
    public String CourseId;
    public String StudyPlanId;
    public String StartPlayTime;
    private List<GetCoursewareBean.ReturnDateBean> NewKeJianList;
    private int position;

    /**
     * A single try covers every step, so a missing or non-numeric CurrTime throws before the later
     * fields are read. isShowDialog then stays 0 (the notice is shown), and position,
     * NewKeJianList and StartPlayTime keep their defaults.
     */
    private void getInent() {
        try {
            intent = getIntent();
            VidoId = intent.getStringExtra("VidoId");
            CourseId = intent.getStringExtra("CoursewareId");
            StudyPlanId = intent.getStringExtra("StudyPlanId");
            CurrTime = Float.valueOf(intent.getStringExtra("CurrTime"));
            PlayTime = Float.valueOf(intent.getStringExtra("PlayTime"));
            isShowDialog = intent.getIntExtra("isShowDialog", 0);
            position = intent.getIntExtra("position", 0);
            NewKeJianList = ReservoirUtils.getCoursewareInfo().getReturnDate();
            if (CurrTime >= PlayTime) {
                isStudy = false;
            }
            StartPlayTime = time();
        } catch (Exception e) {
        }
    }


    /**
     * Local wall-clock time as a "yyyy-MM-dd HH:mm:ss" string, used as StartPlayTime.
     */
    public String time() {
        Date date = new Date();//取时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = simpleDateFormat.format(date);
        return format;
    }

    VideoRecordControl videoRecordControl;

    /**
     * ValidCount is the whole minutes between the last seekbar second and the player's
     * getCurrPoint. For example, 630 s against 30,000 ms gives 600 s, which becomes "10"; any gap
     * under 60 s gives "0". The start and end times are epoch-millisecond strings.
     */
    private void VideoRecord() {
        videoRecordControl = new VideoRecordControl(this, this);
        videoRecordControl.StudyPlanId = getIntent().getExtras().getString("StudyPlanId");
        videoRecordControl.StuId = (String) SpUtils.get(this, "StuId", "");
        videoRecordControl.VidoId = getIntent().getExtras().getString("VidoId");
        int abs = Math.abs(dangqianTiem - player.getCurrPoint / 1000);
        if (abs < 60) {
            videoRecordControl.ValidCount = "0";
        } else {
            int i = abs / 60;
            videoRecordControl.ValidCount = i + "";
        }
        videoRecordControl.PlayStartTime = stateData.getTime() + "";
        videoRecordControl.PlayEndTime = getDataUtils.time11().getTime() + "";
        videoRecordControl.StudyMonth = StudyMonths;
        videoRecordControl.doRequest();
    }

    private int isShowDialog;

    /**
     * The code i picks both the content and the follow-up: 6 shows the captured photo and deletes
     * its file on OK. For any code, OK resumes the player, dismisses the dialog and passes i to
     * ExecuteType. The width is a fixed 800 px.
     */
    private void showDialog(String msg, int i) {
        LinearLayout mDialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);            //点击屏幕和物理返回键不消失
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏desktitle
        dialog.setContentView(mDialogView);
        dialog.show(); //显示
        TextView dialog_msg = mDialogView.findViewById(R.id.dialog_msg);
        dialog_msg.setText(msg);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = 800;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button button = mDialogView.findViewById(R.id.dialog_ok);
        LinearLayout ll = mDialogView.findViewById(R.id.ll_img);
        ImageView local = mDialogView.findViewById(R.id.iv_local);
        ImageView pai = mDialogView.findViewById(R.id.iv_paiimg);
        try {
            if (i == 6) {
                ll.setVisibility(View.VISIBLE);
                GildeUtils.loadImageViewLoding(this, itt.getPai(), pai, R.mipmap.ic_launcher);
            } else {
                ll.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        button.setOnClickListener(v -> {
            if (i == 6) {
                File file = new File(itt.getPai());
                if (file.exists())
                    file.delete();
            }
            player.onResume();
            dialog.dismiss();
            ExecuteType(i);
        });
    }

    /**
     * Type 1 plays with the study timer for counted study; otherwise it shows notice 3 and plays
     * straight on videoView without the timer. Type 4, reached from the outline notice, plays with
     * the timer, and type 3 only closes the notice while playback continues.
     */
    private void ExecuteType(int type) {
        switch (type) {
            case 1:
                if (isDG == 1) {
                    showDialog("您已达到大纲学时，不再记录学时", 4);
                    return;
                }
                if (isStudy) {
                    player.play(NetWorkChanges.utf8Togb2312(videoPath));
                    player.GetVideoTimer(CLASSTYPE);
                } else {
                    showDialog("该视频已经学习过，不记学时", 3);
                    videoView.setVideoPath(NetWorkChanges.utf8Togb2312(videoPath));
                    videoView.start();
                }
                break;
            case 2:
                player.onResume();
                break;
            case 3:
                break;
            case 4:
                player.play(NetWorkChanges.utf8Togb2312(videoPath));
                player.GetVideoTimer(CLASSTYPE);
                break;
        }
    }

    private LinearLayout time_layout;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ijkplay_video;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void doRequestSuccess(String url, BaseBean bean) {
    }

    @Override
    public void doRequestFall(String errorNo, BaseBean result) {
    }

    private String CLASSTYPE = "";
    private TimeCount timeCount;

    @Override
    public void onPlay() {
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onComplete() {
        // Moves to the next list index and, unless that was the last item, tells the update
        // manager. Either way the activity finishes; with 5 items, position 4 becomes 5 and it
        // just finishes.
        player.setIsFinish("1");
        position++;
        if (position != NewKeJianList.size()) {
            new InformUpateListenerManager(this);
            InformUpateListenerManager.getInstance(this).updateData(position);
        }
        finish();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onError() {
    }


    private TextView time;

    /**
     * Countdown whose ticks show the whole seconds left; when it finishes, it hides the countdown
     * and starts the same capture as the tick loop does at 46 s.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            time_layout.setVisibility(View.GONE);
            if (null != timeCount) {
                timeCount.cancel();
            }
            itt.start(1, bean -> FaceState(bean));

        }

        @Override
        public void onTick(long millisUntilFinished) {     //计时过程显示
            time.setText(millisUntilFinished / 1000 + "");
        }
    }

    /**
     * One latch per countdown step in the tick loop, from 40 s (flag1) to 46 s (flag7).
     */
    private boolean flag1 = false;
    private boolean flag2 = false;
    private boolean flag3 = false;
    private boolean flag4 = false;
    private boolean flag5 = false;
    private boolean flag6 = false;
    private boolean flag7 = false;
    private int ppp2 = 1;
    /**
     * Set false by a failed face check and not set back in this class, so onResume stops resuming
     * playback after that.
     */
    private boolean isOCRstate = true;


    FrameLayout fl_preview;
    /**
     * Time of the last back press that showed the exit toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 2 s after the last, only shows the toast. A second
            // press within 2 s sends the task back for counted study and finishes; returning true
            // keeps the default back handling from running.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ShowToast.showToast(getApplicationContext(), "再按一次退出播放视频");
                exitTime = System.currentTimeMillis();
            } else {
                if (isStudy) {
                    moveTaskToBack(false);
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread; matches exact strings from the camera code, and any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessge(String ab) {
        if (("com.open.camera.fail").equals(ab)) {
            getDialog("播放视频需要拍照权限，否则会影响您的学时审核！现在设置");
        } else if (("com.get.photo.fail").equals(ab)) {
            getDialog("图片拍照失败，请确认相机权限是否开启");
        } else if ("com.open.camera.notCanUser".equals(ab)) {
            UtilsTools.getDialog(this);
        }
    }

    /**
     * Non-cancelable prompt: cancel finishes the activity, and the other button opens this app's
     * system settings page. It is not shown while the activity is finishing, and any exception is
     * printed.
     */
    private void getDialog(String msg) {
        try {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("温馨提示：开启权限");
            dialog.setMessage(msg);
            dialog.setCancelable(false);
            dialog.setNegativeButton("取消", (dialog1, which) -> {
                dialog1.dismiss();
                finish();
            });
            dialog.setPositiveButton("去设置！", (dialog12, which) -> {
                dialog12.dismiss();
                Uri packageURI = Uri.parse("package:com.evdelia");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            });
            if (!this.isFinishing()) {
                dialog.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
