/*
 * Holds a reply whose returnDate lists per-company rows. Every field, counts and ratios alike, is
 * a public string, so any arithmetic needs parsing first.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class JianGuanListBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;


    public static class ReturnDateBean implements Serializable {
        public String NoFinish;
        public String FinishRatio;
        public String CompanyName;
        public String Finish;
        public String stuNum;
        public String ranking;
        public String hoursRatio;
        public String Bashours;
    }
}
