/*
 * Launches the supervision screens as their host would, with the extras they read, and checks the
 * figures and charts each shows for the data seen after logging in. Charts are checked through
 * drawn, which lays a view out at 1080×600 and records what it paints on a Canvas whose drawText,
 * drawArc and drawOval are overridden. chart waits for a holder layout to get its chart child and
 * idles the main looper before handing that child to drawn. Fragment screens are checked by
 * attaching them with host to the activity reached after logging in.
 */
package com.evdelia;

import static com.evdelia.SuperviseTest.LAST;
import static com.evdelia.SuperviseTest.pickMonth;
import static com.evdelia.SuperviseTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evdelia.activity.AChartEngineActivity;
import com.evdelia.activity.ChartActivity;
import com.evdelia.activity.JianGuanActivity;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.fragment.MyTestFragment;
import com.evdelia.fragment.ScheduleFragment2;
import com.evdelia.fragment.ScheduleFragment3;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/** Supervision: screens nothing starts, started by the host with the extras they read. */
public class UnstartedSuperviseTest extends AppTest {

    /** What a view draws: its texts, and the sweep of each arc (as "arc:degrees") and each oval ("oval"). */
    private static List<String> drawn(View v) {
        List<String> out = new ArrayList<>();
        // Measuring with EXACTLY specs and then laying out at the same size gives the view a fixed
        // 1080×600 frame, so a chart that sizes itself from its width and height has room to draw.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 600);
        // Only the three overridden calls are recorded: lines, paths, rects and bitmaps the view
        // draws leave no trace in the list. The sweep is rounded, so an arc of 179.6° is recorded
        // as arc:180.
        v.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }

            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                out.add("arc:" + Math.round(sweep));
            }

            @Override
            public void drawOval(RectF oval, Paint paint) {
                assertNotNull(oval);
                out.add("oval");
            }
        });
        return out;
    }

    private static View chart(LinearLayout holder) {
        // The chart child may be added some time after launch, so this polls until one appears.
        // Idling the main looper then runs work already posted, so the count of exactly one fails
        // a screen that adds a new chart on each load without clearing the holder.
        waitFor(() -> holder.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, holder.getChildCount());
        return holder.getChildAt(0);
    }

    @Test
    public void jianGuanCountsTheMonthsCompaniesAndChartsTheirBands() {
        login("jg001", "654321");
        JianGuanActivity screen = launch(JianGuanActivity.class);
        // this month: 3 companies with 5 learners on a plan; 2001 66.67% / 2002 83.33% / 2003 100% of the hours
        waitForText(screen, R.id.yehu_Count, "3");
        assertEquals("5", text(screen, R.id.yeWu_Sum));
        assertEquals("已完成人数：3", text(screen, R.id.persionFinish_tv));
        assertEquals("已完成企业：1", text(screen, R.id.qiFinish_tv));
        assertEquals(3, ((ListView) screen.findViewById(R.id.lv)).getAdapter().getCount());
        // Each pie label joins a band name and its share of the companies. With companies at
        // 66.67%, 83.33% and 100% of their hours, two fall in 60%-90% (2 of 3 = 66.67%) and one in
        // 90%以上 (33.33%).
        List<String> pie = drawn(chart(screen.findViewById(R.id.ll_bing)));
        assertEquals(true, pie.contains("60%-90%  66.67%") && pie.contains("90%以上  33.33%"));
        // by people: 2001 and 2002 have half their learners finished, 2003 all
        click(screen, R.id.right_ll);
        // Counting people instead, the two companies with half their learners finished both land
        // in 30%-60% (2 of 3 = 66.67%).
        pie = drawn(chart(screen.findViewById(R.id.ll_bing)));
        assertEquals(true, pie.contains("30%-60%  66.67%") && pie.contains("90%以上  33.33%"));
        // another month is charted by households, and the underline moves back to that tab
        click(screen, R.id.riqi_ll);
        pickMonth(LAST);
        waitForText(screen, R.id.title_tu, "业户完成率");
        // Red marks the selected tab's underline and white the other one. After a month is picked,
        // the left tab is selected again even though the right tab was chosen before.
        assertEquals(Color.RED, ((ColorDrawable) screen.findViewById(R.id.left_view).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) screen.findViewById(R.id.right_view).getBackground()).getColor());
    }

    @Test
    public void aChartEngineShowsTheCompanysMonthsAndAReloadKeepsOneChart() {
        // the device's clock shows today (the screen reads it through the platform's calendar)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        login("jg001", "654321");
        AChartEngineActivity screen = launch(AChartEngineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AChartEngineActivity.class).putExtra("CompanyId", "2001"));
        // last month both learners finished 60 planned minutes, this month one of them
        waitForText(screen, R.id.Sum_persion, "4");
        assertEquals("计划学时 120", text(screen, R.id.jihuaxueshi_tv));
        // 3 finished is both learners last month plus one of them this month.
        assertEquals("已完成数 3", text(screen, R.id.Finish_tv));
        assertEquals("课程完成率 66.67", text(screen, R.id.kecheng_roat));
        assertEquals("人员完成学习率 50.0", text(screen, R.id.renFinish_tv));
        // The chart's labels are expected to include LAST's string form with its dashes removed.
        assertEquals(true, drawn(chart(screen.findViewById(R.id.gluc_ydslay))).contains(LAST.toString().replace("-", "")));

        // Picking last month narrows every figure to that month alone: its 2 learners and 60
        // planned minutes.
        click(screen, R.id.riqi_ll);
        pickMonth(LAST);
        waitForText(screen, R.id.Sum_persion, "2");
        assertEquals("计划学时 60", text(screen, R.id.jihuaxueshi_tv));
        // Calling chart again asserts that the reload left exactly one chart in the holder, not a
        // second one beside the first.
        chart(screen.findViewById(R.id.gluc_ydslay));
    }

    @Test
    public void chartActivityShowsItsPie() {
        // Launched without logging in. The slice values are read from the pie's data model, not
        // from what it draws.
        ChartActivity screen = launch(ChartActivity.class);
        List<SliceValue> slices = ((PieChartView) screen.findViewById(R.id.pie_chart)).getPieChartData().getValues();
        assertEquals(4, slices.size());
        assertEquals(2f, slices.get(0).getValue(), 0f);
        assertEquals(1f, slices.get(3).getValue(), 0f);
    }

    private static <T extends Fragment> T host(SuperviseActivity a, T f) {
        // commitNow attaches the fragment before returning, so getView is non-null afterwards. The
        // fragment's own data may still be loading, which is why callers wait on the chart or its
        // values.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void theScheduleChartsShowTheMonthsLearnersInBands() {
        // The cast holds only if logging in with this account ends on SuperviseActivity; that
        // activity then hosts both fragments.
        SuperviseActivity manager = (SuperviseActivity) login("qy001", "654321");
        // the company's learners this month: 3001 100%, 3002 33.33% of their hours
        ScheduleFragment2 ring = host(manager, new ScheduleFragment2());
        List<String> arcs = new ArrayList<>();
        // Only arcs are kept because the ring also draws text. One learner in each of two bands
        // splits the 360° into 180 + 180, whatever their exact percentages.
        for (String d : drawn(chart(ring.getView().findViewById(R.id.ll_pieChar)))) {
            if (d.startsWith("arc:")) {
                arcs.add(d);
            }
        }
        assertEquals(List.of("arc:180", "arc:180"), arcs);

        ScheduleFragment3 pie = host(manager, new ScheduleFragment3());
        PieChartView view = pie.getView().findViewById(R.id.pie_chart);
        float[] bands = new float[4];
        // The slice values are read again on each poll until they add up to the 2 learners, so
        // values present before the data has loaded are not asserted.
        waitFor(() -> {
            for (int i = 0; i < 4; i++) {
                bands[i] = view.getPieChartData().getValues().get(i).getValue();
            }
            return bands[0] + bands[1] + bands[2] + bands[3] == 2;
        });
        // 3001 at 100% lands in the last band and 3002 at 33.33% in the second, so indices 1 and 3
        // each hold one learner.
        assertEquals("[0.0, 1.0, 0.0, 1.0]", java.util.Arrays.toString(bands));
    }

    @Test
    public void myTestFragmentDrawsItsRound() {
        MyTestFragment screen = launch(MyTestFragment.class);
        ViewGroup ll = screen.findViewById(R.id.ll);
        // The first child of the ll layout must draw exactly one oval, and no text or arc.
        assertEquals(List.of("oval"), drawn(ll.getChildAt(0)));
    }
}
