package com.evdelia.ijkwedget;

import com.evdelia.modle.bean.PeoperFaceBean;

/**
 * Result of a face capture and compare; getResult() 1 means the face matched. May be called off
 * the UI thread.
 */
public interface PeoperFaceListener {
    void onCallback(PeoperFaceBean bean);
}
