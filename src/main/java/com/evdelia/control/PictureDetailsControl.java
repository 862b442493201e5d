/*
 * Sends the Idcard field to SearchUrl and expects SearchBean. The caller sets Idcard before
 * doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SearchBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class PictureDetailsControl extends BaseControl {


    public String Idcard;


    public PictureDetailsControl(BaseInfo info, Context context) {
        super(info, context);
        // The control code is SearchControl, matching the SearchUrl endpoint and the SearchBean
        // this class uses.
        mControlCode = BaseBean.ControlCode.SearchControl;

    }

    @Override
    public void doRequest() {


        RequestParams requestParams = new RequestParams();
        // The field is spelled Idcard but the key is "IdCard".
        requestParams.put("IdCard", this.Idcard);

        mBasesModel.doRequest(HttpUrl.getIntentenct().SearchUrl,
                requestParams, SearchBean.class);
    }



}
