/*
 * Requests the unread count for the stored user from getIndexNotReadCount and expects
 * NotReadCountBean. The entry point is doResult, which reads the user and company ids from SpUtils
 * and adds usertype.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.NotReadCountBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class NotReadCountControl extends BaseControl {
	/**
	 * Defaults to "0" and is sent as "userType". Assign a different value before doResult to query
	 * another user type.
	 */
	public String usertype = "0";

	private Context mContext;

	public NotReadCountControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.NotReadCountControl;
		this.mContext = context;

	}

	public void doResult() {

		RequestParams requestParams = new RequestParams();

		requestParams.put("UserId", (String) SpUtils.get(mContext, "StuId", ""));
		// The company id is read under SpUtils key "Company", not "CompanyId". Both this lookup
		// and the one above default to an empty string.
		requestParams.put("CompanyId", (String) SpUtils.get(mContext, "Company", ""));

		requestParams.put("userType", usertype);

		mBasesModel.doRequest(HttpUrl.getIntentenct().getIndexNotReadCount, requestParams,
				NotReadCountBean.class);
	}
}
