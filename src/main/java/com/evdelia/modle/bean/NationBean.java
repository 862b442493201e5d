/*
 * Holds a list of NationStageBean entries, each with an id and a name, and flattens it into a list
 * of names. getData never hands back null, and GetListDATA builds on it.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NationBean {

    private List<NationStageBean> data;

    public List<NationStageBean> getData() {
        // When data is unset this returns a fresh empty list that is not stored, so adding to it
        // leaves data null.
        return null == data ? new ArrayList<NationStageBean>() : data;
    }

    public void setData(List<NationStageBean> data) {
        this.data = data;
    }

    /**
     * Keeps the order of data and reads each name through getName, so an unset name becomes an
     * empty string.
     */
    public List<String> GetListDATA() {

        List<String> bankList = new ArrayList<>();
        // For entries whose names are null and "A" the result is ["", "A"]; a null element in the
        // list would throw NullPointerException at item.getName().
        for (NationStageBean item : getData()) {
            bankList.add(item.getName());
        }
        return bankList;
    }

    class NationStageBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return null == id ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
