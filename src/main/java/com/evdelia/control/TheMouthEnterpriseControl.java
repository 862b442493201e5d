/*
 * Requests one month's enterprise summary. It sends the caller-set year-month and company id along
 * with the user id held in shared preferences, and parses the reply into SumThisEnterpriseBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SumThisEnterpriseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class TheMouthEnterpriseControl extends BaseControl {
    public String StuId;
    public String CompanyId;
    /**
     * Has no default, so it is sent as null unless assigned before doRequest.
     */
    public String strYearMonth;
    private Context context;

    public TheMouthEnterpriseControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        this.context = Ctx;
        mControlCode = BaseBean.ControlCode.TheMouthEnterpriseCOntrol;
    }

    @Override
    public void doRequest() {

        RequestParams params = new RequestParams();

        params.put("strYearMonth", strYearMonth);
        params.put("CompanyId",CompanyId);
        //用户id取自本地存储
        params.put("userId", (String) SpUtils.get(context, "StuId", ""));

        // Parses into the same SumThisEnterpriseBean as ThisMouthEnterpriseControl, though that
        // control queries a different URL with different keys.
        mBasesModel.doRequest(HttpUrl.getIntentenct().theMouthEnterpriseURL, params, SumThisEnterpriseBean.class);
    }
}
