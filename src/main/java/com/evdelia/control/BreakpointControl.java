/*
 * Fetches the saved playback position of a video in a student's study plan. The caller sets the
 * four public ids, and doRequest logs the URL and params, then posts them with IsSource fixed to
 * 1. The reply is a GetBreakPointBean delivered under the BreakpointControl code.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetBreakPointBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 请求数据 传给Model请求 回调至fragment 返回信息给用户
 */
public class BreakpointControl extends BaseControl {
    public String CompanyId;//企业ID 正式
    public String VideoId;//视频ID
    public String StuId;//用户ID
    public String StudyPlanId;//学习计划ID

    public BreakpointControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.mControlCode = BaseBean.ControlCode.BreakpointControl;
    }

    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("StuId", StuId);
        params.put("VideoId",VideoId);
        params.put("CompanyId",CompanyId);
        params.put("StudyPlanId",StudyPlanId);
        // Sent as the string 1 on every call, whatever the caller has set.
        params.put("IsSource","1");
        LogUtils.e("====honmeinfo",HttpUrl.getIntentenct().GetVidoTime+"="+params);
        mBasesModel.doRequest(HttpUrl.getIntentenct().GetVidoTime, params, GetBreakPointBean.class);
    }

}
