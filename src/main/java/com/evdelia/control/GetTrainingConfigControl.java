/*
 * Fetches the training configuration with an empty query and parses it as GetTrainingConfigBean.
 * Unlike the other controls, it skips HttpUrl and passes a full address straight to
 * mBasesModel.GetRequest6. The constructor keeps the context and sets the ControlCode.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetTrainingConfigBean;

public class GetTrainingConfigControl extends BaseControl {
    private Context mContext;

    public GetTrainingConfigControl(BaseInfo baseInfo, Context mContext) {
        super(baseInfo, mContext);
        this.mContext = mContext;
        this.mControlCode = BaseBean.ControlCode.GetTrainingConfigControl;
    }

    public void doRequest2(){
        RequestParams params = new RequestParams();
        mBasesModel.GetRequest6("https://training.example:13003/tbTrainingConfig/selectTrainingConfig",params, GetTrainingConfigBean.class);
    }
}
