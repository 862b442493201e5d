/*
 * Requests KeJian data for one study plan and user through mBasesModel.doRequest and parses it as
 * GetKeJianBean. userId and StudyPlanId are public fields the caller fills before doRequest;
 * companyId is read from SpUtils under the Company key with the saved context.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetKeJianBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetKeJianControl extends BaseControl {

    public String userId;
    public String StudyPlanId;
    private Context mContext;

    public GetKeJianControl(BaseInfo baseInfo, Context mContext) {
        super(baseInfo, mContext);
        this.mContext = mContext;
        this.mControlCode = BaseBean.ControlCode.GetKeJianControl;
    }

    public void doRequest(){
        RequestParams p = new RequestParams();
        // Both fields are sent as they stand; one that is still null is left out of the query.
        p.put("StudyPlanId",StudyPlanId);
        p.put("userId",userId);
        p.put("companyId",(String) SpUtils.get(mContext,"Company",""));
        mBasesModel.doRequest(HttpUrl.getIntentenct().GetKejina,p, GetKeJianBean.class);
    }

}
