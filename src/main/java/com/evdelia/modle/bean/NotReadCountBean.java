/*
 * Holds a reply whose returnDate is a public int, 0 until set.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class NotReadCountBean extends BaseBean implements Serializable {

    public int returnDate;
}
