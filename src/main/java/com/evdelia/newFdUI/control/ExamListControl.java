/*
 * Fetches the exam list for the current student, read back as ExamListBean, from HttpUrl.JXJYURL
 * joined to the GetExamList path.
 */
package com.evdelia.newFdUI.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.bean.ExamListBean;

public class ExamListControl extends BaseControl {

    public String type="";

    private Context mContext;

    public ExamListControl(BaseInfo infoContext, Context mContext) {
        super(infoContext, mContext);
        // Kept so doRequest can read stored preferences through it.
        this.mContext = mContext;
        mControlCode = BaseBean.ControlCode.ExamListControl;
    }

    public void doRequest() {
        RequestParams params = new RequestParams();
        // StuId must have been stored as a String, or the cast throws ClassCastException. When
        // nothing is stored, the default "" is sent as uId.
        params.put("uId", (String)SpUtils.get(mContext,"StuId",""));
        mBasesModel.GetURLRequest(HttpUrl.JXJYURL + HttpUrl.getIntentenct().GetExamList, params, ExamListBean.class);
    }

}
