/*
 * Requests the JianGuanList1 list for a month range by sending startMonth and endMonth, and
 * expects JianGuanListBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.JianGuanListBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class JianGuanControl extends BaseControl {
    /**
     * Both months start as fixed values in year-dash-month form. To query another range, callers
     * assign new values before doRequest.
     */
    public String startMonth = "2017-06";
    public String endMonth = "2017-08";

    public JianGuanControl(BaseInfo info, Context context) {
        super(info, context);
        mControlCode = BaseBean.ControlCode.JianGuanControl;
    }

    @Override
    public void doRequest() {


        RequestParams requestParams = new RequestParams();
        requestParams.put("startMonth", startMonth);
        requestParams.put("endMonth", endMonth);
        mBasesModel.doRequest(HttpUrl.getIntentenct().JianGuanList1, requestParams, JianGuanListBean.class);
    }
}
