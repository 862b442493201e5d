/*
 * Drives the supervisor's screens after a login with the supervisor account. It checks the monthly
 * percentages and the per-industry switch, then the company ranking and its drill-down into a
 * company's learners and one learner's month, then search by phone, by name and by company. The
 * shared helpers wait for asynchronous loads: waitForText and row poll until the data arrives, tap
 * spaces clicks past the screen's one-second guard, and pickMonth turns the month dialog's wheels.
 * The helpers idle the main looper after acting, so work posted by a click has run before the next
 * assertion.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdelia.activity.BasicInformationActivity;
import com.evdelia.activity.DetailsActivity;
import com.evdelia.activity.EnterpriseNewActivity;
import com.evdelia.activity.PeopleActivity;
import com.evdelia.activity.PictureDetailedActivity;
import com.evdelia.activity.SuperviseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** The supervisor's overview, company ranking, search and month picker against the stand-in server. */
public class SuperviseTest extends AppTest {
    /**
     * Taken once from the system clock when the class loads, so every test picks the same month;
     * in January, YearMonth's arithmetic gives December of the year before.
     */
    static final YearMonth LAST = YearMonth.now().minusMonths(1);

    static SuperviseActivity supervisor(AppTest t) {
        // Logs in with the supervisor account; the assert gives a clear failure before the cast
        // would throw a ClassCastException when the login lands on another screen.
        Activity a = t.login("jg001", "654321");
        assertTrue(a instanceof SuperviseActivity);
        return (SuperviseActivity) a;
    }

    /** Waits until the screen's view shows the text. */
    static void waitForText(Activity a, int id, String expected) {
        // The null check comes first because the view may not be inflated yet while the screen
        // loads; the text is read only once the view exists, and the poll repeats until it
        // matches.
        waitFor(() -> a.findViewById(id) != null && text(a, id).equals(expected));
    }

