/*
 * Holds one ReturnDateBean with two lists: StuData rows with a student count and a duration ratio,
 * and list rows with one student each, all as strings. getReturnDate and setReturnDate duplicate
 * access to the public returnDate field.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class EnterpriseBean extends BaseBean implements Serializable {

    public ReturnDateBean returnDate;

    public ReturnDateBean getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(ReturnDateBean returnDate) {
        this.returnDate = returnDate;
    }

    public static class ReturnDateBean implements Serializable{
        /**
         * Both lists are null until assigned, so readers must check before iterating.
         */
        public List<StuDataBean> StuData;
        public List<ListBean> list;

        public static class StuDataBean implements Serializable{

            public String stuNum;        //"全部学员的总数",
            public String hoursRatio;   //"当前有效时长",
        }

        public static class ListBean implements Serializable{

            public String stuId;             //"学生本身的id",
            public String stuName;         //"学员的名字",
            public String certiDepartment; //"服务单位",
            public String hoursRatio; //"当前有效时长",
        }
    }
}
