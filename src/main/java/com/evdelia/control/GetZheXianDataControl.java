/*
 * Requests the ZheXianList data for a company over a month range through mBasesModel.doRequest and
 * parses it as ZheXianListBean. The three public fields start with preset values. They are sent as
 * they stand unless the caller overwrites them before doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ZheXianListBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetZheXianDataControl extends BaseControl {

    public String CompanyId="5146";
    public String startMonth="2017-06";
    public String endMonth ="2017-08";

    public GetZheXianDataControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.mControlCode = BaseBean.ControlCode.GetZheXianControl;
    }


    public void doRequest(){

        RequestParams p = new RequestParams();
        p.put("CompanyId",CompanyId);
        p.put("startMonth",startMonth);
        p.put("endMonth",endMonth);
        mBasesModel.doRequest(HttpUrl.getIntentenct().ZheXianList,p, ZheXianListBean.class);
    }
}
