/*
 * Queries the same JianGuanList1 endpoint as JianGuanControl, but for one month and company, and
 * reads the reply as JianGuanListBean1. doRequest sends strYearMonth and CompanyId, plus the
 * stored student id as "userId". destory clears this state afterwards.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.JianGuanListBean1;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class JianGuanControl1 extends BaseControl {

    private Context context;
    /**
     * Uses a six-digit year-month form with no separator and starts from a fixed default.
     */
    public String strYearMonth="201706";
    public String CompanyId;
    public String StuId;

    public JianGuanControl1(BaseInfo info, Context context) {
        super(info, context);
        mControlCode = BaseBean.ControlCode.JianGuanControl1;
        this.context=context;
    }

    @Override
    public void doRequest() {


        RequestParams requestParams = new RequestParams();
        requestParams.put("strYearMonth", this.strYearMonth);
        requestParams.put("CompanyId", CompanyId);
        // The user id comes from SpUtils key "StuId" with an empty default, not from the StuId
        // field.
        requestParams.put("userId", (String) SpUtils.get(context,"StuId",""));

        mBasesModel
                .doRequest(HttpUrl.getIntentenct().JianGuanList1,
                        requestParams, JianGuanListBean1.class);
    }

    /**
     * After destory, mBasesModel is null, so a later doRequest on this instance throws
     * NullPointerException.
     */
    public void destory(){
        this.strYearMonth=null;
        this.CompanyId=null;
        this.mBasesModel=null;
    }
}
