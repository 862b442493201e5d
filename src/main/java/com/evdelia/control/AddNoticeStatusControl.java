/*
 * Reports a notice's status to the server: a caller fills the three public fields, then calls
 * doResult, which adds the stored company id and hands everything to the shared model. The answer
 * comes back through BaseControl under the AddNoticeStatus code.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.AddNoticStatusBean;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class AddNoticeStatusControl extends BaseControl {
    public String StuId;//用户id
    public String NoticeType;
    public String NoticeId;//通知ID
    private Context mContext;
    public AddNoticeStatusControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.AddNoticeStatus;
        this.mContext=context;

    }

    /**
     * Sends the request. It overloads rather than overrides doResult(BaseBean), so the inherited
     * doRequest stays empty for this control.
     */
    public void doResult() {
        RequestParams params = new RequestParams();
        // StuId goes out under the key UserId.
        params.put("UserId", StuId);
        params.put("NoticeType", NoticeType);
        params.put("NoticeId", NoticeId);
        // The company id comes from shared preferences under Company, with an empty string when
        // none is stored.
        params.put("companyId", (String) SpUtils.get(mContext, "Company", ""));
        mBasesModel.doRequest(HttpUrl.getIntentenct().AddNoticeStatusURL, params, AddNoticStatusBean.class);
    }

}
