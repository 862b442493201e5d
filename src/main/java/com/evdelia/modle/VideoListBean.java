/*
 * Holds one video list entry (filename, id, coverphoto, professionid) and, optionally, a child
 * list of GetCoursewareSectionBean.ReturnDateBean items, with a plain getter and setter for each.
 */
package com.evdelia.modle;

import com.evdelia.modle.bean.GetCoursewareSectionBean;

import java.util.List;

public class VideoListBean {

    private String filename;
    private int id;
    private String coverphoto;
    private int professionid;
    /**
     * Package-private. Only the five-argument constructor or setChild sets it, and it stays null
     * after the four-argument constructor, so callers of getChild must handle null.
     */
    List<GetCoursewareSectionBean.ReturnDateBean> child;


    public VideoListBean(String filename, int id, String coverphoto, int professionid) {
        this.filename = filename;
        this.id = id;
        this.coverphoto = coverphoto;
        this.professionid = professionid;

    }


    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getChild.
     */
    public VideoListBean(String filename, int id, String coverphoto, int professionid, List<GetCoursewareSectionBean.ReturnDateBean> child) {
        this.filename = filename;
        this.id = id;
        this.coverphoto = coverphoto;
        this.professionid = professionid;
        this.child = child;
    }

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


    public List<GetCoursewareSectionBean.ReturnDateBean> getChild() {
        return child;
    }

    public void setChild(List<GetCoursewareSectionBean.ReturnDateBean> child) {
        this.child = child;
    }
}
