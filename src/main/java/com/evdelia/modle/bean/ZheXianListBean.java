/*
 * Carries a list of monthly entries in returnDate. Every field is a String, including hours,
 * counts and ratios, so numeric use requires parsing and a null check.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class ZheXianListBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable{
        public String StudyMonth;
        public String basicshours;
        public String Finish;
        public String FinishRatio;
        public String NoFinish;
        public String hoursRatio;
    }
}
