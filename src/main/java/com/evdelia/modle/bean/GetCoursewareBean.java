/*
 * Holds a list of courseware entries in returnDate on top of BaseBean's status fields. Each
 * ReturnDateBean is a set of private fields with one getter and setter per field and no other
 * logic, so every value is read and written through those accessors. Some fields are declared
 * among the accessors rather than with the others; they have no initializers, so where they sit
 * has no effect.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class GetCoursewareBean extends BaseBean implements Serializable{

    public List<ReturnDateBean> returnDate;

    /**
     * returnDate is also public, so this getter and setter are one of two ways to reach it.
     */
    public List<ReturnDateBean> getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(List<ReturnDateBean> returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Field names mix styles (CourseId, file_path, VideoURL, fileid), and each accessor keeps its
     * field's spelling, as getFile_path, getCourseId and getVideoURL do, so look accessor names up
     * rather than guess them.
     */
    public static class ReturnDateBean implements Serializable{
        private String CourseId;
        private String file_path;
        private String VideoURL;
        private String ImagePath;
        /**
         * int fields default to 0 and String fields to null when never set, so 0 can mean either a
         * real zero or a missing value.
         */
        private int fileid;
        /**
         * Kept as text here. Order parses a field of the same name, but the one on
         * GetKeJianBean.ReturnDateBean, not this one.
         */
        private String CurrTime;
        private String description;
        private String lvfid;
        private String speaker;
        private String questiontypes;
        private String id;
        private String add_user_id;
        private String play_time;
        private String course_type;
        private String title;


        /**
         * jurisdiction_type, company_id, industry_id, videosource, is_delete, study_type and
         * studyPlanId are all int, so each reads as 0 until set.
         */
        private int jurisdiction_type;

        private int company_id;

        private int industry_id;
        private int videosource;
        private int is_delete;
        private int study_type;


        private int studyPlanId;

        public int getJurisdiction_type() {
            return jurisdiction_type;
        }

        public void setJurisdiction_type(int jurisdiction_type) {
            this.jurisdiction_type = jurisdiction_type;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public int getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(int industry_id) {
            this.industry_id = industry_id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getQuestiontypes() {
            return questiontypes;
        }

        public void setQuestiontypes(String questiontypes) {
            this.questiontypes = questiontypes;
        }

        public String getCourseId() {
            return CourseId;
        }

        public void setCourseId(String courseId) {
            CourseId = courseId;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLvfid() {
            return lvfid;
        }

        public void setLvfid(String lvfid) {
            this.lvfid = lvfid;
        }

        public int getFileid() {
            return fileid;
        }

        public void setFileid(int fileid) {
            this.fileid = fileid;
        }

        public String getCurrTime() {
            return CurrTime;
        }

        public void setCurrTime(String currTime) {
            CurrTime = currTime;
        }

        /**
         * Uses the VideoId field declared further down; a method may refer to a field declared
         * after it.
         */
        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String videoId) {
            VideoId = videoId;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public int getVideosource() {
            return videosource;
        }

        public void setVideosource(int videosource) {
            this.videosource = videosource;
        }

        private String VideoId;


        public String getAdd_user_id() {
            return add_user_id;
        }

        public void setAdd_user_id(String add_user_id) {
            this.add_user_id = add_user_id;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getPlay_time() {
            return play_time;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public void setVideoURL(String videoURL) {
            VideoURL = videoURL;
        }

        public int getStudy_type() {
            return study_type;
        }

        public void setStudy_type(int study_type) {
            this.study_type = study_type;
        }

        /**
         * is_finish is a String while is_valid and is_delete are ints, so checks on these flags
         * take different forms.
         */
        public String getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(String is_finish) {
            this.is_finish = is_finish;
        }

        private String is_finish;

        public int getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(int is_valid) {
            this.is_valid = is_valid;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public int getStudyPlanId() {
            return studyPlanId;
        }

        public void setStudyPlanId(int studyPlanId) {
            this.studyPlanId = studyPlanId;
        }




        private int is_valid;


        private String lectureunit;

        /**
         * add_time is the only long field, and its accessors keep the long type, so values beyond
         * int range pass through intact.
         */
        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public String getLectureunit() {
            return lectureunit;
        }

        public void setLectureunit(String lectureunit) {
            this.lectureunit = lectureunit;
        }

        /**
         * A duration kept as text; no parsing happens in this class.
         */
        private String dataduration;



        public String getDataduration() {
            return dataduration;
        }

        public void setDataduration(String dataduration) {
            this.dataduration = dataduration;
        }

        private long add_time;

        /**
         * mark and status are ints that read as 0 until set.
         */
        private int mark;
        private int status;


        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
