/*
 * Holds a reply whose returnDate lists entries with an Id, a CompanyName and a CompanyType, all
 * strings behind getters and setters.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class GetGongSiLieBiaoBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable {

        private String Id;
        private String CompanyName;
        private String CompanyType;

        /**
         * toString returns CompanyName alone, so anything that renders entries through toString
         * shows the company name; an entry with no name yields null.
         */
        @Override
        public String toString() {
            return CompanyName;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getCompanyType() {
            return CompanyType;
        }

        public void setCompanyType(String companyType) {
            CompanyType = companyType;
        }
    }
}
