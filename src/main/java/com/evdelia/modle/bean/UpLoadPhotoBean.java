/*
 * Adds a single public string, returnDate, to BaseBean and is Serializable.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class UpLoadPhotoBean extends BaseBean implements Serializable {
    public String returnDate;

}
