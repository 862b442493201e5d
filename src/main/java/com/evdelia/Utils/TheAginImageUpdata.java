/*
 * Static holders for a photo and its user, video, course and learning-cycle ids, shared app-wide.
 */
package com.evdelia.Utils;

import android.graphics.Bitmap;

/**
 * 用于图片重新更新
 * */
public class TheAginImageUpdata {
    public static Bitmap photo;
    public static String userid;
    public static String videoId;
    //学习周期
    public static String Learning_Cycle;
    public static String courseId;
}
