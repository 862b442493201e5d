/*
 * Sends a signature photo value to UpdateSignaturephoto and expects ImgUpSignatureBean. Callers
 * set ImagePath and then call doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ImgUpSignatureBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class ModifyImageUploadControl extends BaseControl {

    public String ImagePath;//图像路径

    public ModifyImageUploadControl(BaseInfo info, Context context) {
        super(info, context);
        mControlCode = BaseBean.ControlCode.ModifyImageUploadControl;
    }

    @Override
    public void doRequest() {

        RequestParams requestParams = new RequestParams();
        // ImagePath is put as a plain string under "signaturephoto", so the request carries the
        // path text, not the file's bytes.
        requestParams.put("signaturephoto", this.ImagePath);

        mBasesModel.doRequest(HttpUrl.getIntentenct().UpdateSignaturephoto,
                requestParams, ImgUpSignatureBean.class);
    }

}
