/*
 * Holds a list of company entries with id, name, type and ranking strings. ReturnDateBean is an
 * inner class, so constructing it needs a SumThisEnterpriseBean instance.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class SumThisEnterpriseBean extends BaseBean implements Serializable {
    public List<ReturnDateBean> returnDate;
    public class ReturnDateBean implements Serializable {
        public String Id = null ;
        public String CompanyId = null ;
        public String CompanyName;
        public String CompanyType = null ;
        public String ranking = null ;
    }
}
