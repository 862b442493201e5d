/*
 * Posts the playback state of a video within a study plan to InPutBreakPoint and expects
 * InPutBreakPointBean. Callers fill the public String fields and then call doRequest, which copies
 * them into params with the same names.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.InPutBreakPointBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 说明: 设置断点接口
 */
public class InPutBreakPointControl extends BaseControl {

	public String StuId;
			
	public String VideoId;
	
	public String StudyPlanId;
	
	public String IsFinish;
	
	public String Id;
	
	public String NowTime;
	
	public String PlayProgress;
	
	public String StartTime;
	
	public String CompanyId;


	public InPutBreakPointControl(BaseInfo info, Context context) {
		super(info, context);
		mControlCode = BaseBean.ControlCode.InPutBreakPointControl;
	}

	@Override
	public void doRequest() {

		RequestParams requestParams = new RequestParams();
		requestParams.put("StuId", this.StuId);
		requestParams.put("VideoId", this.VideoId);

        requestParams.put("CompanyId", this.CompanyId);
 		requestParams.put("StudyPlanId", this.StudyPlanId);
  		requestParams.put("IsFinish", this.IsFinish);

		// IsSource is always sent as the literal "1" and does not depend on any field.
		requestParams.put("IsSource", "1");
		requestParams.put("NowTime", this.NowTime);
		requestParams.put("StartTime", this.StartTime);
		requestParams.put("PlayProgress", this.PlayProgress);

		// Id is added only when it is non-null, so a call that leaves Id unset sends no "Id" key
		// at all.
		if(Id!=null){
			requestParams.put("Id", this.Id);

		}
				
		mBasesModel.doRequest(HttpUrl.getIntentenct().InPutBreakPoint, requestParams, InPutBreakPointBean.class);

	}

}
