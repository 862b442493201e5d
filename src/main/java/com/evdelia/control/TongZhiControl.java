/*
 * Fetches notices for a company and user from the two public fields. The reply is parsed as
 * TongZhiBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.TongZhiBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class TongZhiControl extends BaseControl {

    public String CompanyId;
    public String StuId;
    /**
     * Stored from the constructor argument but not read by doRequest.
     */
    private Context mContext;

    public TongZhiControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        this.mContext = Ctx;
        mControlCode = BaseBean.ControlCode.TongZhiControl;
    }

    @Override
    public void doRequest() {


        RequestParams params = new RequestParams();
        params.put("CompanyId",CompanyId);
        // The field StuId is sent under the key "UserId".
        params.put("UserId",StuId);

        mBasesModel.doRequest(HttpUrl.getIntentenct().TongZhi, params, TongZhiBean.class);

    }
}
