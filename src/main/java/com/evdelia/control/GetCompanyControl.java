/*
 * Requests the GetCompany data for one code and parses it as ShengFenBean, the same bean the city
 * and organ lookups use. The constructor sets the ControlCode; doRequest builds the query and
 * hands it to mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ShengFenBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetCompanyControl extends BaseControl {

    private Context context;
    public GetCompanyControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetCompanyControl;
    }

    public void doRequest(String code){
        RequestParams p = new RequestParams();
        p.put("code",code);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetCompany,p, ShengFenBean.class);
    }
}
