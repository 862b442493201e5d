/*
 * Holds a reply whose returnDate is a list of unknown element type. Through List<?> callers can
 * read elements only as Object and cannot add anything but null.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class IsStudyFinishBean extends BaseBean implements Serializable {

    private List<?> returnDate;

    public List<?> getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(List<?> returnDate) {
        this.returnDate = returnDate;
    }
}
