/*
 * Holds a list of returnDate rows, each pairing an Id with a NowTime value, both kept as strings.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class GetBreakPointBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable{
        /**
         * Id : 100416
         * NowTime : 2
         */

        public String Id;
        public String NowTime;
    }
}
