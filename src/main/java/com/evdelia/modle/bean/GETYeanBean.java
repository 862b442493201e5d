/*
 * Holds a list of study years in returnDate; each ReturnDateBean carries one year as a string,
 * shaped like the sample in the comment below.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：安全线那里的的年份bean
 */

public class GETYeanBean extends BaseBean implements Serializable {


    /**
     * returnDate : [{"StudyYear":"2015"},{"StudyYear":"2016"},{"StudyYear":"2017"}]
     */

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean  implements Serializable{
        /**
         * StudyYear : 2015
         */

        public String StudyYear;
    }
}
