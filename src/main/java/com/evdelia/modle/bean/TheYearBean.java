/*
 * Carries a list of study-plan entries in returnDate. Every field is a String, including hours,
 * month and IsFinish, so any numeric or flag check has to compare text or parse it, and must
 * handle null.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class TheYearBean extends BaseBean implements Serializable {
    public List<ReturnDateBean> returnDate;
    public static class ReturnDateBean implements Serializable{
        public String BasicsHours;
        public String Id;
        public String CompanyId;
        public String IndustryId;
        public String StudyPlanName;
        public String StudyMonth;
        public String StudyBatch;
        public String TrainOwnership;
        public String ValidHours;
        public String IsFinish = null ;
    }
}
