/*
 * Looks up the GetQIYELieBiao endpoint by name and parses the reply as GetQiYeLieBiaoBean. It
 * differs from GetQiYeLieBiaoControl only in endpoint and bean. The constructor sets the
 * ControlCode; doRequest passes the name to mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetQiYeLieBiaoNewControl extends BaseControl {

    private Context context;

    public GetQiYeLieBiaoNewControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetQiYeLieBiaoNewControl;
    }

    public void doRequest(String name){
        RequestParams p = new RequestParams();
        p.put("name",name);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetQIYELieBiao,p, GetQiYeLieBiaoBean.class);
    }
}
