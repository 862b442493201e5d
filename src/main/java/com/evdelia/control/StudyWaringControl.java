/*
 * Fetches the overall study-warning data with a GET request and no parameters, parsing the reply
 * as WaringBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.WaringBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 预警总接口
 */

public class StudyWaringControl extends BaseControl{

    public StudyWaringControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.StudyWaringControl;
    }

    @Override
    public void doRequest() {

        // The params object stays empty, so no user or company id is sent and the server decides
        // the scope on its own.
        RequestParams params = new RequestParams();
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetStudyWaring, params, WaringBean.class);
    }
}
