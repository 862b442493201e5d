/*
 * Sends stuId and strYearMonth to PeopleUrl and expects PeopleFragmentBean. Both are public fields
 * the caller sets before doRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.PeopleFragmentBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class PeopleFragmentControl extends BaseControl {

    public String strYearMonth;
    public String stuId;

    public PeopleFragmentControl(BaseInfo info, Context context) {
        super(info, context);
        // The code assigned here is PeopleControl from BaseBean.ControlCode.
        mControlCode = BaseBean.ControlCode.PeopleControl;
    }

    @Override
    public void doRequest() {


        RequestParams requestParams = new RequestParams();
        // The key is spelled "stuId" in lowercase, unlike the "StuId" or "userId" keys other
        // controls use.
        requestParams.put("stuId", stuId);
        requestParams.put("strYearMonth", strYearMonth);
        mBasesModel.doRequest(HttpUrl.getIntentenct().PeopleUrl,
                requestParams, PeopleFragmentBean.class);
    }

}
