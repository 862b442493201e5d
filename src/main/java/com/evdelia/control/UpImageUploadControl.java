/*
 * Uploads an image string to the image-upload endpoint and parses the reply as ImgUpBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ImgUpBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class UpImageUploadControl extends BaseControl {

    public String ImageDate;

    public UpImageUploadControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode= BaseBean.ControlCode.UpImageUploadControl;

    }

    @Override
    public void doRequest() {

        RequestParams params =new RequestParams();

        // Sent exactly as assigned, with no plus-sign conversion in either direction, unlike the
        // other image controls.
        params.put("imageDate", ImageDate);

        mBasesModel.doRequest(HttpUrl.getIntentenct().UpImageUpload, params, ImgUpBean.class);
    }
}
