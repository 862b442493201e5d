/*
 * Uploads a user's photo as an image string together with the user id, and parses the reply as
 * UpLoadPhotoBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.UpLoadPhotoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class UpDataPhotoControl extends BaseControl {

    public String StuId;
    public String ImageDate;

    public UpDataPhotoControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.UpDataPhoteControl;
    }

    @Override
    public void doRequest() {

        RequestParams params = new RequestParams();

        params.put("StuId", StuId);
        // Every "+" becomes "%2B" before sending, so "ab+c" is sent as "ab%2Bc". A null ImageDate
        // throws NullPointerException here.
        params.put("ImageDate", ImageDate.replace("+","%2B"));

        mBasesModel.doRequest(HttpUrl.getIntentenct().UploadStudentimgBody, params, UpLoadPhotoBean.class);

        // Logs the params only after the request has been handed to the model.
        LogUtils.e("=========参数22","==="+params);
    }
}
