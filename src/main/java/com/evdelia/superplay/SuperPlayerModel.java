package com.evdelia.superplay;

import com.evdelia.superplay.v3.SuperPlayerVideoId;

/**
 * What SuperPlayerView plays: the app, the video and the play token.
 */
public class SuperPlayerModel {
    public int appId;
    public SuperPlayerVideoId videoId;
    public String token;
    public String title;
}
