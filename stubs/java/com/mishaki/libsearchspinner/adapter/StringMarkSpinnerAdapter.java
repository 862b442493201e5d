// Stand-in for libsearchspinner's StringMarkSpinnerAdapter (com.mishaki.libsearchspinner), written from the app's callers.
package com.mishaki.libsearchspinner.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a search spinner's popup: the strings containing the search text, with the match
 * marked in red. Positions handed out by getOriginalPosition index the full list.
 */
public class StringMarkSpinnerAdapter extends BaseAdapter {
    private List<String> data = new ArrayList<>();
    private final List<Integer> shown = new ArrayList<>();
    private String key = "";

    public void setData(List<String> data) {
        this.data = data;
        filter("");
    }

    public String getText(int originalPosition) {
        return data.get(originalPosition);
    }

    /** Keeps the rows that contain key, in list order. */
    public void filter(String key) {
        this.key = key;
        shown.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).contains(key)) {
                shown.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public int getOriginalPosition(int position) {
        return shown.get(position);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(shown.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(15);
        }
        String text = getItem(position);
        SpannableString marked = new SpannableString(text);
        if (!key.isEmpty()) {
            int start = text.indexOf(key);
            marked.setSpan(new ForegroundColorSpan(Color.RED), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        row.setText(marked);
        return row;
    }
}
