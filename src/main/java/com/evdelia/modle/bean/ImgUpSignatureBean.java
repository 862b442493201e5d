/*
 * Holds a reply whose returnDate is a single string, private and read or replaced through its
 * getter and setter.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class ImgUpSignatureBean  extends BaseBean implements Serializable {

    private String returnDate;

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
