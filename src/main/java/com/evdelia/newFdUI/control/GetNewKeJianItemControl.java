/*
 * Requests KeJianItemBean data from the getMonthCoursewares0810 path through
 * mBasesModel.doRequest, using the same parameter set as GetNewKeJianControl. Company and
 * profession are read from preferences when doRequest runs. StudyMonth, studyPlanId, userId,
 * folderId and isFinish come from public fields, which must be assigned first.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;
import android.text.format.Time;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.bean.KeJianItemBean;

public class GetNewKeJianItemControl extends BaseControl {

    public String CompanyId;
    public String ProfessionId;
    public String StudyMonth;
    public String studyPlanId;
    public String folderId;
    public String isFinish;
    public String userId;

    public GetNewKeJianItemControl(BaseInfo infoContext, Context mContext) {
        super(infoContext, mContext);
        this.mContext = mContext;
        mControlCode = BaseBean.ControlCode.GetNewKeJianItemControl;
    }

    private Context mContext;

    public void doRequest() {
        Time t = new Time("GMT+8");
        t.setToNow(); // 取得系统时间。


        RequestParams params = new RequestParams();
        // Reads the "Company" and "ProfessionId" preferences; either one missing is sent as "".
        params.put("CompanyId", (String) SpUtils.get(mContext, "Company", ""));
        params.put("ProfessionId", (String) SpUtils.get(mContext, "ProfessionId", ""));
        params.put("StudyMonth", StudyMonth);
        params.put("studyPlanId",studyPlanId);
        params.put("userId",userId);
        params.put("folderId", folderId);
        params.add("isFinish", isFinish);
        mBasesModel.doRequest(HttpUrl.getIntentenct().getMonthCoursewares0810,params,KeJianItemBean.class);
    }

}
