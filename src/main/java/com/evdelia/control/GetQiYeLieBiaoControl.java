/*
 * Looks up GetCompanyInfo by name and parses the reply as GetQiYeBean. The constructor stores the
 * context and sets the ControlCode; doRequest sends the name through mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetQiYeLieBiaoControl extends BaseControl {
    private Context context;

    public GetQiYeLieBiaoControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetQiYeLieBiaoControl;
    }

    public void doRequest(String name){
        RequestParams p = new RequestParams();
        // The name goes out exactly as given, with no trimming; a null name is omitted.
        p.put("name",name);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetCompanyInfo,p, GetQiYeBean.class);
    }
}
