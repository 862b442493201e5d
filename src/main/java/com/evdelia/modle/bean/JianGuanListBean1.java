/*
 * Holds a reply whose returnDate lists per-company rows carrying every field of JianGuanListBean's
 * rows plus BasicsHours, hourTotal and CompanyId. All are public strings, null until set.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class JianGuanListBean1 extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;


    public static class ReturnDateBean implements Serializable {

        public String Finish;
        public String BasicsHours;
        public String hoursRatio;
        public String FinishRatio;
        public String ranking;
        public String NoFinish;
        public String hourTotal;
        public String CompanyId;
        public String stuNum;
        public String CompanyName;
        public String Bashours;

    }
}
