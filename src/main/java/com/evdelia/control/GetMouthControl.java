/*
 * Requests GetMouth data for a study year and company and parses it as GetMouthBean. StudyYear and
 * CompanyId are public fields the caller sets before doRequest, which sends them through
 * mBasesModel.doRequest; the constructor keeps no context of its own.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetMouthBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetMouthControl extends BaseControl {
    public String StudyYear;
    public String CompanyId;

    public GetMouthControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.mControlCode = BaseBean.ControlCode.GetMouthControl;
    }

    public void doRequest(){
        RequestParams p = new RequestParams();
        p.put("StudyYear",StudyYear);
        p.put("CompanyId",CompanyId);
        mBasesModel.doRequest(HttpUrl.getIntentenct().GetMouth,p, GetMouthBean.class);
    }
}
