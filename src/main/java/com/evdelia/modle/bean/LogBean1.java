/*
 * Holds a reply whose returnDate is a list of user records, each a large set of private fields
 * behind getters and setters. Most String getters turn null into an empty string, so a screen can
 * show a field without a null check. getPlatform, getSignaturephoto and getRegister return the raw
 * value and may give null. Numeric and boolean getters give 0 or false when unset, so an unset
 * value and a real zero look the same.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class LogBean1 extends BaseBean implements Serializable {

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(List<ReturnDateBean> returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Static nested record, so each instance stands alone and needs no LogBean1 to create.
     */
    public static class ReturnDateBean {

        private String StuName;
        private int Company;
        /**
         * CompanyName and companyName are separate fields because Java names are case-sensitive;
         * getCompanyName and setCompanyName touch only the capitalised one.
         */
        private String CompanyName;
        private String companyName;
        private String UserType;
        private String Phone;
        /**
         * ID, a string, and Id, an int declared below, are likewise two fields: getID and setID
         * use the string, getId and setId use the int.
         */
        private String ID;
        private String IdCard;
        private String Certificate;
        private int Id;
        private String ProfessionId;
        private String IsUpload;
        private String ScanningPhoto;
        private int Status;
        private String PhotoImage;
        private String IsPay;
        private String WhetherShield;
        private String CertificateNo;
        private String ProfessionName;
        private String CertificateDate;
        private String ArchiveNo;
        private String sysUserName;
        private int Role;
        private int isTransfer;
        private String token;
        private String IsEnabled;
        private String ValidityDate;
        private String signaturephoto;
        private String register;

        private int Sex;
        private int StuType;
        private String LoginName;
        private String Birthday;
        private String PassWord;
        /**
         * A long that is 0 until set; a primitive cannot be null, so its getter needs no fallback.
         */
        private long RegisterDate;

        /**
         * Returns platform as stored, so an unset value comes back null, unlike the null-safe
         * getters below.
         */
        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        private String platform;

        /**
         * Read through is_delete() rather than an isX getter; false until set.
         */
        private boolean is_delete;

        /**
         * Like getPlatform, hands back null when unset.
         */
        public String getSignaturephoto() {
            return signaturephoto;
        }

        public void setSignaturephoto(String signaturephoto) {
            this.signaturephoto = signaturephoto;
        }

        /**
         * register is a String here, with no null fallback; LoginBean.LonIndData keeps a field of
         * the same name as an int.
         */
        public String getRegister() {
            return register;
        }

        public void setRegister(String register) {
            this.register = register;
        }

        /**
         * Example: for a record whose sysUserName was never set this returns "", so
         * getSysUserName().length() is 0 instead of throwing.
         */
        public String getSysUserName() {
            if (null == sysUserName) return "";
            return sysUserName;
        }

        public void setSysUserName(String sysUserName) {
            this.sysUserName = sysUserName;
        }

        public String getProfessionName() {
            if (null == ProfessionName) return "";
            return ProfessionName;
        }

        public void setProfessionName(String professionName) {
            ProfessionName = professionName;
        }

        public String getToken() {
            if (null == token) return "";
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        /**
         * Name is declared below its accessors; placement does not matter in Java, and an unset
         * Name reads as "".
         */
        public String getName() {
            if (null == Name) return "";
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        private String Name;

        /**
         * Reads the string ID field; getId below reads the int Id.
         */
        public String getID() {
            if (null == ID) return "";
            return ID;
        }

        public void setUserType(String userType) {
            UserType = userType;
        }

        public String getUserType() {
            if (null == UserType) return "";
            return UserType;
        }

        public String getLoginName() {
            if (null == LoginName) return "";
            return LoginName;
        }

        public void setLoginName(String loginName) {
            LoginName = loginName;
        }

        /**
         * Company is an int, distinct from the CompanyName string; it reads 0 when unset.
         */
        public int getCompany() {
            return Company;
        }

        public void setCompany(int company) {
            Company = company;
        }

        /**
         * An unset IsPay reads as "", so an equals test against any non-empty value is false
         * rather than throwing.
         */
        public String getIsPay() {
            if (null == IsPay) return "";
            return IsPay;
        }

        public void setIsPay(String isPay) {
            IsPay = isPay;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public String getBirthday() {
            if (null == Birthday) return "";
            return Birthday;
        }

        public void setBirthday(String birthday) {
            Birthday = birthday;
        }

        /**
         * Like the other null-safe getters, returns "" rather than null when no PassWord was set.
         */
        public String getPassWord() {
            if (null == PassWord) return "";
            return PassWord;
        }

        public void setPassWord(String passWord) {
            PassWord = passWord;
        }

        /**
         * Reads CompanyName only; a value held in companyName is not seen here.
         */
        public String getCompanyName() {
            if (null == CompanyName) return "";
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getScanningPhoto() {
            if (null == ScanningPhoto) return "";
            return ScanningPhoto;
        }

        public void setScanningPhoto(String scanningPhoto) {
            ScanningPhoto = scanningPhoto;
        }

        public String getStuName() {
            if (null == StuName) return "";
            return StuName;
        }

        public void setStuName(String stuName) {
            StuName = stuName;
        }

        public String getWhetherShield() {
            if (null == WhetherShield) return "";
            return WhetherShield;
        }

        public void setWhetherShield(String whetherShield) {
            WhetherShield = whetherShield;
        }


        public String getPhone() {
            if (null == Phone) return "";
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getIdCard() {
            if (null == IdCard) return "";
            return IdCard;
        }

        public void setIdCard(String idCard) {
            IdCard = idCard;
        }

        public String getCertificateDate() {
            if (null == CertificateDate) return "";
            return CertificateDate;
        }

        public void setCertificateDate(String certificateDate) {
            CertificateDate = certificateDate;
        }

        public int getStuType() {
            return StuType;
        }

        public void setStuType(int stuType) {
            StuType = stuType;
        }

        public String getIsUpload() {
            if (null == IsUpload) return "";
            return IsUpload;
        }

        public void setIsUpload(String isUpload) {
            IsUpload = isUpload;
        }

        /**
         * Status is an int, so a record missing it and one whose Status is 0 read the same.
         */
        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getValidityDate() {
            if (null == ValidityDate) return "";
            return ValidityDate;
        }

        public void setValidityDate(String validityDate) {
            ValidityDate = validityDate;
        }

        public String getProfessionId() {
            if (null == ProfessionId) return "";
            return ProfessionId;
        }

        public void setProfessionId(String professionId) {
            ProfessionId = professionId;
        }

        /**
         * The lower-case isTransfer field is an int; 0 when unset.
         */
        public int getIsTransfer() {
            return isTransfer;
        }

        public void setIsTransfer(int isTransfer) {
            this.isTransfer = isTransfer;
        }

        public String getIsEnabled() {
            if (null == IsEnabled) return "";
            return IsEnabled;
        }

        public void setIsEnabled(String isEnabled) {
            IsEnabled = isEnabled;
        }

        public String getArchiveNo() {
            if (null == ArchiveNo) return "";
            return ArchiveNo;
        }

        public void setArchiveNo(String archiveNo) {
            ArchiveNo = archiveNo;
        }

        public long getRegisterDate() {
            return RegisterDate;
        }

        public void setRegisterDate(long registerDate) {
            RegisterDate = registerDate;
        }

        public String getCertificateNo() {
            if (null == CertificateNo) return "";
            return CertificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            CertificateNo = certificateNo;
        }

        public boolean is_delete() {
            return is_delete;
        }

        public void setIs_delete(boolean is_delete) {
            this.is_delete = is_delete;
        }

        public int getRole() {
            return Role;
        }

        public void setRole(int role) {
            Role = role;
        }

        /**
         * Returns the int Id, 0 when unset, not the string ID read by getID.
         */
        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getPhotoImage() {
            if (null == PhotoImage) return "";
            return PhotoImage;
        }

        public void setPhotoImage(String photoImage) {
            PhotoImage = photoImage;
        }

        public String getCertificate() {
            if (null == Certificate) return "";
            return Certificate;
        }

        public void setCertificate(String certificate) {
            Certificate = certificate;
        }
    }
}
