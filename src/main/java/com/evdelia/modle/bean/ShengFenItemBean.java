/*
 * A selectable list item with an id, a name, a companyTypeInfo string and a boolean selection
 * flag. getId and getName map null to "", while getCompanyTypeInfo returns the raw value.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class ShengFenItemBean implements Serializable {

    private String companyTypeInfo;
    private String id;
    private String name;
    private boolean isSelect;

    /**
     * Delegates to getName, so the text form is the name, or "" when the name is null, never the
     * string "null".
     */
    @Override
    public String toString() {
        return getName();
    }

    public void setCompanyTypeInfo(String companyTypeInfo) {
        this.companyTypeInfo = companyTypeInfo;
    }

    public String getCompanyTypeInfo() {
        return companyTypeInfo;
    }

    /**
     * Stores the selection state on the item itself, so it persists for as long as the same
     * instance is reused.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
