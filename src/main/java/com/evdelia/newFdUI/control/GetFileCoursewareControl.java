/*
 * Fetches file courseware for one study plan and user, with the reply read as FileCoursewareBean.
 * Callers must set the public studyPlanId and userId fields before calling doRequest, which copies
 * them into the request. The fields persist, so later calls reuse the last values unless they are
 * reassigned.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.bean.FileCoursewareBean;

public class GetFileCoursewareControl extends BaseControl {
    public String studyPlanId;
    public String userId;

    public GetFileCoursewareControl(BaseInfo infoContext, Context mContext) {
        super(infoContext, mContext);
        this.mContext = mContext;
        mControlCode = BaseBean.ControlCode.GetFileCoursewareControl;
    }

    private Context mContext;

    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studyPlanId", studyPlanId);
        params.put("userId", userId);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().getFileCourseware, params, FileCoursewareBean.class);
    }

}
