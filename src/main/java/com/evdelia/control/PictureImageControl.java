/*
 * Requests picture data for a user, video, month and study plan from the PictureDetailsControl
 * endpoint, and expects PictureImageBean. The four public fields are set before doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.PictureImageBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class PictureImageControl extends BaseControl {

   public String userid;

   public String VideoId;

   public String strMonth;

   public String studyPlanId;

    public PictureImageControl(BaseInfo info, Context context) {
        super(info, context);
        mControlCode = BaseBean.ControlCode.PictureImageControl;

    }

    @Override
    public void doRequest() {


        RequestParams requestParams = new RequestParams();
        // Field names differ in case from their keys: userid is sent as "userId" and studyPlanId
        // as "StudyPlanId". Keep this in mind when renaming either side.
        requestParams.put("userId", this.userid);
        requestParams.put("VideoId", this.VideoId);
        requestParams.put("strMonth", this.strMonth);
        requestParams.put("StudyPlanId", this.studyPlanId);

        mBasesModel.doRequest(HttpUrl.getIntentenct().PictureDetailsControl,
                requestParams, PictureImageBean.class);
    }



}
