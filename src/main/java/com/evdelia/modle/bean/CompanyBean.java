/*
 * Holds a company id and name as public strings, so the getters and setters are an optional way
 * in. It neither extends BaseBean nor implements Serializable.
 */
package com.evdelia.modle.bean;

public class CompanyBean {
    public String CompanyId;
    public String CompanyName;

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
