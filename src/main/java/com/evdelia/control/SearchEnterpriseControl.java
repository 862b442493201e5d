/*
 * Searches enterprises by name. The caller sets companyName and then calls doRequest, which posts
 * it through the inherited model.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SearchBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 按企业名称搜索接口
 */

public class SearchEnterpriseControl extends BaseControl {
    /**
     * Sent as given, with no trimming or empty check, so a null or blank name reaches the request
     * unchanged.
     */
    public String companyName;

    public SearchEnterpriseControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.SearEnterpriseControl;
    }

    @Override
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("companyName", companyName);
        // Reuses SearchBean, so this search and the ID-card search parse into the same bean type.
        mBasesModel.doRequest(HttpUrl.getIntentenct().SearchEnterpriseUrl, params, SearchBean.class);
    }
}
