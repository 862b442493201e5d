/*
 * Holds the data of a train list: a list of ReturnDateBean records, each of which can carry its
 * own list of TbStudyPlansBean records. The classes have getters and setters and no other logic.
 * TrainListControl passes this class to mBasesModel.GetRequest as the type of its reply. Both
 * record types are non-static inner classes, so each record is tied to an enclosing TrainListBean,
 * and serializing a record also writes out that enclosing instance. Most String getters turn a
 * null field into an empty string, but some return the field as stored, so null can still come
 * back from those.
 */
package com.evdelia.newFdUI.bean;

import com.evdelia.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainListBean extends BaseBean implements Serializable {

    public void setReturnDate(List<ReturnDateBean> returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Never returns null. With no list set it returns a new empty ArrayList that is not stored in
     * the field, so items added to that list are lost and the next call returns another empty
     * list; attach data through setReturnDate instead.
     */
    public List<ReturnDateBean> getReturnDate() {
        if (returnDate == null){
            return new  ArrayList<>();
        }
        return returnDate;
    }

    /**
     * Null until setReturnDate is called, and setReturnDate(null) puts it back to null. The list
     * passed in is kept by reference, so later changes to that list show through the getter.
     */
    private List<ReturnDateBean> returnDate;

    /**
     * A non-static inner class, so code outside TrainListBean creates one with outerInstance.new
     * ReturnDateBean(). Of its String getters, getNationName, getCompanyName and getYear return
     * null when unset; the others return an empty string.
     */
    public class ReturnDateBean implements Serializable {
        private String nationName;

        public String getNationName() {
            return nationName;
        }

        public void setNationName(String nationName) {
            this.nationName = nationName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        private String companyName;
        private String hvOrder;
        /**
         * DiscountStatus and status are ints, so a record whose value was never set reads 0, which
         * can't be told apart from an explicit 0.
         */
        private int DiscountStatus;
        private String id;
        private String year;
        private String mPer;
        private String isPay;
        private String money;
        private String expDate;
        private String mBasicsLearn;
        private String title;
        private String remark;
        private String source;
        private String mNotLearn;
        private int status;

        public void setTbStudyPlans(List<TbStudyPlansBean> tbStudyPlans) {
            this.tbStudyPlans = tbStudyPlans;
        }

        /**
         * Unlike getReturnDate, this returns null when no plans were set, so check for null before
         * iterating.
         */
        public List<TbStudyPlansBean> getTbStudyPlans() {
            return tbStudyPlans;
        }

        private List<TbStudyPlansBean> tbStudyPlans;

        public void setDiscountStatus(int DiscountStatus) {
            this.DiscountStatus = DiscountStatus;
        }

        public int getDiscountStatus() {
            return DiscountStatus;
        }

        public void setHvOrder(String hvOrder) {
            this.hvOrder = hvOrder;
        }

        /**
         * Example: on a record built without setHvOrder, getHvOrder() returns "" while hvOrder
         * itself stays null; after setHvOrder("3") it returns "3". The same pattern holds for each
         * getter below that has a null check.
         */
        public String getHvOrder() {
            if (hvOrder == null) {
                return "";
            }
            return hvOrder;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            if (id == null) {
                return "";
            }
            return id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getYear() {
            return year;
        }

        /**
         * The accessors for the m-prefixed fields keep that lower-case m after get and set, as in
         * setmPer and getmBasicsLearn, so callers must use these exact names.
         */
        public void setmPer(String mPer) {
            this.mPer = mPer;
        }

        public String getmPer() {
            if (mPer == null) {
                return "";
            }
            return mPer;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getIsPay() {
            if (isPay == null) {
                return "";
            }
            return isPay;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            if (money == null) {
                return "";
            }
            return money;
        }

        public void setmBasicsLearn(String mBasicsLearn) {
            this.mBasicsLearn = mBasicsLearn;
        }

        public String getmBasicsLearn() {
            if (mBasicsLearn == null) {
                return "";
            }
            return mBasicsLearn;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            if (title == null) {
                return "";
            }
            return title;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            if (remark == null) {
                return "";
            }
            return remark;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            if (source == null) {
                return "";
            }
            return source;
        }

        public void setmNotLearn(String mNotLearn) {
            this.mNotLearn = mNotLearn;
        }

        public String getmNotLearn() {
            if (mNotLearn == null) {
                return "";
            }
            return mNotLearn;
        }

        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }

        public String getExpDate() {
            if (expDate == null) {
                return "";
            }
            return expDate;
        }

    }

    /**
     * Holds the same fields as ReturnDateBean except nationName, companyName and the nested plan
     * list, and adds basicsHours. It is likewise a non-static inner class of TrainListBean and
     * needs an outer instance to be created.
     */
    public class TbStudyPlansBean implements Serializable {

        private String hvOrder;
        private String basicsHours;
        private int DiscountStatus;
        private String id;
        private String year;
        private String mPer;
        private String isPay;
        private String money;
        private String expDate;
        private String mBasicsLearn;
        private String title;
        private String remark;
        private String source;
        private String mNotLearn;
        private int status;

        public void setBasicsHours(String basicsHours) {
            this.basicsHours = basicsHours;
        }

        /**
         * Returns the stored value, null included, as getYear below does; the other String getters
         * in this class substitute an empty string.
         */
        public String getBasicsHours() {
            return basicsHours;
        }

        public void setDiscountStatus(int DiscountStatus) {
            this.DiscountStatus = DiscountStatus;
        }

        public int getDiscountStatus() {
            return DiscountStatus;
        }

        public void setHvOrder(String hvOrder) {
            this.hvOrder = hvOrder;
        }

        public String getHvOrder() {
            if (hvOrder == null) {
                return "";
            }
            return hvOrder;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            if (id == null) {
                return "";
            }
            return id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getYear() {
            return year;
        }

        public void setmPer(String mPer) {
            this.mPer = mPer;
        }

        public String getmPer() {
            if (mPer == null) {
                return "";
            }
            return mPer;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getIsPay() {
            if (isPay == null) {
                return "";
            }
            return isPay;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            if (money == null) {
                return "";
            }
            return money;
        }

        public void setmBasicsLearn(String mBasicsLearn) {
            this.mBasicsLearn = mBasicsLearn;
        }

        public String getmBasicsLearn() {
            if (mBasicsLearn == null) {
                return "";
            }
            return mBasicsLearn;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            if (title == null) {
                return "";
            }
            return title;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            if (remark == null) {
                return "";
            }
            return remark;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            if (source == null) {
                return "";
            }
            return source;
        }

        public void setmNotLearn(String mNotLearn) {
            this.mNotLearn = mNotLearn;
        }

        public String getmNotLearn() {
            if (mNotLearn == null) {
                return "";
            }
            return mNotLearn;
        }

        /**
         * Like every setter in both record classes, stores the value as given, null included, with
         * no trimming or checks; the empty-string fallback happens only when reading.
         */
        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }

        public String getExpDate() {
            if (expDate == null) {
                return "";
            }
            return expDate;
        }

    }
}
