/*
 * Plays one video on an IjkVideoView taken straight from the layout, without a player manager.
 * initView lays the content under a transparent status bar and binds the title, time labels, seek
 * bar and overlays. initPlayer then reads the "VideoUrl" extra and starts playback, and initData
 * starts a once-a-second Handler loop that copies position and duration to the seek bar and
 * labels. Lifecycle callbacks start and pause the view directly and hold a wake lock between
 * onPostResume and onPause. A tap toggles the title bar and tips overlay, and Back must be pressed
 * twice within two seconds to leave.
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
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.ijkwedget.IjkVideoView;
import com.evdelia.ijkwedget.PlayerManager;
import com.evdelia.modle.bean.BaseBean;

public class PublicIjkPlayerTwoActivity extends BaseActivity implements PlayerManager.PlayerStateListener {

    private IjkVideoView videoView;
    private TextView title;
    private TextView countTime, currentTime;
    private SeekBar seekbar;
    FrameLayout fl_preview;
    private LinearLayout ll, ll_back;
    private RelativeLayout rl_title;
    private String videoPath;
    /**
     * Time of the last accepted tap toggle, used by onTouchEvent to ignore taps that come too
     * soon.
     */
    private long onclickTime = 0;
    private String startPlayTime = null;

    PowerManager powerManager = null;
    /**
     * Acquired in onPostResume and released in onPause; FULL_WAKE_LOCK keeps the screen on at full
     * brightness while the activity is in front.
     */
    PowerManager.WakeLock wakeLock = null;
    /**
     * Message 0 updates the UI and reposts itself every 1000 ms; onDestroy removes it to end the
     * loop.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    int currentPosition = videoView.getCurrentPosition();
                    // The seek bar moves only once a positive duration is known, e.g. max 300000
                    // and progress 65000 at 1:05 of a 5-minute video, while the labels update on
                    // every tick.
                    if (videoView.getDuration() > 0) {
                        seekbar.setMax(videoView.getDuration());
                        seekbar.setProgress(currentPosition);
                    }
                    updateTextViewWithTimeFormat(currentTime, videoView.getCurrentPosition() / 1000);
                    updateTextViewWithTimeFormat(countTime, videoView.getDuration() / 1000);
                } catch (Exception e) {
                    // Exceptions are swallowed so the tick is still rescheduled.
                    e.printStackTrace();
                }
                uiHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Both onResume and onPostResume call start(), resuming a video that onPause paused.
        videoView.start();
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
        wakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        // Playback is stopped and the view's resources are released after the update loop is
        // cancelled.
        videoView.stopPlayback();
        videoView.releaseWithoutStop();
    }

    private void initPlayer() {
        // A URL of a single space counts as no video: a toast is shown and videoPath is not
        // assigned.
        if (getIntent().getExtras().getString("VideoUrl").equals(" ")) {
            $toast("暂无视频资源");
        } else {
            videoPath = getIntent().getExtras().getString("VideoUrl");
        }
        videoView.setVideoPath(NetWorkChanges.utf8Togb2312(videoPath));
        videoView.start();
    }


    /**
     * Turns seconds into mm:ss, adding hours only when there is at least one, e.g. 3725 gives
     * 01:02:05 and 59 gives 00:59.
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

    /**
     * Value passed to showBottomControl on the next tap. It starts false, so the first tap hides
     * the overlays and the second shows them again.
     */
    private Boolean isShowing = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event of a touch toggles, and downs within 200 ms of the last toggle are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (System.currentTimeMillis() - onclickTime) > 200) {
            showBottomControl(isShowing);
            isShowing = !isShowing;
            onclickTime = System.currentTimeMillis();
        }
        // The toggle does not consume the event, so default handling still runs.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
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
        //状态栏设置透明，并和 ToolBar 重合
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        videoView = (IjkVideoView) findViewById(R.id.video_view);
        title = (TextView) findViewById(R.id.titile_tv);
        countTime = (TextView) findViewById(R.id.time_end);
        currentTime = (TextView) findViewById(R.id.time_start);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        fl_preview = (FrameLayout) findViewById(R.id.camera_preview1);
        ll_back = (LinearLayout) findViewById(R.id.back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Drawable b = title.getBackground();
        title.setAlpha(0.5f);
        title.setText(getIntent().getStringExtra("Title"));
        ll = (LinearLayout) findViewById(R.id.tips);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        Drawable bb = ll.getBackground();
        ll.setAlpha(0.5f);
        findViewById(R.id.rl).setBackgroundColor(Color.WHITE);
        initPlayer();

    }

    /**
     * Shows or hides the title bar and the tips bar together; hidden views use GONE, so they give
     * up their layout space.
     */
    private void showBottomControl(boolean isShowing) {
        rl_title.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        ll.setVisibility(isShowing ? View.VISIBLE : View.GONE);
    }


    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first Back press shows a toast and records the time; a second one within 2000 ms
            // finishes the activity. True is returned either way, so the system does not handle
            // Back itself.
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
