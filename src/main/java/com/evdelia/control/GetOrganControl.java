/*
 * Requests the GetOrgan list for one code and parses it as ShengFenBean, like the city and company
 * lookups. The constructor keeps the context and sets the ControlCode; doRequest passes the single
 * code to mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ShengFenBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetOrganControl extends BaseControl {
    private Context mContext;

    public GetOrganControl(BaseInfo baseInfo, Context mContext) {
        super(baseInfo, mContext);
        this.mContext = mContext;
        this.mControlCode = BaseBean.ControlCode.GetOrganControl;
    }

    public void doRequest(String code){
        RequestParams params = new RequestParams();
        params.put("code",code);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetOrgan,params,ShengFenBean.class);
    }
}
