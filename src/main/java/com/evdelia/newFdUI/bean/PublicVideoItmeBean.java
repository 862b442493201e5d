/*
 * Holds the text fields of one public video entry: title, description, play time, image and file
 * paths, lecture unit, speaker and data duration. Every getter turns a null field into an empty
 * string, so callers never receive null from this class. The setters store whatever they are
 * given, including null.
 */
package com.evdelia.newFdUI.bean;

import java.io.Serializable;

public class PublicVideoItmeBean implements Serializable {

    private String description;
    private String playTime;
    private String title;
    private String imagePath;
    private String filePath;
    private String lectureunit;
    private String speaker;
    private String dataduration;

    public String getDataduration() {
        // With dataduration unset this returns "" rather than null; the field itself stays null
        // until it is set.
        return dataduration == null ? "" : dataduration;
    }

    public void setDataduration(String dataduration) {
        this.dataduration = dataduration;
    }

    public String getLectureunit() {
        return lectureunit == null ? "" : lectureunit;
    }

    public void setLectureunit(String lectureunit) {
        this.lectureunit = lectureunit;
    }

    public String getSpeaker() {
        return speaker == null ? "" : speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlayTime() {
        return playTime == null ? "" : playTime;
    }

    /**
     * Passing null here is allowed; getPlayTime will then report an empty string.
     */
    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
