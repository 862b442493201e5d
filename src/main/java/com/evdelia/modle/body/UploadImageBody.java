/*
 * Serializable carrier for one string field, imageDate, read and written through a plain getter
 * and setter.
 */
package com.evdelia.modle.body;

import java.io.Serializable;

public class UploadImageBody implements Serializable {
    private String imageDate;

    public String getImageDate() {
        return imageDate;
    }

    public void setImageDate(String imageDate) {
        this.imageDate = imageDate;
    }
}
