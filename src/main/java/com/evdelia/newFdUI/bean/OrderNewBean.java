/*
 * Holds the order-list reply. returnDate is a list of orders, each with display strings (title,
 * number, creation time, source name, nation name, status name, money) and two int codes, from and
 * status.
 */
package com.evdelia.newFdUI.bean;

import com.evdelia.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the order list: the learner's orders.
 */
public class OrderNewBean extends BaseBean {

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        return returnDate;
    }

    /** One order; from 1 is WeChat, status 0-4 picks the colour of statesName. */
    public static class ReturnDateBean implements Serializable {
        private String title;
        private String number;
        /**
         * create_time keeps the reply's underscore name, so its getter is getCreate_time.
         */
        private String create_time;
        private String fromName;
        private String nationName;
        private String statesName;
        /**
         * money is a string, so the amount is shown as sent and is never parsed into a number
         * here.
         */
        private String money;
        private int from;
        private int status;

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFromName() {
            return fromName;
        }

        public String getNationName() {
            return nationName;
        }

        public String getStatesName() {
            return statesName;
        }

        public String getMoney() {
            return money;
        }

        public int getFrom() {
            return from;
        }

        public int getStatus() {
            return status;
        }
    }
}
