/*
 * Fetches the classes of one plan: doRequest sends the given planId to the GetClassList path
 * through mBasesModel.GetRequest, with the reply read as ClassListBean. Unlike the GetURLRequest
 * calls elsewhere, the path is passed without the HttpUrl.JXJYURL prefix.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.bean.ClassListBean;

public class GetClassListControl extends BaseControl {
    public String userId;

    public GetClassListControl(BaseInfo infoContext, Context mContext) {
        super(infoContext, mContext);
        this.mContext = mContext;
        mControlCode = BaseBean.ControlCode.GetClassListControl;
    }

    private Context mContext;

    public void doRequest(String planId) {
        RequestParams params = new RequestParams();
        // planId is sent exactly as the caller gives it; nothing here checks it.
        params.put("planId",planId);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetClassList, params, ClassListBean.class);
    }

}
