/*
 * Request builder that extends BaseControl and is tagged with the UpDataBreakTimeControl control
 * code in its constructor. Callers set the public fields VideoTimerId, IsFinish and NowTime, then
 * call doRequest. doRequest copies those values into a loopj RequestParams and logs them next to
 * HttpUrl's HomeInfo string.
 */
package com.evdelia.modle.bean;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.LogUtils;
import com.evdelia.control.BaseControl;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class UpDataBreakTimeControl extends BaseControl {
    public String VideoTimerId;
    public String IsFinish;
    public String IsSource;
    public String NowTime;
    public UpDataBreakTimeControl(BaseInfo information, Context context) {
        super(information, context);
        // Tags this control with its code from BaseBean.ControlCode, set after the super
        // constructor runs.
        mControlCode = BaseBean.ControlCode.UpDataBreakTimeControl;
    }

    public void doRequest() {
        // The local variable shares the class name RequestParams; from this point,
        // RequestParams.put resolves to the instance variable because a variable name obscures a
        // type name.
        RequestParams RequestParams = new RequestParams();
        RequestParams.put("VideoTimerId" , VideoTimerId) ;
        RequestParams.put("IsFinish" , IsFinish) ;
        // IsSource is sent as the fixed value "1", whatever the IsSource field holds.
        RequestParams.put("IsSource" , "1") ;
        RequestParams.put("NowTime" , NowTime) ;
        // Concatenating RequestParams uses its toString, which renders the parameters in
        // query-string form after the HomeInfo string.
        LogUtils.e("====honmeinfo", HttpUrl.getIntentenct().HomeInfo+"="+RequestParams )  ;
    }
}
