/*
 * Base for the request controls in this package: the constructor builds a BaseModle bound to this
 * control, subclasses fill params and call the model, and the doResult variants turn the parsed
 * bean into a success or failure callback on the stored listener. Each variant except
 * doResultOCRIdCard tags the bean with mControlCode, so one listener serving several controls can
 * tell the answers apart. Results are dropped when the matching listener is null or, for all but
 * doResult3, once isCancleAllRequest is true.
 */
package com.evdelia.control;

import android.content.Context;
import android.content.Intent;

import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.BaseOCRInfo;
import com.evdelia.Utils.ShowToast;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.modle.BaseModle;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.OCRIdCardBean;

/**
 * 控制抽象类
 */

public abstract class BaseControl {

    protected BaseInfo mBasesInf;//Base的回调接口 返回请求结果
    protected BaseOCRInfo mBaseOCRInfo;//OCR专门使用
    protected Context mContext;//传递上下文参数
    protected BaseModle mBasesModel;//Model
    public BaseBean.ControlCode mControlCode;//参数标识 用于区分是否是需要请求

    protected boolean isCancleAllRequest;

    /**
     * Sets only the BaseInfo listener, so doResultOCRIdCard never fires for a control made this
     * way.
     */
    public BaseControl(BaseInfo basesInf, Context mContext) {


        this.mBasesInf = basesInf;
        this.mContext = mContext;
        mBasesModel = new BaseModle(this, mContext);

    }
    /**
     * Sets only the OCR listener and leaves mBasesInf null, so doResult, doResult2 and doResult3
     * do nothing for this control.
     */
    public BaseControl(BaseOCRInfo basesInf, Context mContext) {
        this.mBaseOCRInfo = basesInf;
        this.mContext = mContext;
        mBasesModel = new BaseModle(this, mContext);

    }
    /**
     * 处理请求的结果 需要根据ErrorCode判断请求结果
     *
     * @param basesBean 返回的Bean
     */
    public void doResult(BaseBean basesBean) {
        //如果BaseInfo接口为空或者已经取消请求则不处理
        if (this.mBasesInf != null && !this.isCancleAllRequest) {
            basesBean.mControlCode = this.mControlCode;//设置回调参数标识

            // Codes: 1 succeeds with returnMsg; -2 shows returnMsg and opens the login screen
            // without calling the listener; 404 fails with the text 404; anything else fails with
            // returnMsg.
            if (basesBean.returnCode == 1) {
                mBasesInf.doRequestSuccess(basesBean.returnMsg, basesBean);
            } else if (basesBean.returnCode == -2) {
                //token 过期 重新登陆
                ShowToast.showToast(mContext.getApplicationContext(), basesBean.returnMsg);
                Intent intent = new Intent(mContext, LoginActivity2.class);
                mContext.startActivity(intent);

            } else if (basesBean.returnCode == 404) {
                mBasesInf.doRequestFall("404", basesBean);

            }  else {
                //请求错误 调用解析错误
                mBasesInf.doRequestFall(basesBean.returnMsg, basesBean);



            }
        }
    }
    public void doResult2(BaseBean basesBean) {
        //如果BaseInfo接口为空或者已经取消请求则不处理
        if (this.mBasesInf != null && !this.isCancleAllRequest) {
            basesBean.mControlCode = this.mControlCode;//设置回调参数标识

            // Reads the other response shape: errorcode 0 means success, and the text comes from
            // message.
            if (basesBean.errorcode == 0) {
                 mBasesInf.doRequestSuccess(basesBean.message, basesBean);
            } else  {
                mBasesInf.doRequestFall(basesBean.message, basesBean);
            }
        }
    }

    public void doResultOCRIdCard(OCRIdCardBean ocrIdCardBean) {
        //如果BaseOCRInfo接口为空或者已经取消请求则不处理
        if (this.mBaseOCRInfo != null && !this.isCancleAllRequest) {
            // A label of 1 succeeds and any other value fails, both with an empty message.
            if (ocrIdCardBean.getLabel()==1) {
                mBaseOCRInfo.doRequestSuccess("", ocrIdCardBean);
            } else {
                //请求错误 调用解析错误
                mBaseOCRInfo.doRequestFall("", ocrIdCardBean);



            }
        }
    }
    public void doResult3(BaseBean basesBean) {
        // Unlike doResult, this ignores isCancleAllRequest and passes message instead of
        // returnMsg.
        if (this.mBasesInf != null) {
            basesBean.mControlCode = this.mControlCode;
            if (basesBean.returnCode == 1) {
                mBasesInf.doRequestSuccess(basesBean.message, basesBean);
            } else {
                mBasesInf.doRequestFall(basesBean.message, basesBean);
            }
        }
    }

    /** Sends the request; controls whose request takes arguments leave this a no-op. */
    public void doRequest() {
    }

    /** Detaches the model so late answers reach no callback. */
    public void onDestroy() {
        mBasesModel.onDestroy();
    }

    /**
     * Delegates, so a subclass's onDestroy override also decides what this does.
     */
    public void onDestley() {
        onDestroy();
    }
}
