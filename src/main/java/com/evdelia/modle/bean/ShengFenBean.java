/*
 * Holds a list of ShengFenItemBean in returnDate. The getter returns a fresh, unstored empty list
 * when the field is null, so iteration is safe but appending to that result has no effect on the
 * bean.
 */
package com.evdelia.modle.bean;

import java.util.ArrayList;
import java.util.List;

public class ShengFenBean extends BaseBean {

    private List<ShengFenItemBean> returnDate;

    public List<ShengFenItemBean> getReturnDate() {
        return returnDate == null ? new ArrayList<ShengFenItemBean>() : returnDate;
    }

    public void setReturnDate(List<ShengFenItemBean> returnDate) {
        this.returnDate = returnDate;
    }
}
