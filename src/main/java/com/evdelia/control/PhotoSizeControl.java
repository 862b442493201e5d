/*
 * Requests PhotoSizeUrl and reads the reply as PhotoSizeBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.PhotoSizeBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class PhotoSizeControl extends BaseControl{
    public String userId;
    public String StudyPlanId;

    public PhotoSizeControl(BaseInfo info, Context context) {
        super(info, context);
        mControlCode = BaseBean.ControlCode.PhotosizeControl;
    }

    @Override
    public void doRequest() {

        // The params object is sent with no entries, so the request carries no values from this
        // control.
        RequestParams requestParams = new RequestParams();
        mBasesModel.doRequest(HttpUrl.getIntentenct().PhotoSizeUrl,
                requestParams, PhotoSizeBean.class);
    }

}
