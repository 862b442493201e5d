/*
 * Requests the GetNeedws data for an employment type and profession and parses it as
 * IsPerfectInfoBean. The caller assigns the two public int fields, then doRequest sends them
 * through mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.IsPerfectInfoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetNeedwsControl extends BaseControl {

    /**
     * Both ints default to 0 and are sent as "0" if never assigned, since ints are always put.
     */
    public int employmentType;
    public int professionId;
    private Context mContext;

    public GetNeedwsControl(BaseInfo baseInfo, Context mContext) {
        super(baseInfo, mContext);
        this.mContext = mContext;
        this.mControlCode = BaseBean.ControlCode.GetNeedwsControl;
    }

    public void doRequest(){
        RequestParams params = new RequestParams();
        params.put("employmentType",employmentType);
        params.put("professionId",professionId);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().GetNeedws,params,IsPerfectInfoBean.class);
    }
}
