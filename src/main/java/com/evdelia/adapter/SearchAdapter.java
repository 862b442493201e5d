/*
 * The adapter holds two lists: allItems, the full list, and items, the list currently shown. The
 * Filter rebuilds items from allItems, so each query starts from the full list rather than the
 * last result. getCount, getItem and getView all read items.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for an AutoCompleteTextView: the items whose toString() contains the typed text,
 * at most maxMatch of them (-1 for no limit). Each row is layoutRes with the item's text in its
 * first TextView.
 */
public class SearchAdapter<T> extends BaseAdapter implements Filterable {
    private final Context context;
    private final int layoutRes;
    private final List<T> allItems;
    private final int maxMatch;
    private List<T> items;
    private Filter filter;

    public SearchAdapter(Context context, int layoutRes, List<T> items, int maxMatch) {
        this.context = context;
        this.layoutRes = layoutRes;
        // Both fields start as the caller's own list, so every item shows before any filtering.
        this.allItems = items;
        this.items = items;
        this.maxMatch = maxMatch;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        // The search is depth-first, so rows whose root is a layout still work; a row with no
        // TextView is returned unfilled.
        TextView tv = findTextView(convertView);
        if (tv != null) {
            tv.setText(String.valueOf(items.get(position)));
        }
        return convertView;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findTextView(group.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // This runs off the UI thread; it only reads allItems and builds a new list,
                    // leaving items alone until publishResults.
                    List<T> matches = new ArrayList<>();
                    // A null constraint becomes the empty string, which every item's text
                    // contains, so all items match up to the limit.
                    String text = constraint == null ? "" : constraint.toString();
                    for (T item : allItems) {
                        // The limit is checked before each item. With apple, grape and plum, text
                        // "p" and maxMatch 2, apple and grape are taken and plum is never tested;
                        // maxMatch 0 gives an empty list.
                        if (maxMatch >= 0 && matches.size() >= maxMatch) {
                            break;
                        }
                        // Matching is a case-sensitive substring test on String.valueOf(item).
                        if (String.valueOf(item).contains(text)) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    items = (List<T>) results.values;
                    // With zero matches, observers are told the data is invalid rather than
                    // changed.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return filter;
    }
}
