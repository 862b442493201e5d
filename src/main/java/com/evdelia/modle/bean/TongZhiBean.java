/*
 * Carries a list of notice entries in returnDate. Each entry is an inner ReturnDateBean, so it is
 * created from a TongZhiBean instance. ReadStatus is the only int and defaults to 0 when absent,
 * while every other field is a String that may be null.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class TongZhiBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public class ReturnDateBean implements Serializable {
        public String Id;
        public String ParentID;
        public String IsDelete;
        public String Type;
        public String Title = null ;
        public int ReadStatus;
        public String ClickNum;
        public String NoticeType;
        public String NoticeContent;
        public String Url;
        public String ImagePath;
        public String CreateDate;
        public String Attachment;
        public String Sender;
        public String Receiver;
        public String OperationPerson;

    }
}
