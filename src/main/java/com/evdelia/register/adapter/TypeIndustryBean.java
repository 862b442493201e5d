/*
 * Holds the data for the two-level picker. Each TypeOne group has a title, an int soser, an
 * open/folded flag and a list of TypeTwo children, and each child has its own title and soser.
 * getData builds the fixed list the adapters show, while getDataOne and setDataOne hold a list
 * supplied from outside. Getters turn a null title into "" and a null list into a new empty list,
 * so callers can iterate without null checks. Because that empty list is not stored, adding to it
 * leaves the bean unchanged.
 */
package com.evdelia.register.adapter;

import java.util.ArrayList;
import java.util.List;

public class TypeIndustryBean {
    private List<TypeOne> dataOne;

    public List<TypeOne> getDataOne() {
        return dataOne == null ? new ArrayList<TypeOne>() : dataOne;
    }

    public void setDataOne(List<TypeOne> dataOne) {
        this.dataOne = dataOne;
    }

    /**
     * Builds a new list on each call. Display order is typeOne1, typeOne2, typeOne5, typeOne4,
     * typeOne3, with group soser values 0, 2, 1, 3, 4; the variable suffixes do not match that
     * order. Every group gets at least one child, so with this list a header tap in
     * LoginRegisterItemAdapter always opens the group instead of picking it directly.
     */
    public List<TypeOne> getData() {
        List<TypeOne> list = new ArrayList<>();

        TypeOne typeOne1 = new TypeOne();
        typeOne1.setTitle("出租汽车驾驶员继续教育学习");
        typeOne1.setSoser(0);
        List<TypeTwo> list11 = new ArrayList<>();
        TypeTwo typeTwo11 = new TypeTwo();
        typeTwo11.setTitle("巡游出租车");
        typeTwo11.setSoser(5);
        list11.add(typeTwo11);
        TypeTwo typeTwo12 = new TypeTwo();
        typeTwo12.setTitle("网约出租车");
        typeTwo12.setSoser(6);
        list11.add(typeTwo12);
        typeOne1.setDataTwo(list11);

        List<TypeTwo> list2 = new ArrayList<>();
        TypeOne typeOne2 = new TypeOne();
        typeOne2.setTitle("道路运输驾驶员继续教育学习");
        typeOne2.setSoser(2);
        TypeTwo typeTwo21 = new TypeTwo();
        typeTwo21.setTitle("客运");
        typeTwo21.setSoser(2);
        list2.add(typeTwo21);
        TypeTwo typeTwo22 = new TypeTwo();
        typeTwo22.setTitle("货运");
        typeTwo22.setSoser(1);
        list2.add(typeTwo22);
        TypeTwo typeTwo23 = new TypeTwo();
        typeTwo23.setTitle("危运");
        typeTwo23.setSoser(3);
        list2.add(typeTwo23);
        typeOne2.setDataTwo(list2);

        List<TypeTwo> list5 = new ArrayList<>();
        TypeOne typeOne5 = new TypeOne();
        typeOne5.setTitle("安全文明驾驶教育专项行动学习");
        typeOne5.setSoser(1);
        TypeTwo typeTwo51 = new TypeTwo();
        typeTwo51.setTitle("企业");
        typeTwo51.setSoser(11);
        list5.add(typeTwo51);
        TypeTwo typeTwo52 = new TypeTwo();
        typeTwo52.setTitle("个人");
        typeTwo52.setSoser(12);
        list5.add(typeTwo52);
        typeOne5.setDataTwo(list5);

        List<TypeTwo> list4 = new ArrayList<>();
        TypeOne typeOne4 = new TypeOne();
        typeOne4.setTitle("道路运输驾驶员安全文明驾驶学习");
        typeOne4.setSoser(3);
        TypeTwo typeTwo41 = new TypeTwo();
        typeTwo41.setTitle("客运");
        typeTwo41.setSoser(8);
        list4.add(typeTwo41);
        TypeTwo typeTwo42 = new TypeTwo();
        typeTwo42.setTitle("货运");
        typeTwo42.setSoser(7);
        list4.add(typeTwo42);
        TypeTwo typeTwo43 = new TypeTwo();
        typeTwo43.setTitle("危运");
        typeTwo43.setSoser(9);
        list4.add(typeTwo43);
        typeOne4.setDataTwo(list4);

        List<TypeTwo> list3 = new ArrayList<>();
        TypeOne typeOne3 = new TypeOne();
        typeOne3.setTitle("两类人员");
        typeOne3.setSoser(4);

        // A single child still makes the list non-empty, so this group also takes the open path.
        TypeTwo typeTwo31 = new TypeTwo();
        typeTwo31.setTitle("两类人员");
        typeTwo31.setSoser(41);
        list3.add(typeTwo31);

        typeOne3.setDataTwo(list3);

        // The add order here, not the soser values, sets the row positions that settype and the
        // click tags use.
        list.add(typeOne1);
        list.add(typeOne2);
        list.add(typeOne5);
        list.add(typeOne4);
        list.add(typeOne3);

        return list;
    }

    /**
     * Inner (non-static) class, so each instance needs an enclosing TypeIndustryBean, which
     * getData supplies. isshow starts true, which the adapter treats as folded.
     */
    public class TypeOne {
        private boolean isshow = true;
        private String title;
        private int soser;
        private List<TypeTwo> dataTwo;

        public boolean isshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSoser() {
            return soser;
        }

        public void setSoser(int soser) {
            this.soser = soser;
        }

        /**
         * When unset, returns a new empty list that the adapter reads as a childless group.
         */
        public List<TypeTwo> getDataTwo() {
            return dataTwo == null ? new ArrayList<TypeTwo>() : dataTwo;
        }

        public void setDataTwo(List<TypeTwo> dataTwo) {
            this.dataTwo = dataTwo;
        }
    }

    /**
     * Also an inner class. Its soser goes to btnPickByTaxi together with the parent group's soser.
     */
    public class TypeTwo {
        private String title;
        private int soser;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSoser() {
            return soser;
        }

        public void setSoser(int soser) {
            this.soser = soser;
        }
    }
}