    /** A fragment drops a tap that comes within a second of its last one: taps like a person, then. */
    static void tap(View v) {
        try {
            // 1100 ms rather than exactly 1000 keeps the gap strictly past the one-second window.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of being swallowed, since a tap without
            // the full pause could be dropped.
            throw new AssertionError(e);
        }
        // performClick returns false when no click listener is attached, so the assert catches a
        // view that is not clickable.
        assertTrue(v.performClick());
        // Runs the tasks the click posted to the main thread, so the next check sees their effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the open month picker's wheels to the month and confirms. */
    static void pickMonth(YearMonth month) {
        // Relies on the month dialog being the most recently shown dialog, so the caller must open
        // it just before.
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> views = all(d.getWindow().getDecorView());
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        // The wheels are taken in tree order, the first being fed the year and the second the
        // month value, 1 to 12.
        int[] values = {month.getYear(), month.getMonthValue()};
        for (int i = 0; i < 2; i++) {
            NumberPicker w = wheels.get(i);
            // Calls the change listener directly because NumberPicker.setValue does not notify it,
            // and the chosen month changes only through that callback.
            shadowOf(w).getOnValueChangeListener().onValueChange(w, w.getValue(), values[i]);
        }
        // Clicks each text view whose label equals the confirm label; the label is matched
        // literally.
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("确定")) {
                v.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the tree depth-first with each parent before its children, which keeps layout order
     * and so the year-then-month order of the wheels.
     */
    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** A list's row on screen, once the list shows that many rows. */
    static View row(ListView list, int position, int count) {
        // Counts only data rows by subtracting header and footer views: with one header, three
        // companies give an adapter count of 4, which passes for count 3.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        // Forces a measure and layout pass at a tall fixed size; without it the list creates no
        // child views under the test runtime and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Converts the data position to a child index: headers come first among the children, and
        // children start at the first visible position, so position 0 with one header and no
        // scrolling is child 1.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static PopupWindow popup() {
        // The latest popup window the application showed, or null while none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void overviewShowsTheMonthAndEachIndustry() {
        SuperviseActivity home = supervisor(this);
        // this month: 1 of 3 companies and 3 of 5 learners on a plan finished, 120 of 150 minutes studied
        waitForText(home, R.id.analysis_tv1, "33.33%");
        assertEquals("60.00%", text(home, R.id.analysis_tv2));
        // 120 of 150 minutes gives 80.0%, shown with one decimal while the other figures use two.
        assertEquals("80.0%", text(home, R.id.analysis_tv3));
        assertEquals("60.00%", text(home, R.id.analysis_tv4));
        // 危货: the one company and its learner finished
        tap(home.findViewById(R.id.weihuo_tv));
        waitForText(home, R.id.analysis_tv1, "100.00%");
        assertEquals("100.00%", text(home, R.id.analysis_tv2));
        tap(home.findViewById(R.id.chuzu_tv));
        // An industry without data reports it by a toast.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        tap(home.findViewById(R.id.center_tv));
        pickMonth(LAST);
        // This screen labels the month as year, 年, two-digit month, 月, whereas the ranking tab
        // shows YearMonth's yyyy-MM form, as checked in the next test.
        assertEquals(LAST.getYear() + "年" + String.format("%02d", LAST.getMonthValue()) + "月", text(home, R.id.center_tv));
        waitForText(home, R.id.analysis_tv1, "25.00%");
        assertEquals("40.00%", text(home, R.id.analysis_tv2));
        assertEquals("60.0%", text(home, R.id.analysis_tv3));
    }

    @Test
    public void rankingOpensACompanysLearnersAndALearnersMonth() {
        SuperviseActivity home = supervisor(this);
        // base_lv is looked up after the switch to the ranking tab, where the list lives.
        click(home, R.id.supervise_tv);
        ListView ranking = home.findViewById(R.id.base_lv);
        // Rows are in ranking order: three companies this month, four last month.
        assertEquals("顺通危险品运输有限公司", text(row(ranking, 0, 3), R.id.base_name));
        assertEquals("66.67%", text(row(ranking, 2, 3), R.id.tv_progress));

        tap(home.findViewById(R.id.center_tv));
        pickMonth(LAST);
        assertEquals(LAST.toString(), text(home, R.id.center_tv));
        assertEquals("平安运输有限公司", text(row(ranking, 0, 4), R.id.base_name));
        View second = row(ranking, 1, 4);
        assertEquals("安达客运有限公司", text(second, R.id.base_name));
        // The click goes to the row's inner layout, which carries the listener.
        second.findViewById(R.id.supervisefragment_ll).performClick();

        EnterpriseNewActivity company = (EnterpriseNewActivity) next(home);
        assertEquals("安达客运有限公司", text(company, R.id.enterprise_name));
        waitForText(company, R.id.finish_rate, "50.00%");
        assertEquals("1人", text(company, R.id.Sum_people));
        View learner = row(company.findViewById(R.id.base_lv), 0, 1);
        assertEquals("赵磊", text(learner, R.id.base_name));
        learner.performClick();

        PeopleActivity month = (PeopleActivity) next(company);
        // The learner's screen keeps the month chosen on the ranking, not the current one.
        assertEquals(LAST.toString(), text(month, R.id.center_tv));
        waitForText(month, R.id.baisi_Minute_finish, "15分钟");
        assertEquals("30分钟", text(month, R.id.baisi_Minute));
        assertEquals("100.00%", text(row(month.findViewById(R.id.base_lv), 0, 2), R.id.tv_progress));
    }

    private void search(SuperviseActivity home, String what) {
        EditText box = home.findViewById(R.id.searchView);
        // The box is filled directly; the search reads it when the search button is tapped.
        box.setText(what);
        tap(home.findViewById(R.id.search_tv));
    }

    @Test
    public void aPersonFoundByPhoneShowsTheRecordAndTheStudyPhotos() {
        SuperviseActivity home = supervisor(this);
        // Opens the tab that holds the search box and the kind spinner.
        click(home, R.id.Percentage_tv);
        // A phone number with a single match opens the record at once, with no popup.
        search(home, "13800000013");
        BasicInformationActivity record = (BasicInformationActivity) next(home);
        assertEquals("赵磊", text(record, R.id.name_tv));
        assertEquals("男", text(record, R.id.sex_tv));
        assertEquals("安达客运有限公司", text(record, R.id.danwei_tv));
        click(record, R.id.Details_tv);

        PictureDetailedActivity photos = (PictureDetailedActivity) next(record);
        ListView videos = photos.findViewById(R.id.picturedetailed_lv);
        assertEquals("货物装载与固定", text(row(videos, 0, 2), R.id.title_tv));
        // performItemClick fires the list's item listener, which shows the course's photos in a
        // popup.
        videos.performItemClick(row(videos, 0, 2), 0, 0);
        waitFor(() -> popup() != null && popup().isShowing());
        AdapterView<?> grid = popup().getContentView().findViewById(R.id.picture_gv);
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void searchChecksItsInputAndOffersSeveralHitsInAPopup() {
        SuperviseActivity home = supervisor(this);
        click(home, R.id.Percentage_tv);
        // An empty box is rejected at once with a toast; a name without a match needs the server's
        // reply, hence the wait.
        search(home, "");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        search(home, "无此人");
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));

        // A query matching two people lists them in a popup instead of opening one record.
        search(home, "刘");
        waitFor(() -> popup() != null && popup().isShowing());
        ListView hits = popup().getContentView().findViewById(R.id.sf_adapter_lv);
        assertEquals(2, hits.getAdapter().getCount());
        // Passes no view and picks the second hit by position.
        hits.performItemClick(null, 1, 1);
        BasicInformationActivity record = (BasicInformationActivity) next(home);
        assertEquals("刘强", text(record, R.id.name_tv));
    }

    @Test
    public void aCompanyFoundByNameShowsItsFigures() {
        SuperviseActivity home = supervisor(this);
        click(home, R.id.Percentage_tv);
        Spinner kind = home.findViewById(R.id.spinner);
        // Index 1 switches the search to companies; idling delivers the spinner's selection
        // callback before the search reads it.
        kind.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        search(home, "客运");
        DetailsActivity details = (DetailsActivity) next(home);
        waitForText(details, R.id.Hours_finish, "83.33%");
        assertEquals("安达客运有限公司", text(details, R.id.base_name));
        assertEquals("2人", text(details, R.id.people_sum));
        assertEquals("1人", text(details, R.id.people_finish_sum));
        assertEquals("50.00%", text(details, R.id.people_finish));
    }
}
