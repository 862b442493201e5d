/*
 * Supplies an image pager that seems endless by reporting a huge page count and mapping each
 * position back onto the list of drawable ids. Each page is a freshly inflated view that is added
 * to the container, used as its own key, and removed when destroyed.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evdelia.R;
import com.evdelia.Utils.LogUtils;

import java.util.ArrayList;

public class ViewPageAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Integer> list = new ArrayList<Integer>();

    public ViewPageAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        LogUtils.e("====devlog", list.size() + "");
        this.list = list;
    }

    @Override
    public int getCount() {
        // A practically unbounded count lets the user keep swiping while the images repeat through
        // the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Holds because instantiateItem returns the page view itself as the key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = View.inflate(context, R.layout.viewpage_imgeview, null);
        ImageView iv = v.findViewById(R.id.image);
        //按位置取模循环取图片
        int picture = list.get(position % list.size());
        // With three ids, position 7 resolves to index 7 % 3 = 1; an empty list makes the modulo
        // above throw an ArithmeticException.
        iv.setImageResource(picture);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
