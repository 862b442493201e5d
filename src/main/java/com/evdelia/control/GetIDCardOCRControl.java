/*
 * Sends an image to the ID card OCR endpoint and parses the result as OCRIdCardBean. It is built
 * from BaseOCRInfo and uses mBasesModel.OCRdoRequest; the caller sets ImageDate before calling
 * doResult.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseOCRInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.OCRIdCardBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetIDCardOCRControl extends BaseControl {
    public String ImageDate;

    public GetIDCardOCRControl(BaseOCRInfo ocrInfo, Context mContext) {
        super(ocrInfo, mContext);
        this.mControlCode = BaseBean.ControlCode.OCRIdCardBean;
    }

    public void doResult() {

        RequestParams params = new RequestParams();
        // Each literal %2B becomes +, so "ab%2Bcd" is sent as "ab+cd"; a null ImageDate throws
        // NullPointerException.
        params.put("img_data",ImageDate.replace("%2B","+"));

        mBasesModel.OCRdoRequest(HttpUrl.getIntentenct().GetIDCardOCR, params, OCRIdCardBean.class);
    }
}
