package com.evdelia.superplay.v3;

/**
 * A video on the video host with the signed play parameters (URL-encoded by the caller).
 */
public class SuperPlayerVideoId {
    public String fileId;
    public int version;
    public String sign;
    public String us;
    public String timeout;
    public String playDefinition;
}
