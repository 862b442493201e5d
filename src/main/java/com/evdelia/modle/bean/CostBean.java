/*
 * Holds a payment summary inside returnDate (one PayBean, a list of PayRecordBean and a list of
 * PayDetailBean) on top of BaseBean's status fields. Each nested class implements Serializable so
 * that a CostBean can be serialized together with its contents; the runtime list objects must also
 * be serializable, as ArrayList is.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class CostBean extends BaseBean implements Serializable {

    public ReturnDateBean returnDate;

    public static class ReturnDateBean implements Serializable {

        public PayBean pay;
        public List<PayRecordBean> payRecord;
        public List<PayDetailBean> payDetail;


        public static class PayRecordBean implements Serializable{
            /**
             * Id : 28
             * CompanyId : 4631
             * StudentId : 5410
             * Remark : 课程学习
             * Payment : 100.0
             * AddTime : 2017-10-17
             * LearnMonthNum : 1
             */

            public int Id;
            public int CompanyId;
            public int StudentId;
            public String Remark;
            /**
             * A double, unlike the other numeric fields, so an amount such as 100.0 keeps its
             * fraction.
             */
            public double Payment;
            /**
             * Times stay as text; nothing here parses them.
             */
            public String AddTime;
            public int LearnMonthNum;
        }

        public static class PayDetailBean implements Serializable{
            /**
             * Id : 12
             * CompanyId : 4631
             * StudentId : 5410
             * StudyMonth : 2017-9
             * AddTime : 2017-10-17 15:34:22
             * IsDelete : false
             */

            public int Id;
            public int CompanyId;
            public int StudentId;
            /**
             * Year and month as text, and the month may lack a leading zero, so comparing such
             * strings does not follow the calendar: month 10 sorts before month 9 as text.
             */
            public String StudyMonth;
            public String AddTime;
            /**
             * A primitive boolean, so a missing value reads as false.
             */
            public boolean IsDelete;
        }

        public static class PayBean implements Serializable{
            /**
             * Id : 12
             * CompanyId : 4631
             * StuId : 5410
             * StartMonth : 2017-9
             * EndMonth : 2017-9
             * LearnMonthNum : 1
             * P_AddTime : 2017-10-17 15:35:14
             * P_Oppersnnol : null
             * P_Remarks : 订单：4631;2017-10-17 15:35:14;人脸识别包月缴费：100元
             * ProfessionId : 21
             */

            public int Id;
            public int CompanyId;
            /**
             * Named StuId here, while PayRecordBean and PayDetailBean use StudentId.
             */
            public int StuId;
            public String StartMonth;
            public String EndMonth;
            public int LearnMonthNum;
            public String P_AddTime;
            /**
             * A String, so a null in the data, as in the sample, leaves it null.
             */
            public String P_Oppersnnol;
            public String P_Remarks;
            public int ProfessionId;
        }
    }
}
