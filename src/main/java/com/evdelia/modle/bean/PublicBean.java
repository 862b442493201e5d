/*
 * Holds a single string, returnDate, behind a plain getter and setter; the getter returns null
 * when nothing was set and does not substitute an empty string.
 */
package com.evdelia.modle.bean;

public class PublicBean extends BaseBean {
    private String returnDate;


    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
