/*
 * Requests payment data from PostPayWx for a goods id and a vip value, and expects WXPayBean. Both
 * values are passed to doResult on each call.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.WXPayBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class PayWxControl extends BaseControl {

	public String NoticeId;
	public String NoticeType;
	public String StuId;

	private Context mContext;

	public PayWxControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.PayWxControl;
		this.mContext = context;

	}

	public void doResult(String goodsId,int vip) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("goodsId", goodsId);
		requestParams.put("vip",vip);

		// The params are the same as in PayAliControl; only the endpoint and the response type
		// differ.
		mBasesModel.doRequest(HttpUrl.getIntentenct().PostPayWx,
				requestParams, WXPayBean.class);

	}
}
