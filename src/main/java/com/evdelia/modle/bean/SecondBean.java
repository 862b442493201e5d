/*
 * Groups several named lists of SecondDateBean items, each item an int id with mark and name
 * strings, inside one ReturnDateBean. Only getRlbdyz and getAlrldbtgz replace a null list with a
 * new empty one. Every other list getter returns the stored reference, which can be null. Callers
 * that loop over jcrl, xssc, dwxs, yzmzq, pzjg, xs or jf must null-check first, while the two
 * defaulting getters can be iterated directly.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondBean extends BaseBean implements Serializable {


    public ReturnDateBean returnDate;

    /**
     * Static nested, so it can be created without a SecondBean instance, and all of its lists
     * share the single element type SecondDateBean.
     */
    public static class ReturnDateBean implements Serializable {
        private List<SecondDateBean> yzmzq;
        private List<SecondDateBean> pzjg;

        private List<SecondDateBean> dwxs;  //多段行驶
        private List<SecondDateBean> xssc; //行驶时长
        private List<SecondDateBean> jcrl; //基础认知
        private List<SecondDateBean> xs;  //行驶
        private List<SecondDateBean> jf;
        private List<SecondDateBean> alrldbtgz;
        private List<SecondDateBean> rlbdyz;

        /**
         * A null rlbdyz yields a fresh empty list that is not stored back, so items added to the
         * returned list are discarded.
         */
        public List<SecondDateBean> getRlbdyz() {
            return rlbdyz == null ? new ArrayList<>() : rlbdyz;
        }

        public void setAlrldbtgz(List<SecondDateBean> alrldbtgz) {
            this.alrldbtgz = alrldbtgz;
        }

        public List<SecondDateBean> getAlrldbtgz() {
            return alrldbtgz == null ? new ArrayList<>() : alrldbtgz;
        }

        public void setRlbdyz(List<SecondDateBean> rlbdyz) {
            this.rlbdyz = rlbdyz;
        }

        /**
         * No null substitution here: the stored list, or null, is returned as is.
         */
        public List<SecondDateBean> getJcrl() {
            return jcrl;
        }

        public void setJcrl(List<SecondDateBean> jcrl) {
            this.jcrl = jcrl;
        }

        public List<SecondDateBean> getXssc() {
            return xssc;
        }

        public void setXssc(List<SecondDateBean> xssc) {
            this.xssc = xssc;
        }

        public List<SecondDateBean> getDwxs() {
            return dwxs;
        }

        public void setDwxs(List<SecondDateBean> dwxs) {
            this.dwxs = dwxs;
        }

        public List<SecondDateBean> getYzmzq() {
            return yzmzq;
        }

        public void setYzmzq(List<SecondDateBean> yzmzq) {
            this.yzmzq = yzmzq;
        }

        public List<SecondDateBean> getPzjg() {
            return pzjg;
        }

        public void setPzjg(List<SecondDateBean> pzjg) {
            this.pzjg = pzjg;
        }


        public List<SecondDateBean> getXs() {
            return xs;
        }

        public void setXs(List<SecondDateBean> xs) {
            this.xs = xs;
        }

        public List<SecondDateBean> getJf() {
            return jf;
        }

        public void setJf(List<SecondDateBean> jf) {
            this.jf = jf;
        }


    }


    /**
     * Element type shared by every list above. id is a primitive int and defaults to 0, and both
     * strings are returned without null substitution.
     */
    public static class SecondDateBean implements Serializable {

        private int id;
        private String secondMark;
        private String secondName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSecondMark() {
            return secondMark;
        }

        public void setSecondMark(String secondMark) {
            this.secondMark = secondMark;
        }

        public String getSecondName() {
            return secondName;
        }

        public void setSecondName(String secondName) {
            this.secondName = secondName;
        }
    }

}
