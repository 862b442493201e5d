package com.evdelia.modle;

import com.evdelia.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the news list: returnDate holds the announcements.
 */
public class MessageBean extends BaseBean {

    private List<MessageitemBean> returnDate;

    public List<MessageitemBean> getReturnDate() {
        return returnDate;
    }

    /** One announcement; passed whole to the details screen as extra "info". */
    public static class MessageitemBean implements Serializable {
        private String ntitle;
        private String ncontent;
        private String cdateStr;

        public String getNtitle() {
            return ntitle;
        }

        public String getNcontent() {
            return ncontent;
        }

        public String getCdateStr() {
            return cdateStr;
        }
    }
}
