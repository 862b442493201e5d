/*
 * Sets a ListView's height to the sum of its rows and dividers so that it can show all rows inside
 * a scrolling parent.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Makes a ListView inside a scroll view tall enough for all its rows.
 */
public class ListViewUtils {

    public static void setListViewHeightBasedOnChildren(ListView listView, Context context) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView creates a fresh row for each item just for measuring.
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) uses UNSPECIFIED in both directions, so each row reports its natural
            // height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers. For example, three 100px rows with 2px dividers give 300 + 4
        // = 304; an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
