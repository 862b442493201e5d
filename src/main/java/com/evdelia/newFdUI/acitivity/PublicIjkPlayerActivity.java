/*
 * Plays one video full screen through a PlayerManager, which owns the IjkVideoView. initView
 * creates the manager and binds the title, time labels, seek bar and back button. initPlayer then
 * sets up full-screen playback, reads the "VideoUrl" extra and starts the video, and initData
 * starts a once-a-second Handler loop that mirrors position and duration onto the seek bar and
 * labels. Lifecycle callbacks pass resume, pause, stop and destroy on to the manager, and a wake
 * lock is held between onPostResume and onPause.
 */
package com.evdelia.newFdUI.acitivity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.NetWorkChanges;
import com.evdelia.Utils.ShowToast;
import com.evdelia.activity.BaseActivity;
import com.evdelia.ijkwedget.IjkVideoView;
import com.evdelia.ijkwedget.PlayerManager;
import com.evdelia.modle.bean.BaseBean;

public class PublicIjkPlayerActivity extends BaseActivity implements PlayerManager.PlayerStateListener {

    private IjkVideoView videoView;
    private TextView title;
    private TextView countTime, currentTime;
    private SeekBar seekbar;
    FrameLayout fl_preview;
    private PlayerManager player;
    private LinearLayout ll, ll_back;
    private String videoPath;
    private String startPlayTime = null;

    PowerManager powerManager = null;
    /**
     * Created in initView with FULL_WAKE_LOCK, which keeps the screen on at full brightness;
     * acquired in onPostResume and released in onPause.
     */
    PowerManager.WakeLock wakeLock = null;
    /**
     * Message 0 is a self-repeating tick: each run updates the UI and reposts itself 1000 ms
     * later, until onDestroy removes all pending messages.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    int currentPosition = videoView.getCurrentPosition();
                    // The seek bar is only updated once a positive duration is known, e.g. at
                    // 65000 ms of a 300000 ms video the bar gets max 300000 and progress 65000.
                    if (videoView.getDuration() > 0) {
                        seekbar.setMax(videoView.getDuration());
                        seekbar.setProgress(currentPosition);
                    }
                    updateTextViewWithTimeFormat(currentTime, videoView.getCurrentPosition() / 1000);
                    updateTextViewWithTimeFormat(countTime, videoView.getDuration() / 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                uiHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };


    @Override
    protected void onPostResume() {
        super.onPostResume();
        player.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
        wakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the update loop ends with the activity.
        uiHandler.removeCallbacksAndMessages(null);
        player.onDestroy();
        player = null;
    }

    private void initPlayer() {
        player.setFullScreenOnly(true);
        player.setPlayerStateListener(this);
        player.setScaleType("fillParent");
        player.playInFullScreen(true);
        // A URL of a single space is treated as no video: a toast is shown and videoPath is not
        // assigned.
        if (getIntent().getExtras().getString("VideoUrl").equals(" ")) {
            $toast("暂无视频资源");
        } else {
            videoPath = getIntent().getExtras().getString("VideoUrl");
        }
        // The path is converted by NetWorkChanges.utf8Togb2312 before it reaches the view, and
        // playback starts at once.
        videoView.setVideoPath(NetWorkChanges.utf8Togb2312(videoPath));
        videoView.start();
    }


    /**
     * Formats a count of seconds as mm:ss, or hh:mm:ss once an hour is reached, e.g. 3725 gives
     * 01:02:05 and 125 gives 02:05. Callers pass milliseconds divided by 1000, dropping the
     * fraction.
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
    public void initData() {
        uiHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go first to the manager's gesture detector; only events it does not consume
        // reach the default handling.
        if (player.gestureDetector.onTouchEvent(event))
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ijkplay_video;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fll:
                // 隐藏视频标题
                title.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void initView() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        player = new PlayerManager(this);
        player.setIsFinish("2");
        videoView = player.getVideoView();
        title = (TextView) findViewById(R.id.titile_tv);
        countTime = (TextView) findViewById(R.id.time_end);
        currentTime = (TextView) findViewById(R.id.time_start);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        fl_preview = (FrameLayout) findViewById(R.id.camera_preview1);
        ll_back = (LinearLayout) findViewById(R.id.back);
        ll_back.setOnClickListener((view) -> finish());
        Drawable b = title.getBackground();
        title.setAlpha(0.5f);
        title.setText(getIntent().getStringExtra("Title"));
        ll = (LinearLayout) findViewById(R.id.tips);
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        Drawable bb = ll.getBackground();
        ll.setAlpha(0.5f);
        findViewById(R.id.rl).setBackgroundColor(Color.WHITE);
        initPlayer();
        // When playback reaches the end, the manager shows a dialog with the completion message.
        videoView.setOnCompletionListener((iMediaPlayer) -> {
            player.Dialog("恭喜你，学习完成", "", "");
        });

    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first Back press shows a toast and stores the time; a second press within 2000
            // ms finishes the activity. Returning true keeps the default Back handling from
            // running in both cases.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ShowToast.showToast(getApplicationContext(), "再按一次退出播放视频");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void setListener() {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onPlay() {

    }


    private void ExecuteType() {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void doRequestFall(String control, BaseBean responseBean) {
    }

    @Override
    public void doRequestSuccess(String control, BaseBean responseBean) {

    }
}
