/*
 * Read-only holder for the order-view reply. Unlike the list replies, returnDate is a single
 * object giving the learner's name, ID card number, an end date string and a nation name.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

/**
 * Reply of the order view: the learner the plan is bought for.
 */
public class OrderBean extends BaseBean {

    private ReturnDateBean returnDate;

    public ReturnDateBean getReturnDate() {
        return returnDate;
    }

    public static class ReturnDateBean implements Serializable {
        private String name;
        private String idCard;
        private String endDate;
        private String nationName;

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getNationName() {
            return nationName;
        }
    }
}
