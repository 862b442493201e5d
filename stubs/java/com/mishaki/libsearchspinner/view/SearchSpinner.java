// Stand-in for libsearchspinner's SearchSpinner (com.mishaki.libsearchspinner), written from the app's callers.
package com.mishaki.libsearchspinner.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mishaki.libsearchspinner.adapter.StringMarkSpinnerAdapter;

/**
 * Shows the selected text; a tap opens a list with a search box above it. Picking a row shows
 * its text and reports its position in the full list.
 */
public class SearchSpinner extends TextView {
    public interface OnSelectedListener {
        void onSelected(int position);
    }

    protected StringMarkSpinnerAdapter adapter;
    private OnSelectedListener onSelectedListener;

    public SearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showList());
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    private void showList() {
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setHint("请输入搜索内容");
        search.setSingleLine();
        root.addView(search);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        root.addView(list);
        adapter.filter("");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString().trim());
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            int picked = adapter.getOriginalPosition(position);
            dialog.dismiss();
            setText(adapter.getText(picked));
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(picked);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
