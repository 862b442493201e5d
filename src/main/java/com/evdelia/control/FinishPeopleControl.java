/*
 * Requests a page of people for a month and company, filtered by completion state. The caller sets
 * isFinish and the paging ints, which stay 0 if left unset.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.FinishPeopleBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class FinishPeopleControl extends BaseControl{
    public String strYearMonth="201708";
    public String CompanyId = "2017-08";
    public String isFinish;
    public int PageIndex;
    public int PageSize;

    public FinishPeopleControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.FinishPeopleControl;
    }
    public void doRequest(){
        RequestParams params = new RequestParams();
        params.put("strYearMonth", strYearMonth);
        params.put("CompanyId", CompanyId);
        params.put("isFinish", isFinish);
        params.put("PageIndex", PageIndex);
        params.put("PageSize", PageSize);

        mBasesModel.doRequest(HttpUrl.getIntentenct().FinishPeopleUrl, params,FinishPeopleBean.class);
    }

    /**
     * Replaces BaseControl.onDestroy and does not call it, so the model stays attached and only
     * the two strings are cleared.
     */
    public void onDestroy(){
        strYearMonth=null;
        CompanyId=null;

    }
}
