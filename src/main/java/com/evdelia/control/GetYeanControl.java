/*
 * Requests the StudyYear data for a company and profession and parses it as GETYeanBean. CompanyId
 * and ProfessionId are public fields the caller must set before doRequest, which sends them
 * through mBasesModel.doRequest; the constructor keeps no context.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GETYeanBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetYeanControl extends BaseControl {
    public String CompanyId;
    public String ProfessionId;

    public GetYeanControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.mControlCode = BaseBean.ControlCode.GetYeanControl;
    }

    public void doRequest(){
        RequestParams p = new RequestParams();
        p.put("CompanyId",CompanyId);
        p.put("ProfessionId",ProfessionId);
        mBasesModel.doRequest(HttpUrl.getIntentenct().StudyYear,p, GETYeanBean.class);
    }
}
