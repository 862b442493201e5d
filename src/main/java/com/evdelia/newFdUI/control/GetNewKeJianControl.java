/*
 * Requests NewKeJianBean data from the GetDangYuKeJian path through mBasesModel.doRequest, and
 * doRequest2 builds the same request as doRequest. CompanyId and ProfessionId are read from stored
 * preferences at call time. StudyMonth, studyPlanId, userId, folderId and isFinish come from the
 * public fields, so those must be set before either method is called.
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
import com.evdelia.newFdUI.bean.NewKeJianBean;

public class GetNewKeJianControl extends BaseControl {

  public String CompanyId;
  public String ProfessionId;
  public String StudyMonth;
  public String studyPlanId;
  public String folderId;
  public String isFinish;
  public String userId;

  public GetNewKeJianControl(BaseInfo infoContext, Context mContext) {
    super(infoContext, mContext);
    this.mContext = mContext;
    mControlCode = BaseBean.ControlCode.GetNewKeJianControl;
  }

  private Context mContext;

  public void doRequest() {
    Time t = new Time("GMT+8");
    t.setToNow(); // 取得系统时间。


    RequestParams params = new RequestParams();
    // The preference key is "Company" while the parameter sent is "CompanyId"; a missing
    // preference sends "". A stored value that is not a String makes the cast throw.
    params.put("CompanyId", (String) SpUtils.get(mContext, "Company", ""));
    params.put("ProfessionId", (String) SpUtils.get(mContext, "ProfessionId", ""));
    params.put("StudyMonth", StudyMonth);
    params.put("studyPlanId", studyPlanId);
    params.put("userId", userId);
    params.put("folderId", folderId);
    // add rather than put: in RequestParams, add appends a value under the key instead of
    // replacing it, but on this fresh params object isFinish still ends up with one value.
    params.add("isFinish", isFinish);
    mBasesModel.doRequest(HttpUrl.getIntentenct().GetDangYuKeJian, params, NewKeJianBean.class);
  }


  public void doRequest2() {
    Time t = new Time("GMT+8");
    t.setToNow(); // 取得系统时间。


    RequestParams params = new RequestParams();
    params.put("CompanyId", (String) SpUtils.get(mContext, "Company", ""));
    params.put("ProfessionId", (String) SpUtils.get(mContext, "ProfessionId", ""));
    params.put("StudyMonth", StudyMonth);
    params.put("studyPlanId", studyPlanId);
    params.put("userId", userId);
    params.put("folderId", folderId);
    params.add("isFinish", isFinish);
    mBasesModel.doRequest(HttpUrl.getIntentenct().GetDangYuKeJian, params, NewKeJianBean.class);
  }

}
