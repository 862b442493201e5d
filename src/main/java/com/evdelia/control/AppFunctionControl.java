/*
 * Reports one click on an app function. doRequest sends the caller's functionNum with fixed app
 * labels, a hit count of one and the installed version name through the model's doRequest2. The
 * version name comes from a static helper that reads a static application context set by the
 * constructor.
 */
package com.evdelia.control;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.FunctonBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class AppFunctionControl extends BaseControl {
    public String apkCode;//APP标识
    public String apkName;//APP名称
    public String functionNum;//功能编号
    public String hitsCount;//点击次数
    public String apkVersion;//APP版本
    public String projectName;//项目名称
    /**
     * Static and set by each constructor call, so getCurrentVersionName only works once some
     * instance has been built.
     */
    private static Context mContext;

    public AppFunctionControl(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.AppFunctionControl;
        mContext = context.getApplicationContext();
    }

    /**
     * Of the public fields only functionNum is read; every other value is a fixed literal or the
     * looked-up version name.
     */
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("apkCode", "AQ_FD_XX");
        params.put("apkName", "\u5b89\u5168\u5b66\u4e60");
        params.put("functionNum", functionNum);
        params.put("hitsCount", "1");
        params.put("apkVersion", getCurrentVersionName());
        params.put("operationSource", "1");
        params.put("projectName", "AQ_FD_XX");
        // Resets the flag that BaseControl checks before it delivers results.
        isCancleAllRequest = false;
        mBasesModel.doRequest2(HttpUrl.getIntentenct().AppFunction, params, FunctonBean.class);

    }
    public static String getCurrentVersionName() {
        String currentVersionName = "";

        try {
            PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            currentVersionName=pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        return currentVersionName;
    }
}
