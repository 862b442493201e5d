package com.evdelia.modle.bean;

/**
 * Reply of the ID-card OCR service: label 1 when a card was read.
 */
public class OCRIdCardBean {

    private int label;
    private String id_number;

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getId_number() {
        return id_number;
    }
}
