/*
 * Extends BaseBean with one public string, returnDate, and makes the result Serializable.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class PhotoSizeBean extends BaseBean implements Serializable {
    public String returnDate;
}
