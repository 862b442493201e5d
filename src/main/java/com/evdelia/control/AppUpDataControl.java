/*
 * Asks the server whether a newer app build exists. The caller sets VersonName, then doResult
 * posts it with the fixed app and project codes through doRequest2, and the reply is parsed as
 * AppUpdateBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.AppUpdateBean;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 请求数据 传给Model请求
 */
public class AppUpDataControl extends BaseControl {
    public String VersonName;
    public String appCode;
    public AppUpDataControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.mControlCode = BaseBean.ControlCode.AppUpDataControl;
    }
    /**
     * Overloads doResult(BaseBean) to send the request; appCode is not read here.
     */
    public void doResult() {
        RequestParams params = new RequestParams();
        params.put("apkCode", "AQ_FD_XX");
        params.put("apkVersion",VersonName);
        params.put("projectName","AQ_FD_XX");

        LogUtils.e("====",HttpUrl.getIntentenct().GetVidoTime+"="+params);
        mBasesModel.doRequest2(HttpUrl.getIntentenct().AppUpData, params, AppUpdateBean.class);
    }
}
