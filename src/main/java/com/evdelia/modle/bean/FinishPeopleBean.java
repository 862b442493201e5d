/*
 * Holds a list of per-student rows in returnDate, with ids, names, contact and hour totals all
 * kept as strings.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class FinishPeopleBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable{
        /**
         * CompanyId : 5055
         * Sex : 女
         * Phone : null
         * ValidHours : 61.00
         * BasicsHours : 1830.00
         */

        public String stuId;
        /**
         * The explicit null initializers equal the default for object fields and change nothing.
         */
        public String stuName = null;
        public String CompanyId;
        public String CompanyName = null;
        public String Sex;
        public String Phone;
        public String ValidHours = null;
        public String BasicsHours = null;
    }
}
