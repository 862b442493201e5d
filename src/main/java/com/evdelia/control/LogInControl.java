/*
 * Sends the userName and passWord fields to the LogIn endpoint under JXJYURL and expects LogBean1.
 * Both fields must be set before doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.LogBean1;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 管理类
 */
public class LogInControl extends BaseControl {

	public String userName;//用户名
	public String passWord;//密码

	public LogInControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.LoginControl;

	}

	@Override
	public void doRequest() {


		 RequestParams requestParams = new RequestParams();
		requestParams.put("userName", userName);
		requestParams.put("passWord", passWord);

		// Calls doURLRequest with JXJYURL prepended here, whereas most sibling controls pass the
		// HttpUrl path alone to doRequest.
		mBasesModel.doURLRequest(HttpUrl.JXJYURL+HttpUrl.getIntentenct().LogIn,
			requestParams, LogBean1.class);
	}

}
