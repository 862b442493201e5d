/*
 * Holds a reply whose returnDate is a single public string, read and written directly.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class GetIsStudyFinishBean extends BaseBean implements Serializable {

    public String returnDate;
}
