/*
 * Describes a list of course items that callers can only read. ReturnDateBean has thirty private
 * fields with getters but no setters and no constructor. Within this file those fields therefore
 * stay null or 0 unless something writes private fields directly. The list getter also returns
 * null unchanged.
 */
package com.evdelia.newFdUI.bean;

import com.evdelia.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class KeJianItemBean extends BaseBean implements Serializable{

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        // Returns null when no list has been set; there is no empty-list fallback.
        return returnDate;
    }

    public void setReturnDate(List<ReturnDateBean> returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Has the same thirty field names as NewKeJianBean.ReturnDateBean.CourseListBean, with the
     * same types except company_id, which is a String here and an int there.
     */
    public static class ReturnDateBean implements Serializable{

        private String CourseId;
        private String CourseType;
        private int JurisdictionType;
        private String Title;
        /**
         * STATUS is all upper case, so its getter is getSTATUS rather than getStatus.
         */
        private int STATUS;
        private int StudyType;
        private String ImagePath;
        private int IsValid;
        /**
         * StudyPlanId, CurrTime and PlayTime are Strings, so any numeric use needs parsing by the
         * caller.
         */
        private String StudyPlanId;
        private String questiontypes;
        private String speaker;
        private int IndustryId;
        private String description;
        private String VideoId;
        private String VideoURL;
        private String CurrTime;
        private String PlayTime;
        private int StudyBatch;
        private String company_id;
        private String dataduration;
        /**
         * is_finish is stored as a String, not a boolean.
         */
        private String is_finish;
        private String lvfid;
        private int videosource;
        private String lectureunit;
        private int BasicsHours;
        private String CoursewareId;
        private String VideoDir;
        private int UrlMark;
        private int folderId;
        /**
         * isStudy starts in lower case while IsValid starts in upper case, yet their getters are
         * getIsStudy and getIsValid alike; only the field names differ.
         */
        private int isStudy;
        /**
         * The getters follow a different order from the fields and return each value as stored,
         * with no null-to-empty substitution.
         */
        public String getVideoDir() {
            return VideoDir;
        }

        public String getDescription() {
            return description;
        }

        public int getIsStudy() {
            return isStudy;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public String getCourseId() {
            return CourseId;
        }

        public String getQuestiontypes() {
            return questiontypes;
        }

        public String getPlayTime() {
            return PlayTime;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public String getCourseType() {
            return CourseType;
        }

        public String getLvfid() {
            return lvfid;
        }

        public int getIsValid() {
            return IsValid;
        }

        public String getCurrTime() {
            return CurrTime;
        }

        public String getVideoId() {
            return VideoId;
        }

        public int getIndustryId() {
            return IndustryId;
        }

        public int getStudyType() {
            return StudyType;
        }

        public String getCompany_id() {
            return company_id;
        }

        public int getStudyBatch() {
            return StudyBatch;
        }

        public String getTitle() {
            return Title;
        }

        public int getVideosource() {
            return videosource;
        }

        public int getUrlMark() {
            return UrlMark;
        }

        public int getFolderId() {
            return folderId;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public String getStudyPlanId() {
            return StudyPlanId;
        }

        public String getSpeaker() {
            return speaker;
        }

        public int getJurisdictionType() {
            return JurisdictionType;
        }

        public String getCoursewareId() {
            return CoursewareId;
        }

        public String getLectureunit() {
            return lectureunit;
        }

        public String getIs_finish() {
            return is_finish;
        }

        public String getDataduration() {
            return dataduration;
        }

        public int getBasicsHours() {
            return BasicsHours;
        }
    }
}
