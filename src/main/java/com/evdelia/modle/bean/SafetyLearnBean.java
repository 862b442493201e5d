/*
 * Wraps one ReturnDateBean holding a list of DateBean records, a list of YearBean labels and an
 * int ProfessionId. The list getters and most string getters return an empty value in place of
 * null, so callers can iterate or display results without null checks. That only applies to reads:
 * an empty list returned for a null field is a fresh object that is not stored, so items added to
 * it are lost. ReturnDateBean, DateBean and YearBean are inner (non-static) classes, so each one
 * needs an enclosing SafetyLearnBean instance to be constructed, and serializing one also
 * serializes that outer instance.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SafetyLearnBean extends BaseBean implements Serializable {


    private ReturnDateBean returnDate;

    public ReturnDateBean getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(ReturnDateBean returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Inner class: creating it directly requires an existing SafetyLearnBean, as in outer.new
     * ReturnDateBean().
     */
    public class ReturnDateBean implements Serializable {
        private List<DateBean> data;
        private List<YearBean> years;
        private int ProfessionId;

        public int getProfessionId() {
            return ProfessionId;
        }

        public void setProfessionId(int professionId) {
            ProfessionId = professionId;
        }

        /**
         * Returns a new empty ArrayList each time data is null; the field stays null, so adding to
         * the result never reaches the bean and setData must be used instead.
         */
        public List<DateBean> getData() {
            if (null == data) {
                return new ArrayList<>();
            } else {
                return data;
            }


        }

        public void setData(List<DateBean> data) {
            this.data = data;
        }

        /**
         * Reads the field named years; this getter and setYear below are the only accessors for
         * it. A null field gives a new, unstored empty list, as in getData.
         */
        public List<YearBean> getYear() {
            if (null == years) {
                return new ArrayList<>();
            } else {
                return years;
            }
        }

        public void setYear(List<YearBean> year) {
            this.years = year;
        }
    }

    /**
     * One record with int id, status and isPay, whose default is 0 when unset, and several
     * strings; every string getter shown here except getYearMoney maps null to an empty string.
     */
    public class DateBean implements Serializable {
        private int id;
        private String yearMoney;

        public String getYearMoney() {
            return yearMoney;
        }

        public void setYearMoney(String yearMoney) {
            this.yearMoney = yearMoney;
        }

        public void setDiscountStatus(int discountStatus) {

        }

        public int getDiscountStatus() {
            return discountStatus;
        }

        private String hvOrder;
        public void setHvOrder(String hvOrder) {
            this.hvOrder = hvOrder;
        }

        /**
         * A null hvOrder reads as an empty string, so "" cannot be told apart from an unset value.
         */
        public String getHvOrder() {
            return null == hvOrder ? "" : hvOrder;

        }

        private int discountStatus;

        private int status;
        private int isPay;
        private String money;
        private String month;
        private String progress;
        private String remark;
        private String title;
        private int totalTime;
        private int validTime;

        /**
         * status, isPay, totalTime and validTime are primitive ints, so a missing value reads as 0
         * and not as null.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        /**
         * money is kept as text; for example, a value "12.5" is returned unchanged, and null
         * becomes "".
         */
        public String getMoney() {
            return null == money ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMonth() {
            return null == month ? "" : month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getProgress() {
            return null == progress ? "" : progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getRemark() {
            return null == remark ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public int getValidTime() {
            return validTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }
    }


    /**
     * Holds a single year label; getYear returns "" when year is null.
     */
    public class YearBean implements Serializable {

        private String year;

        public String getYear() {
            return null == year ? "" : year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

}
