/*
 * Collects a server-prepared WeChat pay order in WXPayBuilder, and toWXPayNotSign passes it
 * unchanged to the WeChat app. The app id is also stored in a static field that WXPayEntryActivity
 * reads. Outcomes come back through PayListenerUtils, either at once when WeChat is missing or
 * later from the entry activity.
 */
package com.evdelia.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment from the prepay order the server has already signed.
 */
public class WXPayUtils {

    /** The app id of the last payment sent, which WeChat's result entry registers with. */
    static String appId;

    /**
     * The builder is held by reference, so setter calls made after build still show up in the
     * request.
     */
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Sends the server-signed order to WeChat; without WeChat installed the payment fails at once.
     */
    public void toWXPayNotSign(Context context) {
        // The id is stored before the install check, so the entry activity parses the result with
        // this payment's id.
        appId = builder.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, builder.appId);
        api.registerApp(builder.appId);
        // Without the app, every listener gets an error and no request goes out.
        if (!api.isWXAppInstalled()) {
            PayListenerUtils.getInstance(context).addError();
            return;
        }
        PayReq req = new PayReq();
        // Each field is copied as given and nothing is signed or checked here, so the values must
        // match what the server signed.
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = builder.sign;
        // sendReq only hands off the request; the outcome arrives later through
        // WXPayEntryActivity.
        api.sendReq(req);
    }

    public static class WXPayBuilder {
        /**
         * Unset fields stay null because the builder does no validation.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
