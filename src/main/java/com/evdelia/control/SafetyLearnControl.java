/*
 * Fetches the current user's safety-learning records for a given year and type with a GET request
 * through the inherited model, parsed as SafetyLearnBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SafetyLearnBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class SafetyLearnControl extends BaseControl {
    private Context context;

    public SafetyLearnControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        this.context = Ctx;
        mControlCode = BaseBean.ControlCode.SafetyLearnControl;
    }

    /**
     * Unlike most controls here, the filters are passed as arguments instead of being set as
     * public fields first.
     */
    public void doRequest(String year, String comtype) {
        RequestParams params = new RequestParams();
        params.put("year", year);
        // The user id comes from the "StuId" preference. If no id is stored it defaults to "", so
        // an empty userId is sent.
        params.put("userId", (String) SpUtils.get(context, "StuId", ""));
        params.put("comtype", comtype);

        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetSafetylearn, params, SafetyLearnBean.class);
    }
}
