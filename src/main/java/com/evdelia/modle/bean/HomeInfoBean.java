/*
 * Holds a reply whose returnDate lists entries made only of public string fields.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class HomeInfoBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable {
        public String ispass;
        /**
         * The only field with an initializer: a new entry starts with an empty string here while
         * the other fields start null.
         */
        public String isTransferTip = "";
        public String isPay;
        public String year;
        public String pNotLearn;
        public String pBasicsLearn;
        public String mNotLearn;
        public String mBasicsLearn;
        public String mPer;
    }
}
