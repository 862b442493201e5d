/*
 * Wraps a ReturnDateBean with resBody and number strings on top of BaseBean's status fields, with
 * a getter and setter for each.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class AliPayBean extends BaseBean {
    private ReturnDateBean returnDate;

    public ReturnDateBean getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(ReturnDateBean returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Implements Serializable because AliPayBean is serializable through BaseBean, and serializing
     * it also writes this field.
     */
    public static class ReturnDateBean implements Serializable{
        private String resBody;
        private String number;

        public String getResBody() {
            return resBody;
        }

        public void setResBody(String resBody) {
            this.resBody = resBody;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
