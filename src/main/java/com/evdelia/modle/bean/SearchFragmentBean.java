/*
 * Holds one flat set of statistics in returnDate, mixing String ratios with int counters. Any int
 * left unset reads as 0, and any String left unset reads as null.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class SearchFragmentBean extends BaseBean implements Serializable {

    public ReturnDateBean returnDate;

    public static class ReturnDateBean implements Serializable {
        //学习小时完成百分比
        public String FinishRatioM;

        //签到次数本日/累计
        public String StuRatio;

        //已通过审核
        public int comNumM;
        //已通过审核(累计)
        public int comNum;

        //未通过审核
        public int comFinishM;

        //已完成，本月已完成分钟数
        public int FinishM;


        /**
         * Primitive ints default to 0, so a count that was never supplied looks the same as a real
         * count of zero.
         */
        public int stuNum;

        public int stuNumM;

    }
}
