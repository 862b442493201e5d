/*
 * Posts a plan id to PostSafetylearnPay and expects InfoBean. The id is passed to doRequest rather
 * than stored in a field.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.InfoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class PostOrderAddControl extends BaseControl{
    private Context mContext;

    public PostOrderAddControl(BaseInfo info, Context context) {
        super(info, context);
        this.mContext = context;
        mControlCode = BaseBean.ControlCode.PostOrderAddControl;
    }

    public void doRequest(int id){
        RequestParams requestParams = new RequestParams();
        // The int id is sent under "planId" as its decimal text, so 42 becomes "42".
        requestParams.put("planId", id);
        mBasesModel.doRequest(HttpUrl.getIntentenct().PostSafetylearnPay,
                requestParams, InfoBean.class);

    }
}
