/*
 * Requests enterprise completion data for a month. The caller sets strMonth and then calls
 * doRequest to post it; Destory releases the month and the model.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.FinishEnterpriseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class FinishEnterpriseControl extends BaseControl{
    public String strMonth;

    public FinishEnterpriseControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.FinishEnterpriseControl;
    }
    public void doRequest(){

        RequestParams params = new RequestParams();
        params.put("strMonth", strMonth);
        mBasesModel.doRequest(HttpUrl.getIntentenct().FinishEnterpriseUrl, params,FinishEnterpriseBean.class);
    }
    /**
     * After this call, doRequest and the inherited onDestroy both throw NullPointerException,
     * because each one dereferences mBasesModel.
     */
    public void Destory(){
       this.strMonth = null;
        mBasesModel = null;
    }
}
