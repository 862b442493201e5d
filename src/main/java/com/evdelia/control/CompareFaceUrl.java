/*
 * Asks the server to compare a student's face against an image given by URL. The caller sets StuId
 * and imageUrl, and doRequest posts them through the model's doRequest; the UpLoadPhotoBean reply
 * is tagged CompareFaceUrl.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.UpLoadPhotoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class CompareFaceUrl extends BaseControl {
    public String imageUrl;//图片URL
    public String StuId;//用户ID

    public CompareFaceUrl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.CompareFaceUrl;
    }


    /**
     * 提交数据到服务器
     */
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("StuId", StuId);
        params.put("imageUrl",imageUrl);
        mBasesModel.doRequest(HttpUrl.getIntentenct().compareFaceUrl, params, UpLoadPhotoBean.class);
    }
}
