/*
 * Holds the exam-list reply. returnDate is one object with two lists of the same exam type:
 * examList for study exams and imitateList for mock exams. ExamHomeBean reuses ReturnExamListBean
 * for its grouped rows.
 */
package com.evdelia.newFdUI.bean;

import com.evdelia.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the exam list: the study exams and the mock exams of the learner.
 */
public class ExamListBean extends BaseBean {

    private ReturnDateBean returnDate;

    public ReturnDateBean getReturnDate() {
        return returnDate;
    }

    /**
     * A list the reply leaves out stays null, since nothing here assigns a default, so callers
     * must check before iterating.
     */
    public static class ReturnDateBean implements Serializable {
        private List<ReturnExamListBean> examList;
        private List<ReturnExamListBean> imitateList;

        public List<ReturnExamListBean> getExamList() {
            return examList;
        }

        public List<ReturnExamListBean> getImitateList() {
            return imitateList;
        }
    }

    /** One exam; ispass 0 not finished, 1 may be taken, 2 passed. */
    public static class ReturnExamListBean implements Serializable {
        private String title;
        private String remark;
        private String nationName;
        private String source;
        /**
         * ispass is a plain int code, so a value outside 0 to 2 is stored as received, without any
         * check.
         */
        private int ispass;
        private int studyplanid;

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getNationName() {
            return nationName;
        }

        public String getSource() {
            return source;
        }

        public int getIspass() {
            return ispass;
        }

        public int getStudyplanid() {
            return studyplanid;
        }
    }
}
