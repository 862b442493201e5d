/*
 * Requests the order list through mBasesModel.doURLRequest, with the reply read as OrderNewBean.
 * The URL is HttpUrl.JXJYURL joined to the GetOrderList path. doRequest takes no input and passes
 * an empty RequestParams.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.bean.OrderNewBean;

public class OderListControl extends BaseControl {
    public OderListControl(BaseInfo infoContext, Context mContext) {
        super(infoContext, mContext);
        mControlCode = BaseBean.ControlCode.OderListControl;
    }

    public void doRequest() {
        RequestParams params = new RequestParams();
        mBasesModel.doURLRequest(HttpUrl.JXJYURL + HttpUrl.getIntentenct().GetOrderList, params, OrderNewBean.class);
    }
}
