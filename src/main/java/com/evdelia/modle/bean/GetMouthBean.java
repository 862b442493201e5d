/*
 * Holds a reply whose returnDate lists entries of three public strings: StudyMonth, Id and
 * StudyPlanName.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class GetMouthBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable {

        public String StudyMonth;
        public String Id;
        public String StudyPlanName;
    }
}
