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

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Frees the media player but keeps the path and target state, so a later resume can reopen it.
     */
    public void releaseWithoutStop() {
        suspend();
    }
}
