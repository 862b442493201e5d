/*
 * Uploads a photo taken during playback together with the user, play-time, study-plan and
 * courseware ids. It parses the reply as UpLoadPhotoBean and logs the ids afterwards. Every field
 * must be set before doRequest, and ImageDate must be non-null.
 */
package com.evdelia.control;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.UpLoadPhotoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class UpLoaderPhoto extends BaseControl {

    /**
     * Not put into the params; it appears only in the log line written after the request.
     */
    public String VidoId;
    public String StuId;
    public String StartPlayTime;
    public String StudyPlanId;
    public String CoursewareId;
    public String ImageDate;
    public UpLoaderPhoto(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode= BaseBean.ControlCode.UpLoaderPhoto;
    }

    @Override
    public void doRequest() {

        RequestParams params =new RequestParams();

        params.put("StuId",StuId);
        params.put("StartPlayTime",StartPlayTime);
        params.put("StudyPlanId",StudyPlanId);
        params.put("CoursewareId",CoursewareId);
        // Turns "%2B" back into "+", so "ab%2Bc" becomes "ab+c". A null ImageDate throws
        // NullPointerException before any parameter is sent.
        String img =ImageDate.replace("%2B","+");
        params.put("ImageDate", img);
        // Writes the whole image string to the debug log, which can be very long.
        Log.d("-----photo-------——>",img);
        mBasesModel.doRequest(HttpUrl.getIntentenct().UpLoadPhote, params, UpLoadPhotoBean.class);
        // Runs after the model call, so it reflects the field values at the moment the request was
        // submitted.
        LogUtils.e("=========参数","===VidoId="+VidoId+
                "StuId="+StuId+
                "StartPlayTime="+StartPlayTime+
                "StudyPlanId="+StudyPlanId+
                "CoursewareId="+CoursewareId);
    }
}
