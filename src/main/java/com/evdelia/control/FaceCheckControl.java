/*
 * Sends a face image to a face-checking endpoint with a URL, Base64 data and a threshold, using
 * the model's FacedoRequest and the static PostFaceChecking address.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.PeoperFaceBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class FaceCheckControl extends BaseControl{

    public String ImgUrl;//图片URL
    public String ImageDate;//Base64位图片
    public String threshold;

    public FaceCheckControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.FaceCheckControl;
    }
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("img_url",ImgUrl);
        params.put("threshold", threshold);
        // Turns each encoded %2B back into a plus sign in the Base64 data. ImageDate must be set
        // first, since a null value throws here.
        params.put("img_data", ImageDate.replace("%2B", "+"));
        mBasesModel.FacedoRequest(HttpUrl.PostFaceChecking,params,PeoperFaceBean.class);
    }
}
