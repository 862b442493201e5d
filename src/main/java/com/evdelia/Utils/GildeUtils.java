/*
 * Loads a URL into an ImageView with Glide, with or without placeholder and error images.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide image loading.
 */
public class GildeUtils {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder also stands in when the load fails.
     */
    public static void loadImageViewLoding(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder resource is reused for the error image.
        loadImageViewLoding(context, url, imageView, placeholder, placeholder);
    }

    public static void loadImageViewLoding(Context context, String url, ImageView imageView, int placeholder, int error) {
        // The placeholder shows while the image loads, and the error image replaces it if the load
        // fails.
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }
}
