package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the company and section searches: the matching companies.
 */
public class GetQiYeLieBiaoBean extends BaseBean {

    public List<ReturnDateBean> returnDate;

    /** One company; handed back to the caller as a Serializable extra. */
    public static class ReturnDateBean implements Serializable {
        private String id;
        private String companyName;

        /** Pickers show items through toString. */
        @Override
        public String toString() {
            return companyName;
        }

        public String getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
