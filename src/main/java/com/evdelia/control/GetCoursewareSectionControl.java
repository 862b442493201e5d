/*
 * Fetches the courseware sections for one folder within a plan and parses them as
 * GetCoursewareSectionBean. The constructor sets the ControlCode; doRequest puts folderId and
 * planId into the query and passes it to mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetCoursewareSectionBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetCoursewareSectionControl extends BaseControl {

    private Context context;

    public GetCoursewareSectionControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetCoursewareSectionControl;
    }

    /**
     * Both ids are required by the signature, so a caller must already have a folder id before
     * asking for its sections.
     */
    public void doRequest(int folderId,int planId){
        RequestParams p = new RequestParams();
        p.put("folderId",folderId);
        p.put("planId",planId);
        mBasesModel.GetRequest(HttpUrl.getIntentenct().getCoursewareSection,p,GetCoursewareSectionBean.class);
    }
}
