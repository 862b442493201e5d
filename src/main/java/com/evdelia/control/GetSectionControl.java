/*
 * Sends a name to the GetSection endpoint and parses the reply as GetQiYeLieBiaoBean, the bean
 * GetQiYeLieBiaoNewControl also uses, so both replies share one shape. The constructor sets the
 * ControlCode; doRequest hands the query to mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetSectionControl extends BaseControl {

    private Context context;

    public GetSectionControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetSectionControl;
    }

    public void doRequest(String name){
        RequestParams p = new RequestParams();
        p.put("name",name);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetSection,p, GetQiYeLieBiaoBean.class);
    }
}
