/*
 * Asks the GetChePai endpoint for data tied to one student, study plan and industry, and parses
 * the reply as IsShowChePaiBean. The constructor tags the control with its ControlCode, then
 * doRequest builds the query and passes it to the inherited mBasesModel.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.IsShowChePaiBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetChePaiControl extends BaseControl {

    private Context context;

    public GetChePaiControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetChePaiControl;
    }

    public void doRequest(int studentId,int studyPlanId,int industryId){
        RequestParams p = new RequestParams();
        // Ints are stored as decimal strings, so an id of 0 is still sent.
        p.put("studentId",studentId);
        p.put("studyPlanId",studyPlanId);
        p.put("industryId",industryId);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetChePai,p,IsShowChePaiBean.class);
    }
}
