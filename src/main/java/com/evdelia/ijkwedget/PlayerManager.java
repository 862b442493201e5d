package com.evdelia.ijkwedget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.R;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.control.BreakpointControl;
import com.evdelia.control.InPutBreakPointControl;
import com.evdelia.exam.ExamActivity;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetBreakPointBean;

/**
 * Drives the IjkVideoView (id video_view) of the player screens and keeps the study breakpoint
 * through /GetVideoTimer and /SetVideoTimer.
 */
public class PlayerManager {

    public interface PlayerStateListener {
        void onPlay();

        void onPrepared();

        void onComplete();

        void onLoading();

        void onError();
    }

    public GestureDetector gestureDetector;
    /**
     * The breakpoint in ms read by GetVideoTimer, 0 if none.
     */
    public int getCurrPoint = 0;

    private final Activity activity;
    private final IjkVideoView videoView;
    private PlayerStateListener playerStateListener;
    private String isFinish = "0";
    private String QUESTIONTYPES;

    public PlayerManager(Activity activity) {
        this.activity = activity;
        videoView = activity.findViewById(R.id.video_view);
        videoView.setOnPreparedListener(mp -> playerStateListener.onPrepared());
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                playerStateListener.onLoading();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                playerStateListener.onPlay();
            }
            return false;
        });
        // Handled here, so VideoView shows no dialog and does not report the error as a completion
        // (which the study screen would record as finished).
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(activity, "视频加载失败", Toast.LENGTH_SHORT).show();
            playerStateListener.onError();
            return true;
        });
        // A tap shows or hides the title bar and the bottom bar.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View title = activity.findViewById(R.id.rl_title);
                View tips = activity.findViewById(R.id.tips);
                int visibility = tips.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                title.setVisibility(visibility);
                tips.setVisibility(visibility);
                return true;
            }
        });
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
        if (fullScreenOnly) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setPlayerStateListener(PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    /**
     * VideoView keeps the video's aspect ratio; "fillParent" gives the view all of its parent.
     */
    public void setScaleType(String scaleType) {
        if ("fillParent".equals(scaleType)) {
            ViewGroup.LayoutParams lp = videoView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(lp);
        }
    }

    public void playInFullScreen(boolean fullScreen) {
        if (fullScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    public void play(String url) {
        videoView.setVideoPath(url);
        videoView.start();
        playerStateListener.onPlay();
    }

    public void onPause() {
        videoView.pauseAtPoint();
    }

    public void onResume() {
        videoView.resumeAtPoint();
    }

    public void stop() {
        onPause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /**
     * "1" once the video is finished (sent as IsFinish), "2" for public videos that record nothing.
     */
    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setQUESTIONTYPES(String QUESTIONTYPES) {
        this.QUESTIONTYPES = QUESTIONTYPES;
    }

    /**
     * Message dialog; OK closes the screen. A finished video with questions (QUESTIONTYPES above 0)
     * goes on to its exam.
     */
    public void Dialog(String msg, String classType, String videoId) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_xml, null);
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ll);
        dialog.show();
        TextView dialog_msg = ll.findViewById(R.id.dialog_msg);
        dialog_msg.setText(msg);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = 800;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button dialog_ok = ll.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(v -> {
            dialog.dismiss();
            if ("1".equals(isFinish) && String.valueOf(QUESTIONTYPES).matches("[1-9]\\d*")) {
                Intent intent = new Intent(activity, ExamActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("CourseID", videoId);
                intent.putExtra("STUDYPLANID", "");
                activity.startActivity(intent);
            }
            activity.finish();
        });
    }

    /**
     * Reads the saved breakpoint (NowTime, s) of this video and seeks to it.
     */
    public void GetVideoTimer(String classType) {
        BreakpointControl control = new BreakpointControl(new BaseInfo() {
            @Override
            public void doRequestSuccess(String msg, BaseBean bean) {
                GetBreakPointBean point = (GetBreakPointBean) bean;
                if (point.returnDate != null && !point.returnDate.isEmpty()) {
                    getCurrPoint = Integer.parseInt(point.returnDate.get(0).NowTime) * 1000;
                    videoView.seekTo(getCurrPoint);
                }
            }

            @Override
            public void doRequestFall(String msg, BaseBean bean) {
                // returnCode 2: no breakpoint yet, play from the start.
                getCurrPoint = 0;
            }
        }, activity);
        control.StuId = (String) SpUtils.get(activity, "StuId", "");
        control.VideoId = activity.getIntent().getStringExtra("VidoId");
        control.StudyPlanId = activity.getIntent().getStringExtra("StudyPlanId");
        control.CompanyId = SpUtils.get(activity, "NEWCOMPANYID", 0) + "";
        control.doRequest();
    }

    /**
     * Saves the breakpoint (NowTime in s) and progress; startMss marks the viewing session. After
     * a saved IsFinish "1" the exam (see Dialog) or the listener's onComplete moves on.
     */
    public void setVideoTime(String startMss, String pct, String classType, String videoId) {
        int companyId = (int) SpUtils.get(activity, "NEWCOMPANYID", 0);
        if (companyId <= 0) {
            Toast.makeText(activity, "企业信息不正确,请联系管理员修改", Toast.LENGTH_SHORT).show();
            return;
        }
        final boolean finished = "1".equals(isFinish);
        InPutBreakPointControl control = new InPutBreakPointControl(new BaseInfo() {
            @Override
            public void doRequestSuccess(String msg, BaseBean bean) {
                // A finished courseware with questions goes on to its exam, any other to the next.
                if (finished && String.valueOf(QUESTIONTYPES).matches("[1-9]\\d*")) {
                    Dialog("恭喜你，学习完成", classType, videoId);
                } else if (finished) {
                    playerStateListener.onComplete();
                }
            }

            @Override
            public void doRequestFall(String msg, BaseBean bean) {
            }
        }, activity);
        control.StartTime = startMss;
        control.StuId = (String) SpUtils.get(activity, "StuId", "");
        control.VideoId = activity.getIntent().getStringExtra("VidoId");
        control.StudyPlanId = activity.getIntent().getStringExtra("StudyPlanId");
        control.CompanyId = companyId + "";
        control.IsFinish = finished ? "1" : "0";
        control.PlayProgress = pct;
        // At the end the whole video counts as watched.
        control.NowTime = (finished ? Math.max(videoView.getDuration(), videoView.getCurrentPosition())
                : videoView.getCurrentPosition()) / 1000 + "";
        control.doRequest();
    }
}
