/*
 * Requests the train list, parsed as TrainListBean, from the GetTrainList path through
 * mBasesModel.GetRequest.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.bean.TrainListBean;

public class TrainListControl extends BaseControl {

  /**
   * These three fields start as "" and are sent as they stand, so any field left unset goes out as
   * an empty string rather than null.
   */
  public String source="";
  public String type="";
  public String comtype="";
  public TrainListControl(BaseInfo infoContext, Context mContext) {
    super(infoContext, mContext);
    mControlCode = BaseBean.ControlCode.TrainListControl;
  }

  public void doRequest() {
    RequestParams params = new RequestParams();
    params.put("source",source);
    params.put("type",type);
    params.put("comtype",comtype);
    mBasesModel.GetRequest(HttpUrl.getIntentenct().GetTrainList, params, TrainListBean.class);
  }
}
