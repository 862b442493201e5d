/*
 * Holds one GetCoursewareBean reference behind a plain getter and setter, with no null handling
 * and no copying.
 */
package com.evdelia.newFdUI.bean;

import com.evdelia.modle.bean.GetCoursewareBean;

public class CoursewareEntity {

    private GetCoursewareBean coursewareBean;

    public GetCoursewareBean getCoursewareBean() {
        return coursewareBean;
    }

    public void setCoursewareBean(GetCoursewareBean coursewareBean) {
        this.coursewareBean = coursewareBean;
    }

}
