/*
 * Collects ten study-record values, covering user, company, industry, plan, month, basic and valid
 * hours, video, courseware and play start, in public fields set by the caller. doPost packs them
 * into request parameters.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;

/**
 * 修改学时
 */

public class UpdateValidReasonControl extends BaseControl {

    public  String  StuId;
    public  String  CompanyId;
    public  String  IndustryId;
    public  String  StudyPlanId;
    public  String  StudyMonth;
    public  String  BasicsHours;
    public  String  ValidHours;
    /**
     * Spelled VidoId, and put into the params under that same spelling.
     */
    public  String  VidoId;
    public  String  CoursewareId;
    public  String  StartPlayTime;

    public UpdateValidReasonControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode= BaseBean.ControlCode.UpdateValidReasonControl;
    }

    /**
     * Named doPost rather than overriding doRequest, so callers must invoke it by this name.
     */
    public void doPost(){

        RequestParams params =new RequestParams();
        // Each value goes out under its own field name, and none is checked for null or format
        // before being added.
        params.put("StuId",StuId);
        params.put("CompanyId",CompanyId);
        params.put("IndustryId",IndustryId);
        params.put("StudyPlanId",StudyPlanId);
        params.put("StudyMonth",StudyMonth);
        params.put("BasicsHours",BasicsHours);
        params.put("ValidHours",ValidHours);
        params.put("VidoId",VidoId);
        params.put("CoursewareId",CoursewareId);
        params.put("StartPlayTime",StartPlayTime);
    }

}
