/*
 * Submits a change of a student's service company. doRequest posts the student id, old and new
 * company ids, charge type, training ownership and certificate number under keys that match the
 * field names. The FuWuDanWeiBean reply is tagged FuWuDanWeiControl.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.FuWuDanWeiBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class FuWuDanWeiControl extends BaseControl {
    public String StuId;
    public String OldCompanyId;
    public String NewCompanyId;
    public String ChargeType;
    public String TrainOwnership;
    public String CertificateNumber;
    public FuWuDanWeiControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.FuWuDanWeiControl;

    }
    /**
     * Sends the fields as they are, with no checks, so each one must be set before this call.
     */
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("StuId",StuId);
        params.put("OldCompanyId",OldCompanyId);
        params.put("NewCompanyId",NewCompanyId);
        params.put("ChargeType",ChargeType);
        params.put("TrainOwnership",TrainOwnership);
        params.put("CertificateNumber",CertificateNumber);
        mBasesModel.doRequest(HttpUrl.getIntentenct().FuWuDanwei, params, FuWuDanWeiBean.class);
    }
}
