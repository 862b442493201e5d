/*
 * Requests the current month's enterprise summary for the logged-in user. Its only input is the id
 * read from shared preferences.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SumThisEnterpriseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class ThisMouthEnterpriseControl extends BaseControl {

    public ThisMouthEnterpriseControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.ThisMouthEnterpsControl;
    }

    @Override
    public void doRequest() {

        RequestParams params =new RequestParams();
        //获取到的本地存储数据写进去中，用于发送请求
          params.put("ID", (String) SpUtils.get(mContext,"StuId",""));

        mBasesModel.doRequest(HttpUrl.getIntentenct().SumThisEnterpriseURL, params, SumThisEnterpriseBean.class);
        }
}
