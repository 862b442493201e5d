package com.evdelia.modle.bean;

import com.evdelia.newFdUI.bean.ExamListBean;

import java.util.List;

/**
 * One group of the exam list ("学习考试" or "模拟考试") with its exams.
 */
public class ExamHomeBean {

    private String title;
    private List<ExamListBean.ReturnExamListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ExamListBean.ReturnExamListBean> getList() {
        return list;
    }
}
