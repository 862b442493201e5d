/*
 * Sends a vehicle number for one student, study plan and industry to the
 * GetModifyTheLicensePlateNumber endpoint. The reply is parsed as IsShowChePaiBean, the same bean
 * GetChePaiControl uses. The constructor sets the ControlCode; doRequest builds the four-field
 * query for mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.IsShowChePaiBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetModifyChePaiControl extends BaseControl {
    private Context context;

    public GetModifyChePaiControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetModifyChePaiControl;
    }


    public void doRequest(int studentId,int studyPlanId,int industryId,String vehicleNo){
        RequestParams p = new RequestParams();
        p.put("studentId",studentId);
        p.put("studyPlanId",studyPlanId);
        p.put("industryId",industryId);
        // vehicleNo is passed through unchecked; a null one is not added to the query.
        p.put("vehicleNo",vehicleNo);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetModifyTheLicensePlateNumber,p,IsShowChePaiBean.class);
    }
}
