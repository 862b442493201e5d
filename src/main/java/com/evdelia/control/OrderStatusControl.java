/*
 * Sends an order number and its new status to PostOrderStatus through doResult. The reply is read
 * as the plain BaseBean type.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class OrderStatusControl extends BaseControl {

    private Context mContext;

    public OrderStatusControl(BaseInfo info, Context context) {
        super(info, context);
        mControlCode = BaseBean.ControlCode.OrderStatusControl;
        this.mContext = context;

    }

    /**
     * Both values arrive per call as strings and no request fields are kept, so each call builds
     * its own params.
     */
    public void doResult(String number, String status) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("number", number);
        requestParams.put("status", status);
        mBasesModel.doRequest(HttpUrl.getIntentenct().PostOrderStatus,
                requestParams, BaseBean.class);

    }
}
