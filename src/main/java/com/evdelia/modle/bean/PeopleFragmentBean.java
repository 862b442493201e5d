/*
 * Holds a reply whose returnDate is one entry with two lists: StuData rows of per-person strings
 * and VideoList rows of per-video strings. returnDate is public and also has accessors, and both
 * reach the same field. Every field in both row types is a public String that is null until set.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class PeopleFragmentBean extends BaseBean implements Serializable {


    public ReturnDateBean returnDate;

    public ReturnDateBean getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(ReturnDateBean returnDate) {
        this.returnDate = returnDate;
    }

    public static class ReturnDateBean implements Serializable {
        public List<StuDataBean> StuData;
        public List<VideoListBean> VideoList;

        public static class StuDataBean implements Serializable {
            public String Phone;
            public String StuName;
            public String certiDepartment;
            public String totalBasicsHours;
            public String totalValidHours;
        }

        public static class VideoListBean implements Serializable {
            public String PlayTime;
            public String StudyPlanId;
            public String Title;
            public String ValidCount;
            public String VideoId;
            public String VideoRatio;
            /**
             * The explicit null matches the default for an object field, so StudyBatch starts null
             * like its neighbours.
             */
            public String StudyBatch = null;
        }
    }
}
