/*
 * Fetches cost details for the signed-in student. doResult reads the stored student and company
 * ids from shared preferences, so callers set no fields, and posts them; the reply is a CostBean
 * tagged CostControl.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.CostBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 请求数据 传给Model请求
 */
public class CostControl extends BaseControl {
    private Context mContext;

    public CostControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.mControlCode = BaseBean.ControlCode.CostControl;
        this.mContext = context;

    }

    /**
     * Overloads, not overrides, doResult(BaseBean), so doRequest stays empty for this control.
     */
    public void doResult() {
        RequestParams params = new RequestParams();
        params.put("stuId", (String) SpUtils.get(mContext, "StuId", ""));
        params.put("companyId", (String) SpUtils.get(mContext, "Company", ""));

        mBasesModel.doRequest(HttpUrl.getIntentenct().CostDetailsURL, params, CostBean.class);
    }
}
