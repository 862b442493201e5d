/*
 * Holds a reply whose returnDate lists entries of public string fields plus an int StudyType. Only
 * lvfid is private and reached through accessors.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class GetKeJianBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable {
        public String VideoDir;
        public String StudyBatch;
        public String VideoId;
        public String UrlMark;
        public String PlayTime;
        public String IsValid;
        public String CurrTime;
        public String IndustryId;
        public String CourseType;
        public String is_finish;
        public String isStudy;
        public String ImagePath;
        public String BasicsHours;
        public String STATUS;
        public String Title;
        public String VideoURL;
        public String CourseId;
        public String StudyPlanId;
        public String JurisdictionType;
        public String provenance;
        /**
         * The only numeric field here; it is 0 until set, while every public String field here
         * starts null.
         */
        public int StudyType;
        public String CoursewareId;
        private String lvfid;

        public void setLvfid(String lvfid) {
            this.lvfid = lvfid;
        }

        /**
         * Maps an unset lvfid to an empty string, so callers can compare or concatenate it without
         * a null check.
         */
        public String getLvfid() {
            return null == lvfid ? "" : lvfid;
        }
    }
}
