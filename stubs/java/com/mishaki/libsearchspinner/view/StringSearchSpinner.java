// Stand-in for libsearchspinner's StringSearchSpinner (com.mishaki.libsearchspinner), written from the app's callers.
package com.mishaki.libsearchspinner.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mishaki.libsearchspinner.adapter.StringMarkSpinnerAdapter;

import java.util.List;

/**
 * A SearchSpinner over a list of strings; it starts out showing the first one.
 */
public class StringSearchSpinner extends SearchSpinner {

    public StringSearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StringMarkSpinnerAdapter adapter, List<String> list) {
        adapter.setData(list);
        this.adapter = adapter;
        setText(list.isEmpty() ? "" : list.get(0));
    }
}
