/*
 * Requests study-completion figures for a month and company, and parses the reply as
 * StudyFinishBean. onDestroy clears both inputs.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.StudyFinishBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class StudyFinishControl extends BaseControl {

    /**
     * Both fields start with preset strings that are sent unless the caller overwrites them before
     * doRequest.
     */
    public String strYearMonth = "201708";
    public String CompanyId = "2017-08";

    public StudyFinishControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.StudyFinishControl;
    }

    @Override
    public void doRequest() {

        RequestParams params = new RequestParams();

        // strYearMonth goes out under the key "strMonth" and CompanyId under "Company", not under
        // the field names.
        params.put("strMonth", strYearMonth);

        params.put("Company", CompanyId);

        mBasesModel.doRequest(HttpUrl.getIntentenct().StudyFinishURl, params, StudyFinishBean.class);
    }


    /**
     * After this call both fields are null, so a later doRequest would send null values.
     */
    @Override
    public void onDestroy() {
        strYearMonth = null;
        CompanyId = null;
    }
}
