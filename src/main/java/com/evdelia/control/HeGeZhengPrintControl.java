/*
 * Requests certificate print data for a company and picks the server base address by category.
 * doRequest puts companyId as "id" and chooses IP plus one of five port fields from categoryId. It
 * then appends CertificatePrintURL and expects HeGeZhengPrintBean.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.HeGeZhengPrintBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class HeGeZhengPrintControl extends BaseControl{

    public HeGeZhengPrintControl(BaseInfo info, Context context) {
        super(info, context);
        mControlCode = BaseBean.ControlCode.HeGeZhengPrintControl;
    }

    /**
     * All three ids arrive per call as ints, so the class keeps no request fields of its own.
     */
    public void doRequest(int companyId, int certificateTemplateId, int categoryId){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", companyId);

        // Base port is the default for unknown categories
        String Portuse = HttpUrl.IP+HttpUrl.BasePort;
        // The checks are separate ifs on distinct values, so at most one matches. For example,
        // categoryId 3 gives IP+BasePortaq+CertificatePrintURL, 4 gives IP+BaseTwoClass, and 7 or
        // -1 keep IP+BasePort.
        if (categoryId == 0){
            Portuse = HttpUrl.IP+HttpUrl.BasePort;
        }
        if (categoryId == 2){
            Portuse = HttpUrl.IP+HttpUrl.BasePortdl;
        }
        if (categoryId == 3){
            Portuse = HttpUrl.IP+HttpUrl.BasePortaq;
        }
        if (categoryId == 1){
            Portuse = HttpUrl.IP+HttpUrl.BasePorts;
        }
        if (categoryId == 4){
            Portuse = HttpUrl.IP+HttpUrl.BaseTwoClass;
        }

        mBasesModel.GetURLRequest(Portuse+HttpUrl.getIntentenct().CertificatePrintURL, requestParams, HeGeZhengPrintBean.class);
    }
}
