package com.evdelia.superplay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.ijkwedget.IjkVideoView;

import org.greenrobot.eventbus.EventBus;

/**
 * The Tencent-video player screen's view (id superVodPlayerView), built on Android's VideoView.
 * Posts EventBus "com.super.start" once playback is ready and "com.super.finish" at the end.
 */
public class SuperPlayerView extends FrameLayout {

    /**
     * The file is fetched from the same video host that hands out the play token: the model's
     * appId, fileId and play definition plus the token, t, us and sign from /p2/playtoken (already
     * URL-encoded by the caller) go in the query, and the host answers with the video itself.
     */
    public static final String PLAY_URL = "https://video.example/p2/play";

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onClickFloatCloseBtn();
    }

    /**
     * Seeks in seconds.
     */
    public class VodController {
        public void seekTo(int seconds) {
            videoView.seekTo(seconds * 1000);
        }
    }

    private final IjkVideoView videoView;
    private final TextView titleView;
    private final VodController vodController = new VodController();
    private OnSuperPlayerViewCallback callback;
    private boolean started = false;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new IjkVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(30, 20, 30, 20);
        titleView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClickSmallReturnBtn();
            }
        });
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        videoView.setOnPreparedListener(mp -> {
            if (!started) {
                started = true;
                EventBus.getDefault().post("com.super.start");
            }
        });
        videoView.setOnCompletionListener(mp -> EventBus.getDefault().post("com.super.finish"));
        // Handled here, so VideoView does not report the error as a completion.
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(getContext(), "视频加载失败", Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    public void playWithModel(SuperPlayerModel model) {
        titleView.setText("< " + model.title);
        started = false;
        videoView.setVideoPath(PLAY_URL + "?appid=" + model.appId
                + "&fileid=" + model.videoId.fileId
                + "&playdefinition=" + model.videoId.playDefinition
                + "&t=" + model.videoId.timeout
                + "&us=" + model.videoId.us
                + "&sign=" + model.videoId.sign
                + "&token=" + model.token);
        videoView.start();
    }

    public void resetPlayer() {
        videoView.stopPlayback();
    }

    public void onPause() {
        videoView.pauseAtPoint();
    }

    public void onResume() {
        videoView.resumeAtPoint();
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Position in seconds.
     */
    public int getMyCurrentPlaybackTime() {
        return videoView.getCurrentPosition() / 1000;
    }

    public VodController getmVodController() {
        return vodController;
    }
}
