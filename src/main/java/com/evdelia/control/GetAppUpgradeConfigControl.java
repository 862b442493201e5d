/*
 * Fetches the app upgrade configuration through the model's GetURLRequest and sends no parameters.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetAppUpgradeConfigBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetAppUpgradeConfigControl extends BaseControl{
    private Context mContext;
    public GetAppUpgradeConfigControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mContext = context;
        mControlCode = BaseBean.ControlCode.GetAppUpgradeConfigControl;

    }
    public void doRequest() {
        RequestParams params = new RequestParams();

        // Builds the full address by joining the static IP and BasePort with the instance path;
        // params stays empty.
        mBasesModel.GetURLRequest(HttpUrl.IP + HttpUrl.BasePort + HttpUrl.getIntentenct().GetAppUpgradeConfig, params, GetAppUpgradeConfigBean.class);
    }

}
