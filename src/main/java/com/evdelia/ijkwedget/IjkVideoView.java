package com.evdelia.ijkwedget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The player view of the ijk screens, built on Android's own VideoView: setVideoPath, start,
 * pause, seekTo (ms), getCurrentPosition, getDuration (ms), stopPlayback, isPlaying and the
 * MediaPlayer listeners come from VideoView.
 */
public class IjkVideoView extends VideoView {
    private boolean pausedWhilePlaying = false;
    private int pausePosition = 0;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pauses and remembers the point; VideoView drops its player when the screen goes away, so
     * resumeAtPoint seeks back to it.
     */
    public void pauseAtPoint() {
        if (isPlaying()) {
            pausePosition = getCurrentPosition();
            pause();
            pausedWhilePlaying = true;
        }
    }

    /**
     * Restarts only what pauseAtPoint paused.
     */
    public void resumeAtPoint() {
        if (pausedWhilePlaying) {
            pausedWhilePlaying = false;
            seekTo(pausePosition);
            start();
        }
    }

    /**
     * Frees the media player but keeps the path and target state, so a later resume can reopen it.
     */
    public void releaseWithoutStop() {
        suspend();
    }
}
