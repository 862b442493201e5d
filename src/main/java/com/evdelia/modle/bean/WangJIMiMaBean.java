/*
 * Carries a list of entries in returnDate, each with a PortNumber string and an Id string; entries
 * are static nested and Serializable.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class WangJIMiMaBean extends BaseBean implements Serializable {
    public List<ReturnDateBean> returnDate;
    public static class ReturnDateBean implements Serializable{
        public String PortNumber;
        public String Id;
    }
}
