/*
 * Every playback method is overridden to drive a private MediaPlayer, while the VideoView supplies
 * the surface it draws on. open() creates a player for uri and prepares it asynchronously. Until
 * it is prepared, start and seekTo only record intent in startWhenPrepared and seekWhenPrepared,
 * and the prepared callback applies them. pauseAtPoint, releaseWithoutStop and resumeAtPoint
 * together let a screen free the player while hidden and continue from the same point.
 */
package com.evdelia.ijkwedget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.VideoView;

/**
 * The player view of the ijk screens: a VideoView (so it lays out and shows as one) that drives
 * its own Android MediaPlayer, in the way of the ijkplayer example's view: setVideoPath, start,
 * pause, seekTo (ms), getCurrentPosition, getDuration (ms), isPlaying, stopPlayback and the
 * MediaPlayer listeners. A start or seek asked for before the video is prepared is done once it is.
 */
public class IjkVideoView extends VideoView {
    private boolean pausedWhilePlaying = false;
    private int pausePosition = 0;

    private MediaPlayer mediaPlayer;
    private Uri uri;
    private SurfaceHolder surface;
    /**
     * The pause, seek, position and duration methods touch mediaPlayer only while this is true,
     * that is, between the prepared callback and the next release.
     */
    private boolean prepared = false;
    private boolean startWhenPrepared = false;
    /**
     * This is the pending seek in ms; 0 means none, which matches where a new player starts
     * anyway.
     */
    private int seekWhenPrepared = 0;
    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnCompletionListener onCompletion;
    private MediaPlayer.OnErrorListener onError;
    private MediaPlayer.OnInfoListener onInfo;

    public IjkVideoView(Context context) {
        super(context);
        init();
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The holder is kept so a player opened later can draw on it; when the surface
                // appears after open(), it is attached here instead.
                surface = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    @Override
    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    @Override
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new source drops any seek still pending for the old one.
        seekWhenPrepared = 0;
        open();
    }

    private void open() {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPrepared != null) {
                onPrepared.onPrepared(mp);
            }
            // The caller's listener runs first, then the pending seek and start; e.g. seekTo(5000)
            // and start() before preparing make the player seek to 5000 ms here and play.
            if (seekWhenPrepared != 0) {
                mp.seekTo(seekWhenPrepared);
                seekWhenPrepared = 0;
            }
            if (startWhenPrepared) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // Clearing the flag stops pauseAtPoint from treating a finished video as playing.
            startWhenPrepared = false;
            if (onCompletion != null) {
                onCompletion.onCompletion(mp);
            }
        });
        // With no error listener this returns false, so MediaPlayer goes on to report a
        // completion.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> onError != null && onError.onError(mp, what, extra));
        mediaPlayer.setOnInfoListener((mp, what, extra) -> onInfo != null && onInfo.onInfo(mp, what, extra));
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            if (surface != null) {
                mediaPlayer.setDisplay(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad source throws here; the player is freed and the error is reported with a null
            // player and MEDIA_ERROR_UNKNOWN.
            release();
            if (onError != null) {
                onError.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void start() {
        startWhenPrepared = true;
        // With no player but a known uri, as after stopPlayback or releaseWithoutStop, the video
        // reopens and starts once prepared; while it is preparing, only the flag is set.
        if (mediaPlayer == null && uri != null) {
            open();
        } else if (prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public int getCurrentPosition() {
        // Before preparing, this reports the pending seek, so pauseAtPoint can save a position
        // that is still waiting.
        return prepared ? mediaPlayer.getCurrentPosition() : seekWhenPrepared;
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void stopPlayback() {
        startWhenPrepared = false;
        release();
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfo = l;
    }

    /**
     * Pauses and remembers the point; the player may be freed while the screen is away, so
     * resumeAtPoint seeks back to it.
     */
    public void pauseAtPoint() {
        if (isPlaying() || startWhenPrepared) {
            pausePosition = getCurrentPosition();
            pause();
            pausedWhilePlaying = true;
        }
    }

    /**
     * Restarts only what pauseAtPoint paused.
     */
    public void resumeAtPoint() {
        // Pausing at 42000 ms and releasing leaves no player, so seekTo stores 42000 as pending
        // and start reopens the uri, which seeks there and plays once prepared.
        if (pausedWhilePlaying) {
            pausedWhilePlaying = false;
            seekTo(pausePosition);
            start();
        }
    }

    /**
     * Frees the media player but keeps the path, so a later start reopens it.
     */
    public void releaseWithoutStop() {
        release();
    }
}
