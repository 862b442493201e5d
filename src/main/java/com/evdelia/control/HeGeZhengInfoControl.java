/*
 * Requests the certificate record of the stored student. doRequest reads the student id from
 * SpUtils, sends it as "id" to CertificateURL under JXJYURL and expects HeGeZhengBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.HeGeZhengBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class HeGeZhengInfoControl extends BaseControl{
    public HeGeZhengInfoControl(BaseInfo info, Context context) {
        super(info, context);
        mControlCode = BaseBean.ControlCode.HeGeZhengInfoControl;
    }

    @Override
    public void doRequest() {
        RequestParams requestParams = new RequestParams();
        // The id is read under key "StuId" with an empty-string default, so no field needs to be
        // set before calling doRequest.
        String stid = (String) SpUtils.get(mContext, "StuId", "");
        requestParams.put("id", stid);
        mBasesModel.GetURLRequest(HttpUrl.JXJYURL+HttpUrl.getIntentenct().CertificateURL, requestParams, HeGeZhengBean.class);
    }
}
