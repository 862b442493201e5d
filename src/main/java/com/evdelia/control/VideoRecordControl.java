/*
 * The caller fills the public string fields before calling doRequest. doRequest packs them into
 * request parameters and passes them to the shared model with the record URL, naming
 * VideoRecordBean as the type the reply is parsed into.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.VideoRecordBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 上传播放记录: one play session of a video or PDF (times in ms, ValidCount as the caller counts).
 */
public class VideoRecordControl extends BaseControl {

    public String StudyPlanId;
    public String StuId;
    public String VidoId;
    public String ValidCount;
    public String PlayStartTime;
    public String PlayEndTime;
    public String StudyMonth;

    public VideoRecordControl(BaseInfo info, Context context) {
        super(info, context);
        // The control code can only be assigned after super(...), since Java runs the base
        // constructor first.
        mControlCode = BaseBean.ControlCode.VieoRecordControl;
    }

    @Override
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("StudyPlanId", StudyPlanId);
        params.put("StuId", StuId);
        // The VidoId field is sent under the key VideoId.
        params.put("VideoId", VidoId);
        params.put("ValidCount", ValidCount);
        params.put("PlayStartTime", PlayStartTime);
        params.put("PlayEndTime", PlayEndTime);
        params.put("StudyMonth", StudyMonth);
        mBasesModel.doRequest(HttpUrl.getIntentenct().VideoRecordURL, params, VideoRecordBean.class);
    }
}
