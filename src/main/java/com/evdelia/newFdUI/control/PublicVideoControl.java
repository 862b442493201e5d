/*
 * Requests public videos, read as PublicVideoBean, from HttpUrl.JXJYURL joined to the
 * GetPublicVdeio path. It sends the public type field and the size argument. doRequest also stores
 * mBasesModel in the public mb field, so callers can reach the model after a request; onDestroy
 * hands cleanup to mBasesModel.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.BaseModle;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.bean.PublicVideoBean;

public class PublicVideoControl extends BaseControl {

  public String type;

  public PublicVideoControl(BaseInfo infoContext, Context mContext) {
    super(infoContext, mContext);

    mControlCode = BaseBean.ControlCode.PublicVideoControl;
  }

  public void doRequest(String size) {
    RequestParams params = new RequestParams();
    // type is read at call time, so assign it before doRequest.
    params.put("type", type);
    params.put("size", size);
    mb = mBasesModel;
    mBasesModel.GetURLRequest(HttpUrl.JXJYURL + HttpUrl.getIntentenct().GetPublicVdeio, params, PublicVideoBean.class);
  }

  public BaseModle mb;

  @Override
  public void onDestroy() {
    mBasesModel.onDestroy();
  }
}
