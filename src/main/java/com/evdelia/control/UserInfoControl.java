/*
 * Looks up the logged-in user's account details by the id held in shared preferences, and parses
 * the reply into LoginBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.LoginBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 根据学员的id查询账号信息的接口
 */

public class UserInfoControl extends BaseControl {
    public UserInfoControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode= BaseBean.ControlCode.UserInfoControl;
    }

    @Override
    public void doRequest() {
        RequestParams params =new RequestParams();
        // The key here is lowercase "stuId", while the preference key is "StuId". The value is ""
        // when nothing is stored.
        params.put("stuId", (String) SpUtils.get(mContext, "StuId",""));
        // Builds the full URL by putting HttpUrl.JXJYURL in front of the GetUserInfo path, and
        // sends it through the model's GetURLRequest rather than doRequest.
        mBasesModel.GetURLRequest(HttpUrl.JXJYURL+HttpUrl.getIntentenct().GetUserInfo,params,LoginBean.class);

    }
}
