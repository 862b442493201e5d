/*
 * Wraps a list of PublicVideoItmeBean entries.
 */
package com.evdelia.newFdUI.bean;

import com.evdelia.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublicVideoBean extends BaseBean implements Serializable{

    private List<PublicVideoItmeBean> returnDate;

    public List<PublicVideoItmeBean> getReturnDate() {
        // A null list gives a new empty ArrayList on each call, so additions to it are not kept in
        // the bean.
        return returnDate == null ? new ArrayList<>() : returnDate;
    }

    public void setReturnDate(List<PublicVideoItmeBean> returnDate) {
        this.returnDate = returnDate;
    }
}
