/*
 * Holds a reply whose returnDate is a single public string, with no accessors.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class InfoBean extends BaseBean implements Serializable {

    public String returnDate;
}
