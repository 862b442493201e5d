// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A dialog with one NumberPicker per enabled column (year, month, day, hours, minutes, seconds),
 * each limited so the picked time stays inside the range.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    // Years offered when the range leaves them open.
    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;

    private final TimePickerBuilder options;
    private final Calendar picked = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        picked.setTimeInMillis(options.date != null ? options.date.getTimeInMillis() : System.currentTimeMillis());
        Dialog dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(options.context);
        // A null cancel or submit text leaves that button blank here, while the library falls back
        // to its own cancel and confirm captions.
        TextView cancel = button(options.cancelText, options.cancelColor);
        TextView submit = button(options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(new View(options.context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = null;
            if (!options.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(options.context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Below Android 10 the builder's centre text colour and content size are not applied
            // to the columns at all, unlike the library's wheels, which use both on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(options.textColorCenter);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        options.contentTextSize, options.context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener((p, oldVal, newVal) -> pick(field, newVal - offset(field)));
            pickers[i] = picker;
            wheels.addView(picker);
            if (options.labels[i] != null && !options.labels[i].isEmpty()) {
                TextView label = new TextView(options.context);
                label.setText(options.labels[i]);
                label.setTextColor(options.textColorCenter);
                label.setPadding(0, 0, dp(12), 0);
                wheels.addView(label);
            }
        }
        root.addView(wheels);
        refresh();

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            options.listener.onTimeSelect(picked.getTime(), v);
        });
        dialog.setContentView(root);
        if (!options.isDialog) {
            // Not a dialog: sits at the bottom, full width.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Sets one field, keeping the day inside the new month. */
    private void pick(int field, int value) {
        int day = picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.DAY_OF_MONTH) {
            day = value;
        } else {
            picked.set(field, value);
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    /**
     * From the year down, limits each field to the range wherever the fields above it equal the
     * range's ends, pulls the value inside, and updates the column.
     */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? FIRST_YEAR : picked.getActualMinimum(field);
            int max = field == Calendar.YEAR ? LAST_YEAR : picked.getActualMaximum(field);
            if (options.startDate != null && sameAbove(options.startDate, i)) {
                min = Math.max(min, options.startDate.get(field));
            }
            if (options.endDate != null && sameAbove(options.endDate, i)) {
                max = Math.min(max, options.endDate.get(field));
            }
            int value = Math.max(min, Math.min(max, picked.get(field)));
            picked.set(field, value);
            if (pickers[i] != null) {
                pickers[i].setMinValue(min + offset(field));
                pickers[i].setMaxValue(max + offset(field));
                pickers[i].setValue(value + offset(field));
            }
        }
    }

    private boolean sameAbove(Calendar limit, int index) {
        for (int j = 0; j < index; j++) {
            if (limit.get(FIELDS[j]) != picked.get(FIELDS[j])) {
                return false;
            }
        }
        return true;
    }

    /** Months are shown 1-12. */
    private static int offset(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    private int dp(float value) {
        return (int) (value * options.context.getResources().getDisplayMetrics().density);
    }
}
