/*
 * Carries a list of entries in returnDate, each pairing an image string with a userId string; the
 * outer bean and each entry are Serializable.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class PictureImageBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    public static class ReturnDateBean implements Serializable {

        public String image;
        public String userId;
    }
}
