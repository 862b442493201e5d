/*
 * Uploads an image string to the base64 upload endpoint, parsing the reply as UpLoadPhotoBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.UpLoadPhotoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class UpImageNewControl extends BaseControl{

    public String ImageDate;

    public UpImageNewControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        mControlCode = BaseBean.ControlCode.UpImageNewControl;
    }

    @Override
    public void doRequest() {
        RequestParams params = new RequestParams();
        // This does the reverse of the photo controls: every "%2B" is turned back into "+", so
        // "ab%2Bc" is sent as "ab+c". A null ImageDate throws NullPointerException.
        params.put("imageDate",ImageDate.replace("%2B","+"));

        mBasesModel.doRequest(HttpUrl.getIntentenct().UploadBase64, params, UpLoadPhotoBean.class);
    }
}
