/*
 * Fetches the courseware folders of one plan and parses them as GetCoursewareFolderBean. The
 * constructor sets the ControlCode, and doRequest sends the single planId through
 * mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetCoursewareFolderBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetCoursewareFolderControl extends BaseControl {

    private Context context;

    public GetCoursewareFolderControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetCoursewareFolderControl;
    }

    /**
     * The planId int is sent as its decimal string, e.g. 12 becomes "12"; no range check is made.
     */
    public void doRequest(int planId){
        RequestParams p = new RequestParams();
        p.put("planId",planId);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().getCoursewareFolder,p,GetCoursewareFolderBean.class);
    }
}
