/*
 * Requests KeJian data for one study month and user through mBasesModel.doRequest rather than
 * GetRequest, and parses it as GetKeJianBean. Company and profession ids come from SpUtils storage
 * under the Company and ProfessionId keys. StudyMonth and userId are public fields the caller must
 * set before doRequest.
 */
package com.evdelia.control;

import android.content.Context;
import android.text.format.Time;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetKeJianBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetDangYuKeJianControl extends BaseControl {
    public String userId;
    public String CompanyId;
    public String ProfessionId;
    public String StudyMonth;
    private Context mContext;

    public GetDangYuKeJianControl(BaseInfo baseInfo, Context mContext) {
        super(baseInfo, mContext);
        this.mContext = mContext;
        this.mControlCode = BaseBean.ControlCode.GetBenYeKeJianControl;
    }
    public void doRequest(){
        Time t = new Time("GMT+8");
        t.setToNow();

        RequestParams p = new RequestParams();
        p.put("CompanyId",(String) SpUtils.get(mContext,"Company",""));
        p.put("ProfessionId",(String) SpUtils.get(mContext,"ProfessionId",""));
        // StudyMonth and userId are sent as set; if either is still null it is left out of the
        // query.
        p.put("StudyMonth",StudyMonth);
        p.put("userId",userId);
        mBasesModel.doRequest(HttpUrl.getIntentenct().GetDangYuKeJian,p, GetKeJianBean.class);
    }
}
