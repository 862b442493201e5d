/*
 * Wraps a list of items that each hold a cover photo, a file name and an int id, and puts empty
 * values in place of null in the list getter and the String getters.
 */
package com.evdelia.newFdUI.bean;

import com.evdelia.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassListBean  extends BaseBean implements Serializable{

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        // A null list yields a new empty ArrayList on each call, so items added to that result are
        // lost unless they are passed back through setReturnDate.
        return returnDate == null ? new ArrayList<>() : returnDate;
    }

    public void setReturnDate(List<ReturnDateBean> returnDate) {
        this.returnDate = returnDate;
    }

    public class ReturnDateBean  implements Serializable{

        private String coverphoto;
        private String filename;
        private int id;

        public String getCoverphoto() {
            return coverphoto == null ? "" : coverphoto;
        }

        public void setCoverphoto(String coverphoto) {
            this.coverphoto = coverphoto;
        }

        public String getFilename() {
            return filename == null ? "" : filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
