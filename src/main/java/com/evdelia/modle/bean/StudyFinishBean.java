/*
 * Holds a list of ReturnDateBean entries made of five hour and count strings; the explicit null
 * initializers equal the defaults, so any field can be null.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class StudyFinishBean extends BaseBean implements Serializable {
    public static class ReturnDateBean implements Serializable{
        public String BasicsHours = null ;
        public String hourTotal = null ;
        public String ValidHours = null ;
        public String stuNumM;
        public String FinishM;
    }
    public List<ReturnDateBean> returnDate;
}
