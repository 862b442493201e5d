/*
 * Supplies one full-size image view for each drawable resource id in a list, for a Gallery widget.
 * Each item is its resource id, and the item id is its position.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.evdelia.Utils.LogUtils;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<Integer> gallerList;

    public GalleryAdapter(Context context, ArrayList<Integer> gallerList) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        this.gallerList = gallerList;
        // Logs the list size, so the list must be non-null at construction.
        LogUtils.d("===", gallerList.size() + "");
    }

    public int getCount() {
        return gallerList.size();
    }

    public Object getItem(int position) {
        return gallerList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is made on every call and convertView is never reused.
        ImageView imageView = new ImageView(context);

        imageView.setImageResource(gallerList.get(position));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // -1 is MATCH_PARENT, so each image fills the gallery cell in both directions, stretched
        // by FIT_XY.
        imageView.setLayoutParams(new Gallery.LayoutParams(-1, -1));
        return imageView;

    }
}
