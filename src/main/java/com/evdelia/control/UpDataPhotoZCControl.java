/*
 * Uploads an image string to the UpDataPhotoZC endpoint after escaping its plus signs, and parses
 * the reply as ImgUpBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ImgUpBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class UpDataPhotoZCControl extends BaseControl {
    public String StuId;
    public String ImageDate;
    public UpDataPhotoZCControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.UpDataPhotoZCControl;
    }

    @Override
    public void doRequest() {
        RequestParams params =new RequestParams();

        // Sent under the lowercase key "imageDate", with "+" turned into "%2B". A null ImageDate
        // throws here, before any request is made.
        params.put("imageDate", ImageDate.replace("+","%2B"));

        mBasesModel.doRequest(HttpUrl.getIntentenct().UpDataPhotoZC, params, ImgUpBean.class);

    }
}
