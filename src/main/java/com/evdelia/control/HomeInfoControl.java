/*
 * Sends the student, company and profession ids held in public fields to the HomeInfo endpoint and
 * expects HomeInfoBean. Callers assign StuId, CompanyId and ProfessionId before doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.HomeInfoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class HomeInfoControl extends BaseControl {
	

	public String StuId;
	public String CompanyId;
	public String ProfessionId;

	public HomeInfoControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.HomeInfoControl;
	}

	@Override
	public void doRequest() {

		RequestParams requestParams = new RequestParams();

		requestParams.put("StuId", this.StuId);
		requestParams.put("CompanyId", this.CompanyId);
		requestParams.put("ProfessionId", this.ProfessionId);
		// Logs the endpoint and the rendered params at error level before the request is sent, so
		// the three ids appear in log output on every call.
		LogUtils.e("====honmeinfo", HttpUrl.getIntentenct().HomeInfo + "=" + requestParams);
		mBasesModel.doRequest(HttpUrl.getIntentenct().HomeInfo, requestParams, HomeInfoBean.class);
	}
}
