/*
 * Builds a fresh Dialog on each show call, holding a NumberPicker over the items' toString labels
 * plus cancel and confirm buttons. Only confirm reports a choice, by using the picker's index to
 * look up the item in the same list.
 */
package com.evdelia.register.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Picker dialog over items shown by toString(). 确定 hands the chosen item to the callback and
 * closes; 取消 only closes.
 */
public class WheelViewDialog<T> {
    private final Context context;
    private final List<T> items;
    private final OnSelectListener listener;

    public interface OnSelectListener {
        /**
         * The item arrives as Object, so the caller casts it back to its own type.
         */
        void onSelect(Object item);
    }

    public WheelViewDialog(Context context, List<T> items, OnSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        NumberPicker picker = new NumberPicker(context);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            // String.valueOf shows a null item as "null" instead of throwing.
            names[i] = String.valueOf(items.get(i));
        }
        // An empty list leaves the picker with no range, and the confirm handler below then
        // reports nothing.
        if (names.length > 0) {
            picker.setMinValue(0);
            picker.setMaxValue(names.length - 1);
            picker.setDisplayedValues(names);
        }
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's text field from opening the keyboard for
        // typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (names.length > 0) {
                // getValue is an index from 0 to size minus 1. With three items and the third one
                // shown, it returns 2 and items.get(2) is sent.
                listener.onSelect(items.get(picker.getValue()));
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(picker);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.show();
    }
}
