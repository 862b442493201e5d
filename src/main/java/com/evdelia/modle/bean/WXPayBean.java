/*
 * Holds the WeChat order reply in two layers. returnDate gives the order number and resBody, and
 * resBody carries the fields of a WeChat pay request: appid, partner id, prepay id, package,
 * nonce, timestamp and sign. All of them are strings with getters only.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

/**
 * Reply of the WeChat order: the order number and the parameters of the pay request.
 */
public class WXPayBean extends BaseBean {

    private ReturnDateBean returnDate;

    public ReturnDateBean getReturnDate() {
        return returnDate;
    }

    public static class ReturnDateBean implements Serializable {
        private String number;
        private ResBodyBean resBody;

        public String getNumber() {
            return number;
        }

        public ResBodyBean getResBody() {
            return resBody;
        }
    }

    /**
     * Declared beside ReturnDateBean rather than inside it, so it is referred to as
     * WXPayBean.ResBodyBean. Every field is a string, timeStamp included.
     */
    public static class ResBodyBean implements Serializable {
        private String appid;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
