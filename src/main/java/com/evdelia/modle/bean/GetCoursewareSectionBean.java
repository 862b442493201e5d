/*
 * Holds a reply whose returnDate is a list of sections, each with an id, a name, a profession id,
 * a child list of GetCoursewareBean.ReturnDateBean entries and a mutable isExpanded flag. The
 * field returnDate is public and also has accessors, so both routes read and write the same list.
 * The getters return null for anything never set.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class GetCoursewareSectionBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;


    public List<ReturnDateBean> getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(List<ReturnDateBean> returnDate) {
        this.returnDate = returnDate;
    }

    public static class ReturnDateBean implements Serializable {
        /**
         * Has no accessor and is false on a new instance; callers flip it directly.
         */
        public boolean isExpanded;

        private int id;
        private String courses_name;
        private int profession_id;
        private List<GetCoursewareBean.ReturnDateBean> child;

        public List<GetCoursewareBean.ReturnDateBean> getChild() {
            return child;
        }

        public void setChild(List<GetCoursewareBean.ReturnDateBean> child) {
            this.child = child;
        }

        public int getProfession_id() {
            return profession_id;
        }

        public void setProfession_id(int profession_id) {
            this.profession_id = profession_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCourses_name() {
            return courses_name;
        }

        public void setCourses_name(String courses_name) {
            this.courses_name = courses_name;
        }
    }
}
