/*
 * Holds a list of entries with three port strings plus company, role, city and StuId strings.
 * ReturnDateBean is an inner class, so constructing one needs a getAddressPortBean instance, and
 * serializing an entry also serializes that instance.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class getAddressPortBean extends BaseBean implements Serializable {
    public List<ReturnDateBean> returnDate;
    public class ReturnDateBean implements Serializable {
        public String MangerPort;
        public String InfacePort;
        public String LearNetPort;
        public String CompanyName;
        public String Role;
        public String CityName;
        public String StuId;

    }
}
