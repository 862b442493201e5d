/*
 * Fetches the yearly study plan for one user, company, occupation and year. All four values come
 * from public fields that must be set before doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.TheYearBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class TheYearControl extends BaseControl {

    public String StuId;//用户id
    public String CompanyId;//本次企业id
    public String ProfessionId;//本次企业职业类别
    /**
     * Sent as given; its format is whatever the caller supplies.
     */
    public String StudyYear;
    public TheYearControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.TheYearControl;
    }

    @Override
    public void doRequest() {

        RequestParams params = new RequestParams();

        // Each field goes out under its own name, so a null field is passed to the params as null.
        params.put("StuId", StuId);
        params.put("CompanyId", CompanyId);
        params.put("ProfessionId", ProfessionId);
        params.put("StudyYear", StudyYear);

        mBasesModel.doRequest(HttpUrl.getIntentenct().NianFenJiHua, params, TheYearBean.class);
    }
}
