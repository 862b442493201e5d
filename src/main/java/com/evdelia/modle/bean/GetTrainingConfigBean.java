/*
 * Read-only holder for a two-level training config. Each top-level entry is a category with a name
 * and a profession id, and its child list holds the trades under it. Only getters exist, so every
 * value comes from the parsed reply.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the training config: categories, each with its trades.
 */
public class GetTrainingConfigBean extends BaseBean {

    private List<ReturnDateBean> returnDate;

    public List<ReturnDateBean> getReturnDate() {
        return returnDate;
    }

    public static class ReturnDateBean implements Serializable {
        private String name;
        private int professionId;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public int getProfessionId() {
            return professionId;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * One trade inside a category. It carries its own professionId, apart from the parent's,
         * plus a category number, an employment type, a comtype string and an Android icon
         * reference.
         */
        public static class ChildBean implements Serializable {
            private String name;
            private String iconUsedAndroid;
            private int professionCategory;
            private int employmentType;
            private int professionId;
            private String comtype;

            public String getName() {
                return name;
            }

            public String getIconUsedAndroid() {
                return iconUsedAndroid;
            }

            public int getProfessionCategory() {
                return professionCategory;
            }

            public int getEmploymentType() {
                return employmentType;
            }

            public int getProfessionId() {
                return professionId;
            }

            public String getComtype() {
                return comtype;
            }
        }
    }
}
