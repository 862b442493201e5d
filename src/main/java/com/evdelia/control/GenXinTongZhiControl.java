/*
 * Posts a news id with its click count through the model's doRequest. The caller sets both strings
 * first, and the GenXinTongZhiBean reply comes back tagged GenXinTongZhiControl.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GenXinTongZhiBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GenXinTongZhiControl extends BaseControl {
    public String NewsId;
    public String ClickNum;
    public GenXinTongZhiControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.GenXinTongZhiControl;
    }
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("NewsId", NewsId);
        params.put("ClickNum", ClickNum);
        mBasesModel.doRequest(HttpUrl.getIntentenct().GenXinTongZhi, params, GenXinTongZhiBean.class);
    }
}
