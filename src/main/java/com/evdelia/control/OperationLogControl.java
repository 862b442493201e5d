/*
 * Posts an operation log entry to operationlogController and expects OperationLogBean. doResult
 * takes both strings per call, and the class stores no request fields.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.OperationLogBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class OperationLogControl	extends BaseControl{

	private Context mContext;


	public OperationLogControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.OperationLogControl;
		this.mContext = context;

	}

	/**
	 * The content argument goes out as "oldcontent" and button as "newcontent", so argument names
	 * do not match the keys.
	 */
	public void doResult(String content,String button) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("oldcontent",content);
		requestParams.put("newcontent",button);


		mBasesModel.doRequest(HttpUrl.getIntentenct().operationlogController,
				requestParams, OperationLogBean.class);

	}
}
