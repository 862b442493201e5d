/*
 * Sends studyPlanId, userId and courseid from its public fields to the setFilePlayNotes path
 * through mBasesModel.doRequest, with the reply read as OrderBean. Set all three fields before
 * calling doRequest; they are sent as they stand and keep their values across calls.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.OrderBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class SetFilePlayNotesControl extends BaseControl {
    public String studyPlanId;
    public String userId;
    public String courseid;

    public SetFilePlayNotesControl(BaseInfo infoContext, Context mContext) {
        super(infoContext, mContext);
        this.mContext = mContext;
        mControlCode = BaseBean.ControlCode.SetFilePlayNotesControl;
    }

    private Context mContext;

    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studyPlanId", studyPlanId);
        params.put("userId", userId);
        params.put("courseid",courseid);
        mBasesModel.doRequest(HttpUrl.getIntentenct().setFilePlayNotes, params, OrderBean.class);
    }

}
