package com.evdelia;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.Utils.FragmentFactory;
import com.evdelia.adapter.MyGridView;
import com.evdelia.modle.bean.GetTrainingConfigBean;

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

    /** Taps the category child of that name, and starts the screen it opens. */
    protected Activity openChild(MainActivity main, String name) {
        ExpandableListView groups = FragmentFactory.getFragment(2).getView().findViewById(R.id.expandable_list_view);
        int[] at = new int[2];
        waitFor(() -> find(groups.getExpandableListAdapter(), name, at));
        MyGridView[] grid = new MyGridView[1];
        // each answer of the tree's requests (the tab asks more than once) makes a new, collapsed list
        waitFor(() -> (groups.isGroupExpanded(at[0]) || !groups.expandGroup(at[0]))
                && (grid[0] = gridOf(groups)) != null && grid[0].getChildCount() > at[1]);
        grid[0].performItemClick(grid[0].getChildAt(at[1]), at[1], 0);
        return next(main);
    }

    private static boolean find(ExpandableListAdapter a, String name, int[] at) {
        for (int g = 0; a != null && g < a.getGroupCount(); g++) {
            java.util.List<GetTrainingConfigBean.ReturnDateBean.ChildBean> child = ((GetTrainingConfigBean.ReturnDateBean) a.getGroup(g)).getChild();
            for (int c = 0; c < child.size(); c++) {
                if (child.get(c).getName().equals(name)) {
                    at[0] = g;
                    at[1] = c;
                    return true;
                }
            }
        }
        return false;
    }

    private static MyGridView gridOf(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            MyGridView g = list.getChildAt(i).findViewById(R.id.grid_view);
            if (g != null) {
                return g;
            }
        }
        return null;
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
