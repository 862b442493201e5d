/*
 * Holds a reply whose returnDate is one entry with four public strings: token, imgUrl, ipimgUrl
 * and bizId.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class ImgUpBean extends BaseBean implements Serializable {

    public ReturnDateBean returnDate;

    public static class ReturnDateBean implements Serializable {
        public String token;
        public String imgUrl;
        public String ipimgUrl;
        public String bizId;
    }
}
