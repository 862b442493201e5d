/*
 * Searches by ID card number within a company. The caller sets the two public fields first, and
 * the reply is parsed as SearchBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SearchBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class SearchControl extends BaseControl {

    /**
     * Must be assigned before doRequest; the value goes out under the key "IdCard".
     */
    public String Idcard;
    public String CompanyId;

    public SearchControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.SearchControl;
    }

    @Override
    public void doRequest() {

        RequestParams params = new RequestParams();

        // The field name Idcard differs in case from the key "IdCard" that the server receives.
        params.put("IdCard", Idcard);
        params.put("CompanyId", CompanyId);
        mBasesModel.doRequest(HttpUrl.getIntentenct().SearchUrl, params, SearchBean.class);
    }
}
