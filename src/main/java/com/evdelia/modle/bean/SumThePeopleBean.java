/*
 * Carries a list of per-company ranking entries in returnDate. Every entry field is a String,
 * including the counts and ratios, so sorting or summing requires parsing and a null check first.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class SumThePeopleBean extends  BaseBean implements Serializable {
    public List<ReturnDateBean> returnDate;
    public static class ReturnDateBean implements Serializable{
        public String CompanyId;
        public String CompanyName;
        public String ranking;
        public String stuNum;
        public String Finish;
        public String NoFinish;
        public String BasicsHours;
        public String comTotal;
        public String FinishRatio;
        public String hoursRatio;
        public String hourTotal;
    }
}
