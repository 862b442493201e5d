/*
 * Read-only holder for the courseware-folder reply. returnDate lists folders, each with a numeric
 * id, a display filename, a cover photo string and the profession id it belongs to.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the courseware folder list.
 */
public class GetCoursewareFolderBean extends BaseBean {

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        return returnDate;
    }

    /**
     * Serializable, so one folder can be put whole into an Intent or Bundle extra.
     */
    public static class ReturnDateBean implements Serializable {
        private int id;
        private String filename;
        private String coverphoto;
        private int professionid;

        public int getId() {
            return id;
        }

        public String getFilename() {
            return filename;
        }

        public String getCoverphoto() {
            return coverphoto;
        }

        public int getProfessionid() {
            return professionid;
        }
    }
}
