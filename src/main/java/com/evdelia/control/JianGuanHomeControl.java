/*
 * Requests JianGuanHomeData for one month and user and expects JianGuanHomeBean. strYearMonth and
 * StuId are set as fields, while the profession id is passed to doRequest on each call.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.JianGuanHomeBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class JianGuanHomeControl extends BaseControl {

    public String strYearMonth;
    public String StuId;

    public JianGuanHomeControl(BaseInfo info, Context context) {
        super(info, context);
        mControlCode = BaseBean.ControlCode.JianGuanHomeControl;
    }

    public void doRequest(String ProfessionId) {


        RequestParams requestParams = new RequestParams();
        // The field strYearMonth is sent under the key "strMonth" and StuId under "userId".
        // Renaming a field therefore does not change the key the server receives.
        requestParams.put("strMonth", this.strYearMonth);
        requestParams.put("userId", StuId);
        requestParams.put("ProfessionId", ProfessionId);
        mBasesModel
                .doRequest(HttpUrl.getIntentenct().JianGuanHomeData,
                        requestParams, JianGuanHomeBean.class);
    }
}
