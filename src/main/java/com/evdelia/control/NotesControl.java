/*
 * Sends user_id and userType to NotesURL and expects NotesBean. The caller sets both fields before
 * doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.NotesBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class NotesControl extends BaseControl {

	public String user_id;
	public String userType;


	public NotesControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.NotesControl11;

	}

	@Override
	public void doRequest() {

		 RequestParams requestParams = new RequestParams();
		// user_id is sent under the key "Id", not under its field name.
		requestParams.put("Id", user_id);
		requestParams.put("userType", userType);

		mBasesModel.doRequest(HttpUrl.getIntentenct().NotesURL,requestParams, NotesBean.class);
		

	}

}
