/*
 * Requests the children of one pid and type from the children endpoint, parsed as ShengFenBean,
 * through mBasesModel.GetRequest. The query matches GetShengFenCityControl's; only the ControlCode
 * set in the constructor differs.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ShengFenBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetShengFenControl extends BaseControl {


    private Context context;

    public GetShengFenControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetShengFenControl;
    }

    public void doRequest(String pid,String type){
        RequestParams p = new RequestParams();

        // With add, a null pid or type is skipped rather than sent.
        p.add("pid",pid);
        p.add("name","");
        p.add("type",type);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().children, p, ShengFenBean.class);
    }
}
