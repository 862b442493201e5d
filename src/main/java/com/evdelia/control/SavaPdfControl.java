/*
 * Holds video, user, play-time, study-plan and courseware identifiers in public fields set by the
 * caller. doRequest logs all five and packs three of them into request parameters, and onDestley
 * releases the fields and the model reference.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.BaseBean;

public class SavaPdfControl extends BaseControl {

    public String VidoId;
    public String StuId;
    public String StartPlayTime;
    public String StudyPlanId;
    public String CoursewareId;
    public SavaPdfControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode= BaseBean.ControlCode.SavePdfControl;
    }

    @Override
    public void doRequest() {

        RequestParams params =new RequestParams();
        // The pieces are joined with no separators, so each value runs straight into the next
        // label in the log line.
        LogUtils.e("=========参数","===VidoId="+VidoId+
                "StuId="+StuId+
                "StartPlayTime="+StartPlayTime+
                "StudyPlanId="+StudyPlanId+
                "CoursewareId="+CoursewareId);
        // The field VidoId goes out under the key "VideoId".
        params.put("VideoId",VidoId);
        params.put("StuId",StuId);
        params.put("StudyPlanId",StudyPlanId);
    }


    /**
     * Nulls every id and the inherited model, so this instance should not be used for requests
     * after this call.
     */
    @Override
    public void onDestley() {

        VidoId = null;
        StuId = null;
        StartPlayTime = null;
        StudyPlanId = null;
        CoursewareId = null;
        mBasesModel = null;
    }
}
