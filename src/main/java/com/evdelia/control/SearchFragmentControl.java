/*
 * Loads the search-fragment data for one user, identified by the public StuId field, and parses
 * the reply into SearchFragmentBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SearchFragmentBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class SearchFragmentControl extends BaseControl {

    public String StuId;

    public SearchFragmentControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.SearchFragmentControl;
    }

    @Override
    public void doRequest() {
        RequestParams params =new RequestParams();

        // Uses add instead of put; in this library add appends a value for the key. On a fresh
        // params object that gives a single userId entry carrying StuId.
        params.add("userId", StuId);

        mBasesModel.doRequest(HttpUrl.getIntentenct().SearchFragmentUrL, params, SearchFragmentBean.class);

    }
}
