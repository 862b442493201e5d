/*
 * Holds three strings and two doubles with plain getters and setters; it neither extends BaseBean
 * nor declares Serializable.
 */
package com.evdelia.modle.bean;

public class MyRingBean {
    private String individual;

    public String getSum() {
        return Sum;
    }

    public void setSum(String sum) {
        Sum = sum;
    }

    private String Sum;
    private String TopTitle;

    public String getIndividual() {
        return individual;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public String getTopTitle() {
        return TopTitle;
    }

    public void setTopTitle(String topTitle) {
        TopTitle = topTitle;
    }

    public double getFinish() {
        return finish;
    }

    public void setFinish(double finish) {
        this.finish = finish;
    }

    public double getNofinish() {
        return nofinish;
    }

    public void setNofinish(double nofinish) {
        this.nofinish = nofinish;
    }

    /**
     * TopTitle：在上面显示说明文本
     * <p>
     * Individual：进行中的学习显示的积分
     */

    private double finish;
    /**
     * Nothing here derives nofinish from finish; a caller must set both, and each reads 0.0 until
     * set.
     */
    private double nofinish;

    /**
     * Finish：完成积分
     * <p>
     * NoFinish：剩余积分（总计-完成）
     */
}
