/*
 * Posts an order for one course to PostOrder and expects OrderBean. The course id is passed as an
 * argument rather than held in a field.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.OrderBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class OrderControl extends BaseControl {

	public OrderControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.OrderControl;

	}

	public void doRequest(String courseId) {


		 RequestParams requestParams = new RequestParams();
		requestParams.put("courseId", courseId);


		mBasesModel.doRequest(HttpUrl.getIntentenct().PostOrder,
				requestParams, OrderBean.class);

	}

}
