/*
 * Holds a list of per-company completion rows in returnDate, ranking included. As in
 * DataFragmentBean, all numbers are strings; ranking is a string too, so sorting rows on it as
 * text puts 10 before 2.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：这是那个完成时长排名的bean
 */

public class FinishEnterpriseBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable{
        /**
         * CompanyId : 4945
         * stuNum : 1376
         * hoursRatio : 92.91
         * Bashours : 22144.00
         * BasicsHours : 2559818.00
         * Finish : 837
         * NoFinish : 539
         * FinishRatio : 60.83
         * ranking : 1
         */

        public String CompanyId;
        public String CompanyName;
        public String stuNum;
        public String hoursRatio;
        public String Bashours;
        public String BasicsHours;
        public String Finish;
        public String NoFinish;
        public String FinishRatio;
        public String ranking;
    }
}
