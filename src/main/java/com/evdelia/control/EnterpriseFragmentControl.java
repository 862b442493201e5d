/*
 * Requests company figures for a month. The caller sets Company and may change strYearMonth, which
 * keeps its preset value when left alone; doRequest posts both, and the EnterpriseBean reply is
 * tagged EnterpriseControl.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.EnterpriseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class EnterpriseFragmentControl extends BaseControl{
    public String strYearMonth="201708";
    public String Company;

    public EnterpriseFragmentControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.EnterpriseControl;
    }
    public void doRequest(){
        RequestParams params = new RequestParams();
        params.put("Company", Company);
        params.put("strYearMonth", strYearMonth);
        mBasesModel.doRequest(HttpUrl.getIntentenct().EnterpriseUrl, params, EnterpriseBean.class);
    }
}
