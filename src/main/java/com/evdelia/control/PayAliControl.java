/*
 * Requests payment data from PostPayAli for a goods id and a vip value, and expects AliPayBean.
 * Both values are passed to doResult on each call.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.AliPayBean;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class PayAliControl extends BaseControl {

	public String NoticeId;
	public String NoticeType;
	public String StuId;

	private Context mContext;

	public PayAliControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.PayAliControl;
		this.mContext = context;

	}

	public void doResult(String goodsId,int vip) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("goodsId", goodsId);
		// vip is an int that RequestParams sends as its decimal text, so 1 becomes "1".
		requestParams.put("vip",vip);


		mBasesModel.doRequest(HttpUrl.getIntentenct().PostPayAli,
				requestParams, AliPayBean.class);

	}
}
