package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.Utils.FragmentFactory;
import com.evdelia.adapter.MyGridView;
import com.evdelia.modle.bean.GetTrainingConfigBean;
import com.evdelia.newFdUI.acitivity.SpecialLearningActivity;
import com.evdelia.newFdUI.acitivity.VideoListNewActivity;
import com.evdelia.pay.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Issue 8: the training tab's categories, the profile form, the plan lists and the safety plans by year. */
public class TrainTest extends AppTest {

    /** A new process has no local-broadcast receivers of earlier tests' screens. */
    @Before
    public void noEarlierReceivers() throws Exception {
        java.lang.reflect.Field f = LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Logs in as the learner, opens 培训 and taps the category child of that name. */
    private Activity openChild(String name) {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        click(main, R.id.tab_train);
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

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row at a position, once the list holds count rows. */
    private static View row(RecyclerView list, int count, int position) {
        waitFor(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the shown dialog holding a dialog_msg view (the study reminder). */
    private static String reminder() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_msg) != null) {
                return text(d.getWindow().getDecorView(), R.id.dialog_msg);
            }
        }
        return null;
    }

    private static Intent started(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    @Test
    public void aCategoryListsItsPlansPaidOnesOpenAndUnpaidOnesGoToPay() {
        Activity list = openChild("客运驾驶员");
        assertTrue(list instanceof SpecialLearningActivity);
        waitFor(() -> reminder() != null);
        assertEquals(server.rows("warning", "userId", "1001").get(0).get("text"), reminder());

        RecyclerView rv = list.findViewById(R.id.rv_classroom_video);
        View paid = row(rv, 2, 0);
        assertEquals("去学习", text(paid, R.id.bt_train));
        // 30 of the plan's 120 minutes studied
        assertEquals("学习进度：25%（30/120分钟）", text(paid, R.id.tv_classhour));
        assertEquals("已购买(有效期至2026-12-31)", text(paid, R.id.tv_pricestatus));
        View unpaid = row(rv, 2, 1);
        assertEquals("去购买", text(unpaid, R.id.bt_train));
        assertEquals("98.00", text(unpaid, R.id.tv_pricestatus));

        paid.performClick();
        Intent open = started(list);
        assertEquals(VideoListNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("501", open.getStringExtra("planeID"));
        unpaid.performClick();
        Intent pay = started(list);
        assertEquals(OrderDetailsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("502", pay.getStringExtra("GOODSID"));
    }

    @Test
    public void aPlanOfType6IsPaidOffline() {
        Activity list = openChild("从业资格培训");
        View unpaid = row(list.findViewById(R.id.base_lv), 1, 0);
        unpaid.performClick();
        assertEquals("暂不支持线上缴费 需线下缴费", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }
}
