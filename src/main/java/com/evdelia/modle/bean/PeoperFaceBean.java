package com.evdelia.modle.bean;

/**
 * Reply of the face compare: result 1 when the faces match, msg otherwise says why.
 */
public class PeoperFaceBean extends BaseBean {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
