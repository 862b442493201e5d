/*
 * Holds a parsed play-token reply: an int status code and a DataBean with the token, sign, us, t
 * and playdefinition strings. There are no setters, so the fields are filled by whatever
 * deserializes the reply.
 */
package com.evdelia.superplay.bean;

/**
 * Reply of the video host's /p2/playtoken: code 200 with the play token and its signature.
 */
public class GetPlayBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Payload of the reply; any field the reply lacks stays null.
     */
    public static class DataBean {
        private String token;
        private String sign;
        private String us;
        private String t;
        private String playdefinition;

        public String getToken() {
            return token;
        }

        public String getSign() {
            return sign;
        }

        public String getUs() {
            return us;
        }

        public String getT() {
            return t;
        }

        public String getPlaydefinition() {
            return playdefinition;
        }
    }
}
