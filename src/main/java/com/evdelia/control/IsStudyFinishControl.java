/*
 * Sends the StudentId and StudyPlanId fields to StudyFinishURL and expects IsStudyFinishBean. Both
 * fields must be set before doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.IsStudyFinishBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class IsStudyFinishControl extends BaseControl {

	public String StudentId;
	public String StudyPlanId;

	public IsStudyFinishControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.StduyFinishControl;

	}

	@Override
	public void doRequest() {

		RequestParams requestParams = new RequestParams();
		requestParams.put("StudentId", this.StudentId);
		requestParams.put("StudyPlanId", this.StudyPlanId);
		// Unlike the sibling controls, this request goes through the model's doRequest4 rather
		// than doRequest.
		mBasesModel.doRequest4(HttpUrl.getIntentenct().StudyFinishURL,
				requestParams, IsStudyFinishBean.class);
	}

}
