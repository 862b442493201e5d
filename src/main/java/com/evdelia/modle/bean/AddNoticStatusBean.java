/*
 * Adds a single returnDate string to BaseBean's status fields.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

/**
 * 描述：这是添课学生公告未读的状态
 */

public class AddNoticStatusBean extends BaseBean implements Serializable {
    public String returnDate;
}
