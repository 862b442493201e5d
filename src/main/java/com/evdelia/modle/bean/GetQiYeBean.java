/*
 * Holds a reply whose returnDate is one entry with a company id and name. Both getters turn null
 * into an empty string, so an absent value reads as "". Unlike GetKeJianBean, returnDate here is
 * private and reached from outside through its getter and setter.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class GetQiYeBean extends BaseBean implements Serializable {

    private ReturnDateBean returnDate;

    public ReturnDateBean getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(ReturnDateBean returnDate) {
        this.returnDate = returnDate;
    }

    public static class ReturnDateBean implements Serializable {

        private String companyid;
        private String companyname;

        public String getCompanyid() {
            return null == companyid ? "" : companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getCompanyname() {
            return null == companyname ? "" : companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }
    }

}
