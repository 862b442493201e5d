package com.evdelia.modle.bean;

/**
 * Reply of the video host's /p2/user: data carries the user token for /p2/playtoken.
 */
public class GetUserTokenBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String usertoken;

        public String getUsertoken() {
            return usertoken;
        }
    }
}
