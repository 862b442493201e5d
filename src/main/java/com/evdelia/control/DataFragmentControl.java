/*
 * Requests monthly data for a company. doRequest sends strYearMonth and CompanyId from the fields
 * but takes the user id from shared preferences. onDestroy replaces BaseControl's version.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.DataFragmentBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class DataFragmentControl extends BaseControl {
    public String strYearMonth = "201708";
    public String CompanyId = "2017-08";
    public String StuId;
    private Context context;

    public DataFragmentControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.DataFragmentControl;
        this.context=context;
    }

    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("strYearMonth", strYearMonth);
        params.put("CompanyId", CompanyId);
        // Reads the stored StuId; the public StuId field is not sent.
        params.put("userId", (String) SpUtils.get(context, "StuId", ""));


        mBasesModel.doRequest(HttpUrl.getIntentenct().DataUrl, params, DataFragmentBean.class);
    }

    /**
     * Only nulls the two fields and does not call super, so the model is not detached. A later
     * doRequest sends null for both keys.
     */
    public void onDestroy() {
        strYearMonth = null;
        CompanyId = null;

    }
}
