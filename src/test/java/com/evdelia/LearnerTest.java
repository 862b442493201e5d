package com.evdelia;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The learner's training tab, for the tests of its jobs: the server rows a test changes are put back after it. */
public abstract class LearnerTest extends AppTest {

    private static final String[] TABLES = {"profile", "order", "user"};
    private final List<List<Map<String, String>>> kept = new ArrayList<>();
    private final List<List<Map<String, String>>> copies = new ArrayList<>();

    /** The learner's saves of one test are undone after it. */
    @Before
    public void keepRows() {
        for (String table : TABLES) {
            List<Map<String, String>> rows = server.rows(table);
            kept.add(rows);
            List<Map<String, String>> c = new ArrayList<>();
            for (Map<String, String> r : rows) {
                c.add(new HashMap<>(r));
            }
            copies.add(c);
        }
    }

    @After
    public void restoreRows() {
        for (int i = 0; i < TABLES.length; i++) {
            for (Map<String, String> r : server.rows(TABLES[i])) {
                if (kept.get(i).stream().noneMatch(k -> k == r)) {
                    r.clear(); // a row this test added: it matches no query any more
                }
            }
            for (int j = 0; j < kept.get(i).size(); j++) {
                kept.get(i).get(j).clear();
                kept.get(i).get(j).putAll(copies.get(i).get(j));
            }
        }
    }

    /** Logs in as the learner and opens 培训. */
    protected MainActivity train() {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        click(main, R.id.tab_train);
        return main;
    }

    protected Activity openChild(String name) {
        return openChild(train(), name);
    }

    /** The row at a position, once the list holds count rows. */
    protected static View row(RecyclerView list, int count, int position) {
        waitFor(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(position) != null
                || list.getAdapter().getItemCount() == count && scroll(list, position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Intent started(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    /** Clicks a button of a screen that takes a click only 500 ms after its last one. */
    protected static void press(Activity screen, int id) {
        pause();
        click(screen, id);
    }

    protected static void pause() {
        long end = System.currentTimeMillis() + 501;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Picks a year in the safety list's year picker. */
    protected static void pickYear(Activity safety, int year) {
        press(safety, R.id.right_img);
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        NumberPicker wheel = find(picker, NumberPicker.class, null);
        int old = wheel.getValue();
        wheel.setValue(year);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, year);
        find(picker, TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type (with that text, if given) under root. */
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
