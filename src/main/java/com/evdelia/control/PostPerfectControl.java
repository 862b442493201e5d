/*
 * Posts profile data to the PostPerfect endpoint in one of two shapes, and both expect InfoBean.
 * doRequest sends the company and profession ids plus three codes. doRequestType sends employment
 * and certificate details plus a signature photo name. Each call builds fresh params, so the class
 * keeps no request state beyond the inherited model.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.InfoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class PostPerfectControl extends BaseControl {

    private Context mContext;

    public PostPerfectControl(BaseInfo info, Context context) {
        super(info, context);
        this.mContext = context;
        mControlCode = BaseBean.ControlCode.PostPerfectControl;

    }


    /**
     * All five arguments are strings, each sent under a key spelled exactly like its parameter
     * name.
     */
    public void doRequest(String companyId, String professionId,String provinceCode, String cityCode, String organCode) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("companyId", companyId);
        requestParams.put("professionId", professionId);
        requestParams.put("provinceCode", provinceCode);
        requestParams.put("cityCode", cityCode);
        requestParams.put("organCode", organCode);
        mBasesModel.doRequest(HttpUrl.getIntentenct().PostPerfect,
                requestParams, InfoBean.class);


    }


    /**
     * Several argument names differ from their keys: companyName is sent as "companyId",
     * departmentName as "professionId", and companyName1 as "companyName". Callers must pass
     * values that match the keys rather than the parameter names.
     */
    public void doRequestType(String companyName, String departmentName, String leaveInfo, String employeeType, String employmentType,  String companyName1, String professionCategory, String certificateGiveDate, String register, String certificateNumber, String registrationNo, String signaturephoto) {

        RequestParams requestParams = new RequestParams();
        //公司
        requestParams.put("companyId", companyName);
        //部门
        requestParams.put("professionId", departmentName);
        //离职人员
        requestParams.put("leaveInfo", leaveInfo);
        //职务
        requestParams.put("employeeType", employeeType);
        // employmentType is added with add rather than put. In loopj RequestParams, add keeps
        // earlier values for the same key instead of replacing them.
        requestParams.add("employmentType", employmentType);
        //单位名称
        requestParams.put("companyName", companyName1);
        //专业技术工种
        requestParams.put("professionCategory", professionCategory);
        //证书发放时间
        requestParams.put("certificateGiveDate", certificateGiveDate);
        //登记发证机关
        requestParams.put("register", register);
        //证书编号
        requestParams.put("certificateNumber", certificateNumber);
        //登记证号
        requestParams.put("registrationNo", registrationNo);
        //图片名
        requestParams.put("signaturephoto",signaturephoto);
        mBasesModel.doRequest(HttpUrl.getIntentenct().PostPerfect,
                requestParams, InfoBean.class);


    }

}
