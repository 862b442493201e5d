package com.evdelia.modle.bean;

/**
 * Holds a string returnDate behind a plain getter and setter; the getter returns null if the value
 * was never set, so callers must check before using it.
 */
public class RegisterBean extends BaseBean {
    private String returnDate;

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
