/*
 * Requests a value from the getParamsByKey endpoint and parses the reply as SecondBean. The
 * constructor keeps the context and sets the ControlCode. doRequest then puts a fixed key string
 * into a new query and hands it to mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SecondBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetPamrasByKeyControl extends BaseControl {

    private Context context;

    public GetPamrasByKeyControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetPamrasByKeyControl;
    }

    public void doRequest(String key){
        RequestParams p = new RequestParams();
        p.put("key","alrldbtgz");
        mBasesModel.GetRequest(HttpUrl.getIntentenct().getParamsByKey,p, SecondBean.class);
    }
}
