/*
 * Holds a reply whose returnDate is a boolean, false until set; the class does not declare
 * Serializable itself.
 */
package com.evdelia.modle.bean;

public class IsShowChePaiBean extends BaseBean {

    private boolean returnDate;

    public boolean isReturnDate() {
        return returnDate;
    }

    public void setReturnDate(boolean returnDate) {
        this.returnDate = returnDate;
    }
}
