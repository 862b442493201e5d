/*
 * Requests the GongsiLieBiao list for the stored student and parses it as GetGongSiLieBiaoBean.
 * doRequest takes no arguments: it reads the StuId value from SpUtils with the saved context and
 * sends it as id through mBasesModel.doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetGongSiLieBiaoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetGongSiLieBiaoControl extends BaseControl {

    private Context context;

    public GetGongSiLieBiaoControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetGongSiControl;
    }

    public void doRequest(){
        RequestParams p = new RequestParams();
        // The cast requires SpUtils to hold a String under StuId; any other type throws
        // ClassCastException.
        p.put("id", (String) SpUtils.get(context,"StuId",""));
        mBasesModel.doRequest(HttpUrl.getIntentenct().GetGongsiLieBiao,p, GetGongSiLieBiaoBean.class);
    }

}
