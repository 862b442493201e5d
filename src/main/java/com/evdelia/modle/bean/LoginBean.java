/*
 * Holds the login reply: returnDate is one LonIndData record of user fields behind getters and
 * setters. Every String getter in LonIndData turns null into an empty string. The int, long and
 * boolean getters give 0 or false when unset. LonIndData is an inner, non-static class, so each
 * instance is tied to an enclosing LoginBean.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class LoginBean extends BaseBean implements Serializable {

    private LonIndData returnDate;

    public LonIndData getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(LonIndData returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Because it is not static, creating one outside LoginBean needs an existing instance, as in
     * bean.new LonIndData(); serializing it also writes that enclosing LoginBean through the
     * hidden outer reference.
     */
    public class LonIndData implements Serializable {

        private int Status;
        private String StuName;
        private String LoginName;
        private String Address;
        private int Sex;

        private String Certificate;
        private String CompanyName;
        private String ProfessionId;    // 职业id

        /**
         * Company is an int, separate from the CompanyName string; 0 when unset.
         */
        private int Company;
        private String Phone;

        private String Id;
        /**
         * register is an int here, 0 when unset, while the LogBean1 record keeps a String of the
         * same name.
         */
        private int register;


        private String CertificateNo;
        private String ArchiveNo;
        private String ProfessionName;

        private String IdCard;
        /**
         * A long, 0 until set.
         */
        private long RegisterDate;

        /**
         * A boolean field named isDelete, read through isDelete() and written through setDelete;
         * false until set.
         */
        private boolean isDelete;


        public String getAddress() {
            return null == Address ? "" : Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getLoginName() {
            return null == LoginName ? "" : LoginName;
        }

        public void setLoginName(String loginName) {
            LoginName = loginName;
        }

        /**
         * StuType is declared after its accessors; it reads 0 when unset.
         */
        public int getStuType() {


            return StuType;
        }

        public void setStuType(int stuType) {
            StuType = stuType;
        }

        private int StuType;


        public String getPhotoImage() {
            return null == PhotoImage ? "" : PhotoImage;
        }


        public void setPhotoImage(String photoImage) {
            PhotoImage = photoImage;
        }

        private String PhotoImage;

        public int getCompany() {
            return Company;
        }

        public void setCompany(int company) {
            Company = company;
        }

        /**
         * Example: with IsPay unset this returns "", so getIsPay().isEmpty() is true rather than a
         * NullPointerException.
         */
        public String getIsPay() {
            return null == IsPay ? "" : IsPay;
        }

        public void setIsPay(String isPay) {
            IsPay = isPay;
        }

        private String IsPay;

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public String getCompanyName() {
            return null == CompanyName ? "" : CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getStuName() {
            return null == StuName ? "" : StuName;
        }

        /**
         * The parameter is called name but it sets StuName.
         */
        public void setStuName(String name) {
            StuName = name;
        }

        public String getPhone() {
            return null == Phone ? "" : Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getIdCard() {
            return null == IdCard ? "" : IdCard;
        }

        public void setIdCard(String idCard) {
            IdCard = idCard;
        }

        private String IsUpload;

        public String getIsUpload() {
            return null == IsUpload ? "" : IsUpload;
        }

        public void setIsUpload(String isUpload) {
            IsUpload = isUpload;
        }

        /**
         * Status is an int, so an unset value and a real 0 read the same.
         */
        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getProfessionId() {
            return null == ProfessionId ? "" : ProfessionId;
        }

        public void setProfessionId(String professionId) {
            ProfessionId = professionId;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }


        public long getRegisterDate() {
            return RegisterDate;
        }

        public void setRegisterDate(long registerDate) {
            RegisterDate = registerDate;
        }

        public String getCertificateNo() {
            return null == CertificateNo ? "" : CertificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            CertificateNo = certificateNo;
        }

        public String getArchiveNo() {
            return null == ArchiveNo ? "" : ArchiveNo;
        }

        public String getProfessionName() {
            return null == ProfessionName ? "" : ProfessionName;
        }

        public void setProfessionName(String professionName) {
            ProfessionName = professionName;
        }

        /**
         * Id is a String here; a missing id shows as an empty string, not null.
         */
        public String getId() {
            return null == Id ? "" : Id;
        }

        /**
         * The parameter is named userId; it sets Id.
         */
        public void setId(String userId) {
            Id = userId;
        }

        public String getCertificate() {
            return null == Certificate ? "" : Certificate;
        }

        public void setCertificate(String certificate) {
            Certificate = certificate;
        }

        public int getRegister() {
            return register;
        }

        public void setRegister(int register) {
            this.register = register;
        }
    }
}
