/*
 * Requests video data whose reply is parsed as PublicVideoBean, the same type PublicVideoControl
 * uses. The URL is HttpUrl.JXJYURL joined to the GetAqxxVideo path, and the RequestParams passed
 * is empty; onDestroy hands cleanup to mBasesModel.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.BaseModle;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.bean.PublicVideoBean;

public class AqxxVideoControl extends BaseControl {

    public BaseModle mb;
    public String type;

    public AqxxVideoControl(BaseInfo infoContext, Context mContext) {
        super(infoContext, mContext);

        // Set after super returns, so it overrides any code the base constructor may assign.
        mControlCode = BaseBean.ControlCode.AqxxVideoControl;
    }

    public void doRequest(String size) {
        RequestParams params = new RequestParams();
        mBasesModel.GetURLRequest(HttpUrl.JXJYURL + HttpUrl.getIntentenct().GetAqxxVideo, params, PublicVideoBean.class);
    }


    @Override
    public void onDestroy() {
        mBasesModel.onDestroy();
    }
}
