/*
 * Holds a list of per-company statistics rows in returnDate. Every value, counts and ratios
 * included, is a string, so callers must parse before doing arithmetic.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：几张数据几个月来的那个折现的bean
 */

public class DataFragmentBean extends BaseBean implements Serializable{

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable{
        /**
         * CompanyId : 1147
         * stuNum : 33999
         * hoursRatio : 94.46
         * comTotal : 33
         * hourTotal : 7291521.75
         * BasicsHours : 6888474.01
         * Finish : 177
         * NoFinish : 44
         * FinishRatio : 80.11
         */

        public String CompanyId;
        public String CompanyName;
        public String stuNum;
        public String hoursRatio;
        public String comTotal;
        public String hourTotal;
        public String BasicsHours;
        public String Finish;
        public String NoFinish;
        public String FinishRatio;
        /**
         * Not among the sample's keys and starts null; it stays null unless set after the bean is
         * filled.
         */
        public String ranking = null; //加的排名字段
    }
}
