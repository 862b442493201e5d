/*
 * Fetches the courseware for one user, folder, section and study plan, and parses it as
 * GetCoursewareBean. The constructor tags the control with its ControlCode; doRequest puts all
 * four ids into the query and passes it to mBasesModel.GetRequest.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetCoursewareBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class GetCoursewareControl extends BaseControl {

    private Context context;

    public GetCoursewareControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        this.context = context;
        this.mControlCode = BaseBean.ControlCode.GetCoursewareControl;
    }

    /**
     * All four ids are sent as decimal strings; none is checked, so 0 or negative values go out as
     * they are.
     */
    public void doRequest(int userId, int folderId, int sectionId, int studyPlanId){

        RequestParams p = new RequestParams();
        p.put("userId",userId);
        p.put("folderId",folderId);
        p.put("sectionId",sectionId);
        p.put("studyPlanId",studyPlanId);

        mBasesModel.GetRequest(HttpUrl.getIntentenct().getCourseware,p,GetCoursewareBean.class);
    }
}
