/*
 * Requests a head-count summary for a year-month and company. Together with those, it sends the
 * user id held in shared preferences, and the reply is parsed into SumThePeopleBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SumThePeopleBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class SumThePeopleControl extends BaseControl {

    /**
     * Preset defaults that are sent unless overwritten; onDestroy sets both to null.
     */
    public String strYearMonth = "201708";
    public String CompanyId = "2017-08";
    private Context context;
    public String StuId;

    public SumThePeopleControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        this.context = Ctx;
        mControlCode = BaseBean.ControlCode.SumThePeopleControl;
    }

    @Override
    public void doRequest() {

        RequestParams params = new RequestParams();

        params.put("strYearMonth", strYearMonth);
        params.put("CompanyId", CompanyId);
        // The id is taken from the "StuId" preference, defaulting to "", and not from the public
        // StuId field.
        params.put("userId",(String) SpUtils.get(context,"StuId",""));
        mBasesModel.doRequest(HttpUrl.getIntentenct().SumThePeopleURL, params, SumThePeopleBean.class);
    }


    /**
     * Clears only the two query fields; the stored context is left in place.
     */
    @Override
    public void onDestroy() {
        strYearMonth = null;
        CompanyId = null;
    }
}
