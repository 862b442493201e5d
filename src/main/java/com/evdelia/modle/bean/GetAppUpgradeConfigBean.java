/*
 * Read-only holder for the upgrade-config reply. Each entry pairs a version number string with the
 * link to download that version. The class has only getters, so every value is what the reply
 * supplied.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the app upgrade config: the published versions, newest first.
 */
public class GetAppUpgradeConfigBean extends BaseBean {

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        return returnDate;
    }

    public static class ReturnDateBean implements Serializable {
        private String versionNumber;
        private String downloadLink;

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getDownloadLink() {
            return downloadLink;
        }
    }
}
