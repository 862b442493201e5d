/*
 * Carries a list of person records in returnDate; each entry is a flat, Serializable set of public
 * string fields.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class SearchBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    /**
     * Static nested, so entries can be built without a SearchBean. Every field is a String,
     * including ids, flags and dates, so numeric or date comparisons have to parse the text, and
     * any field may be null.
     */
    public static class ReturnDateBean implements Serializable {
        public String Id;
        public String LoginName;
        public String PassWord;
        public String StuName;
        public String Sex;
        public String IdCard;
        public String Address;
        public String Phone;
        public String HandingUnit;
        public String Certificate;
        public String CertificateNo;
        public String DrivingType;        //驾照类型
        public String CertiDepartment;
        public String CertificateDate;
        public String ValidityDate;    //有效期
        public String RegisterDate;    //注册时间
        public String ScanningPhoto;
        public String PhotoImage;
        public String Status;
        public String Company;
        public String Type;
        public String CycleLength;
        public String StuSource;
        public String TbDrivingType;
        public String DriveType;
        public String IsUploadImg;
        public String CompanyId;
        public String IsPay;
        public String ProfessionId;
        public String ProfessionName;
        public String CompanyName;
        public String PayRecordId;
        public String Birthday;
        public String IsDel;
        public String ArchiveNo;

    }
}
