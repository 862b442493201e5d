/*
 * Read-only holder for the certificate reply. Each row pairs its record id with a profession id
 * and name, a platform number and a studyMonth string, and offers only getters.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the certificate list: one row per passed trade.
 */
public class HeGeZhengBean extends BaseBean {

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        return returnDate;
    }

    /**
     * Serializable, so a row can be passed whole between screens as an extra.
     */
    public static class ReturnDateBean implements Serializable {
        private int id;
        private int professionId;
        private int platform;
        private String professionName;
        private String studyMonth;

        public int getId() {
            return id;
        }

        public int getProfessionId() {
            return professionId;
        }

        public int getPlatform() {
            return platform;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getStudyMonth() {
            return studyMonth;
        }
    }
}
