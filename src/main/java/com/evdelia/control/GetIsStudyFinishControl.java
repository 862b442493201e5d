/*
 * Sends the stored StuId and a caller-set month to the getIsStudyFinishURL endpoint, parsing the
 * reply as GetIsStudyFinishBean. The caller assigns mouth, then calls doResult, which uses
 * mBasesModel.doRequest4.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetIsStudyFinishBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetIsStudyFinishControl extends BaseControl {
    private Context mContext;
    public String mouth;
    public GetIsStudyFinishControl(BaseInfo baseInfo, Context mContext) {
        super(baseInfo, mContext);
        this.mControlCode = BaseBean.ControlCode.GetIsStudyFinishControl;
        this.mContext = mContext;
    }

    public void doResult(){
        RequestParams p = new RequestParams();
        // StuId comes from SpUtils with an empty-string default and must be stored as a String for
        // the cast to hold.
        p.put("StuId",(String) SpUtils.get(mContext,"StuId",""));
        p.put("strMonth",mouth);
        mBasesModel.doRequest4(HttpUrl.getIntentenct().getIsStudyFinishURL,p,GetIsStudyFinishBean.class);
    }
}
