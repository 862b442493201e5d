/*
 * Holds a string returnDate. The getter maps null to an empty string, so an unset value and an
 * empty one read the same.
 */
package com.evdelia.modle.bean;

public class WaringBean extends BaseBean {
    private String returnDate;

    public String getReturnDate() {
        return returnDate == null ? "" : returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
