/*
 * Describes a list of courseware records. Each record is a flat set of thirty fields covering
 * course identity, video source, file location, speaker and study state. Unlike ClassListBean and
 * PublicVideoBean, the getters here return values unchanged. A list or String that was never set
 * comes back as null, and an unset number comes back as 0 (0L for add_time). Every field in
 * ReturnDateBean has a matching getter and setter.
 */
package com.evdelia.newFdUI.bean;

import com.evdelia.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FileCoursewareBean extends BaseBean implements Serializable {

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        // Returns null when no list was set, so callers must check before iterating; ClassListBean
        // instead returns an empty list here.
        return returnDate;
    }

    public void setReturnDate(List<ReturnDateBean> returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Static nested class, so instances can be created without an enclosing FileCoursewareBean.
     */
    public static class ReturnDateBean implements Serializable{

        /**
         * Field names mix PascalCase, snake_case and lower case, and the accessors carry each
         * spelling into their names, as in getCourse_type and getCourseId. Renaming a field does
         * not rename its accessors.
         */
        private String CourseId;
        private String course_type;
        private int jurisdiction_type;
        private String title;
        private int status;
        /**
         * add_time is the only long field; every other numeric field is an int.
         */
        private long add_time;
        /**
         * The record id is a String here, while fileid and studyPlanId are ints; KeJianItemBean
         * and NewKeJianBean.CourseListBean hold StudyPlanId as a String.
         */
        private String id;
        private String speaker;
        private String description;
        private String VideoId;
        /**
         * company_id is an int here and in NewKeJianBean.CourseListBean, but a String in
         * KeJianItemBean.
         */
        private int company_id;
        private String VideoURL;
        private int mark;
        private String lvfid;
        private int fileid;
        private String ImagePath;
        private String provenance;
        /**
         * is_valid and is_delete are ints, not booleans, so any int value can be stored and is
         * returned unchanged, not just 0 and 1.
         */
        private int is_valid;
        private String questiontypes;
        /**
         * dataduration is a String, unlike the int play_time, so no numeric parsing happens in
         * this class.
         */
        private String dataduration;
        private String lectureunit;
        private int industry_id;
        /**
         * play_time is an int here, but PlayTime is a String in KeJianItemBean and
         * NewKeJianBean.CourseListBean.
         */
        private int play_time;
        private int videosource;
        private String file_path;
        /**
         * is_finish is kept as a String rather than a number or boolean, as in the other course
         * beans.
         */
        private String is_finish;
        private int study_type;
        private String add_user_id;
        private int is_delete;
        private int studyPlanId;

        /**
         * The accessors below follow a different order from the fields; each pair only reads or
         * assigns one field, with no validation.
         */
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

        public String getProvenance() {
            return provenance;
        }

        public void setProvenance(String provenance) {
            this.provenance = provenance;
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

        /**
         * The parameter courseId differs in case from the field CourseId, so the two are distinct
         * names.
         */
        public void setCourseId(String courseId) {
            this.CourseId = courseId;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String imagePath) {
            this.ImagePath = imagePath;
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

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String videoId) {
            this.VideoId = videoId;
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

        public int getPlay_time() {
            return play_time;
        }

        public void setPlay_time(int play_time) {
            this.play_time = play_time;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public void setVideoURL(String videoURL) {
            this.VideoURL = videoURL;
        }

        public int getStudy_type() {
            return study_type;
        }

        public void setStudy_type(int study_type) {
            this.study_type = study_type;
        }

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

        /**
         * Returns the stored value as is; no unit or time zone conversion is applied.
         */
        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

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
