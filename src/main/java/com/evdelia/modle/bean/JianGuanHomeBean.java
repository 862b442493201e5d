/*
 * Holds a reply whose returnDate is one entry of public fields. Counts are ints that start at 0,
 * and ratios are strings that start null. No ratio is computed here from the counts.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class JianGuanHomeBean extends BaseBean implements Serializable {

    public ReturnDateBean returnDate;

    public static class ReturnDateBean implements Serializable {

        public int stuNumM;
        public int FinishM;
        public int comFinishM;
        public int comNumM;
        public String StuRatio;
        public int stuNum;
        public int comNum;
        public String FinishRatio;
        public String FinishRatioM;

    }
}
