/*
 * Holds a list of per-company monthly entries, all String fields covering name, ranking, counts
 * and ratios. Numeric use needs parsing, and any field may be null.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class ThisMouthEnterpriseBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable{
        public String CompanyName;
        public String ranking;
        public String stuNum;
        public String Bashours;
        public String FinishRatio;
        public String hoursRatio;
        public String Finish;
        public String NoFinish;
    }
}
