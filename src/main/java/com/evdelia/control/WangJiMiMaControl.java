/*
 * Sends the two public fields, which the caller sets first, as IdCard and CertificateNumber to the
 * forgot-password URL through the shared model. The reply is parsed as WangJIMiMaBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.WangJIMiMaBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 忘记密码: finds the learner by ID card and certificate (phone) number.
 */
public class WangJiMiMaControl extends BaseControl {

    public String IdCard;
    public String CertificateNumber;

    public WangJiMiMaControl(BaseInfo info, Context context) {
        super(info, context);
        // This is assigned after super(...), since Java runs the base constructor first.
        mControlCode = BaseBean.ControlCode.WangJiMiMaControl;
    }

    @Override
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("IdCard", IdCard);
        params.put("CertificateNumber", CertificateNumber);
        mBasesModel.doRequest(HttpUrl.getIntentenct().WangjiMiMA, params, WangJIMiMaBean.class);
    }
}
