/*
 * Models a two-level listing. The top list holds entries that each have a filename, an int id, a
 * coverphoto, a professionid and their own list of CourseListBean, and each CourseListBean carries
 * the fields of one course. Every getter returns the stored value unchanged, so lists and Strings
 * may be null. Callers walk returnDate, then each entry's courseList, to reach course data.
 */
package com.evdelia.newFdUI.bean;

import com.evdelia.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewKeJianBean extends BaseBean implements Serializable{

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        // Returns null rather than an empty list when unset, unlike ClassListBean, whose similar
        // items are guarded against null.
        return returnDate;
    }

    public void setReturnDate(List<ReturnDateBean> returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Static nested class, so it can be built without an outer NewKeJianBean. It has the same
     * filename, id and coverphoto fields as ClassListBean.ReturnDateBean, plus professionid and
     * courseList, but does not replace null with empty strings.
     */
    public static class ReturnDateBean implements Serializable{

        private String filename;
        private int id;
        private String coverphoto;
        private int professionid;
        /**
         * The getter and setter pass the list reference through, so changes made later to the list
         * given to setCourseList show up in this bean.
         */
        private List<CourseListBean> courseList;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoverphoto() {
            return coverphoto;
        }

        public void setCoverphoto(String coverphoto) {
            this.coverphoto = coverphoto;
        }

        public int getProfessionid() {
            return professionid;
        }

        public void setProfessionid(int professionid) {
            this.professionid = professionid;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Static nested class two levels down; each instance describes one course and has a getter
         * and a setter for each of its thirty fields.
         */
        public static class CourseListBean implements Serializable{

            /**
             * Field names mix PascalCase, snake_case and lower camel case, and accessors such as
             * getSTATUS, getCompany_id and getIs_finish carry the field spelling into their names.
             */
            private String CourseId;
            private String CourseType;
            private int JurisdictionType;
            private String Title;
            private int STATUS;
            private int StudyType;
            private String ImagePath;
            private String questiontypes;
            private String speaker;
            private int IndustryId;
            private int IsValid;
            private String VideoId;
            private String VideoURL;
            private String CurrTime;
            private String lvfid;
            private String lectureunit;
            /**
             * StudyPlanId, CurrTime, PlayTime and CoursewareId are Strings, so no numeric
             * conversion happens in this class.
             */
            private String StudyPlanId;
            private String CoursewareId;
            /**
             * company_id is an int here but a String in KeJianItemBean.ReturnDateBean, which
             * otherwise has the same field names and types.
             */
            private int company_id;
            private int videosource;
            private String dataduration;
            /**
             * is_finish is held as a String, not a boolean.
             */
            private String is_finish;
            private int BasicsHours;
            private String description;
            private int StudyBatch;
            private String PlayTime;
            private int isStudy;
            private int UrlMark;
            private int folderId;

            /**
             * These accessors come before the VideoDir declaration further down; the order of
             * members in a class body does not affect field access, so this compiles as written.
             */
            public String getVideoDir() {
                return VideoDir;
            }

            public void setVideoDir(String videoDir) {
                // No this. prefix is needed because the parameter videoDir differs in case from
                // the field VideoDir, so the left-hand name refers to the field.
                VideoDir = videoDir;
            }

            /**
             * Declared apart from the other fields, but it is still an ordinary instance field,
             * with its accessors above.
             */
            private String VideoDir;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getIsStudy() {
                return isStudy;
            }

            public void setIsStudy(int isStudy) {
                this.isStudy = isStudy;
            }

            public int getSTATUS() {
                return STATUS;
            }

            /**
             * The parameter has the same name as the field, so this. is required; without it the
             * parameter would be assigned to itself and the field would stay 0.
             */
            public void setSTATUS(int STATUS) {
                this.STATUS = STATUS;
            }

            public String getCourseId() {
                return CourseId;
            }

            public void setCourseId(String courseId) {
                // The parameter courseId and the field CourseId differ only in case, so they are
                // separate identifiers.
                this.CourseId = courseId;
            }

            public String getQuestiontypes() {
                return questiontypes;
            }

            public void setQuestiontypes(String questiontypes) {
                this.questiontypes = questiontypes;
            }

            public String getPlayTime() {
                return PlayTime;
            }

            public void setPlayTime(String playTime) {
                this.PlayTime = playTime;
            }

            public String getImagePath() {
                return ImagePath;
            }

            public void setImagePath(String imagePath) {
                this.ImagePath = imagePath;
            }

            public String getCourseType() {
                return CourseType;
            }

            public void setCourseType(String courseType) {
                this.CourseType = courseType;
            }

            public String getLvfid() {
                return lvfid;
            }

            public void setLvfid(String lvfid) {
                this.lvfid = lvfid;
            }

            public int getIsValid() {
                return IsValid;
            }

            public void setIsValid(int isValid) {
                this.IsValid = isValid;
            }

            public String getCurrTime() {
                return CurrTime;
            }

            public void setCurrTime(String currTime) {
                // Stores the string as given; no time parsing or formatting is done.
                this.CurrTime = currTime;
            }

            public String getVideoId() {
                return VideoId;
            }

            public void setVideoId(String videoId) {
                this.VideoId = videoId;
            }

            public int getIndustryId() {
                return IndustryId;
            }

            public void setIndustryId(int industryId) {
                this.IndustryId = industryId;
            }

            public int getStudyType() {
                return StudyType;
            }

            public void setStudyType(int studyType) {
                this.StudyType = studyType;
            }

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public int getStudyBatch() {
                return StudyBatch;
            }

            public void setStudyBatch(int studyBatch) {
                this.StudyBatch = studyBatch;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                this.Title = title;
            }

            public int getVideosource() {
                return videosource;
            }

            public void setVideosource(int videosource) {
                this.videosource = videosource;
            }

            public int getUrlMark() {
                return UrlMark;
            }

            public void setUrlMark(int urlMark) {
                this.UrlMark = urlMark;
            }

            public int getFolderId() {
                return folderId;
            }

            public void setFolderId(int folderId) {
                this.folderId = folderId;
            }

            public String getVideoURL() {
                return VideoURL;
            }

            public void setVideoURL(String videoURL) {
                this.VideoURL = videoURL;
            }

            public String getStudyPlanId() {
                return StudyPlanId;
            }

            public void setStudyPlanId(String studyPlanId) {
                this.StudyPlanId = studyPlanId;
            }

            public String getSpeaker() {
                return speaker;
            }

            public void setSpeaker(String speaker) {
                this.speaker = speaker;
            }

            public int getJurisdictionType() {
                return JurisdictionType;
            }

            public void setJurisdictionType(int jurisdictionType) {
                this.JurisdictionType = jurisdictionType;
            }

            public String getCoursewareId() {
                return CoursewareId;
            }

            public void setCoursewareId(String coursewareId) {
                this.CoursewareId = coursewareId;
            }

            public String getLectureunit() {
                return lectureunit;
            }

            public void setLectureunit(String lectureunit) {
                this.lectureunit = lectureunit;
            }

            public String getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(String is_finish) {
                this.is_finish = is_finish;
            }

            public String getDataduration() {
                return dataduration;
            }

            public void setDataduration(String dataduration) {
                this.dataduration = dataduration;
            }

            public int getBasicsHours() {
                return BasicsHours;
            }

            /**
             * The parameter shares the field name BasicsHours, so this. is what makes the
             * assignment reach the field.
             */
            public void setBasicsHours(int BasicsHours) {
                this.BasicsHours = BasicsHours;
            }
        }
    }
}
