/*
 * Requests the exam linked to one video id and parses it as GetVideoBuID. It keeps no context
 * field of its own: the constructor assigns the inherited mContext and sets the ControlCode, and
 * doRequest sends the id through mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetVideoBuID;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetExamByVideoIdControl extends BaseControl {
    public GetExamByVideoIdControl(BaseInfo baseInfo, Context mContext) {
        super(baseInfo, mContext);
        this.mContext = mContext;
        this.mControlCode = BaseBean.ControlCode.GetExamByVideoIdControl;
    }


    public void doRequest(String id){
        RequestParams p = new RequestParams();
        p.put("id",id);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().getExamByVideoId,p, GetVideoBuID.class);
    }
}
