/*
 * Changes a password by sending the user id, the old and new passwords and an update type, all
 * taken from public fields set by the caller. The reply is parsed as ForGetPassBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ForGetPassBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class SetPassControl extends BaseControl {
    /**
     * Passed through as given; this class neither checks it nor uses it to choose a branch.
     */
    public String UpdateType;
    public String StuId;
    public String OldPassWord;
    public String NewPassWord;

    public SetPassControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.SetPassControl;
    }

    @Override
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("StuId",StuId);
        // Both passwords go out as plain field values, with no hashing or comparison done here.
        params.put("OldPassWord",OldPassWord);
        params.put("NewPassWord",NewPassWord);
        params.put("UpdateType",UpdateType);

        mBasesModel.doRequest(HttpUrl.getIntentenct().setPass, params, ForGetPassBean.class);
    }
}
