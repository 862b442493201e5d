/*
 * Requests the GetCity list for one code and parses it as ShengFenBean; the constructor sets this
 * control's ControlCode and doRequest passes the query to the inherited mBasesModel.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ShengFenBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetCityControl extends BaseControl {

    private Context context;

    public GetCityControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetCityControl;
    }

    public void doRequest(String code){
        RequestParams p = new RequestParams();
        // A null code is not added, so the request then carries no code parameter.
        p.put("code",code);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetCity,p, ShengFenBean.class);
    }
}
