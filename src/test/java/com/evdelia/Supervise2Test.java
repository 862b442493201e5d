/*
 * Tests the supervision screens for a supervisor and for a company manager ("qy001") and a group
 * manager ("jt001"). They use SuperviseTest's shared helpers to log in, tap, wait for text and
 * read list rows. counters logs in as the supervisor and waits until the month's counters have
 * loaded; most supervisor tests start there. The tests check the figures shown against the stub
 * server's fixture data, then open the detail screen each block leads to.
 */
package com.evdelia;

import static com.evdelia.SuperviseTest.popup;
import static com.evdelia.SuperviseTest.supervisor;
import static com.evdelia.SuperviseTest.tap;
import static com.evdelia.SuperviseTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evdelia.activity.DetailsActivity;
import com.evdelia.activity.FinishPeopleActivity;
import com.evdelia.activity.FinsihsEnterpriseActivity;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.activity.NotesActivity;
import com.evdelia.activity.PeopleActivity;
import com.evdelia.activity.StudyFinishAcivity;
import com.evdelia.activity.SumThePeopleActivity;
import com.evdelia.activity.SumThisMouthXueShiActivity;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.activity.ThisMouthEnterpriseActivity;
import com.evdelia.weidget.BadgeView;

import org.junit.Test;

/** The supervisor's counters and lists, the figures table, the manager's screens, the notice badge and log out. */
public class Supervise2Test extends AppTest {

    /**
     * Waiting for "7/5人" ensures the counters below it have loaded before a test reads them.
     */
    private SuperviseActivity counters() {
        SuperviseActivity home = supervisor(this);
        tap(home.findViewById(R.id.Percentage_tv));
        waitForText(home, R.id.SumPeople_tv, "7/5人");
        return home;
    }

    /**
     * Both manager accounts use the password "654321", and login must land on the supervision
     * screen.
     */
    private SuperviseActivity manager(String name) {
        Activity a = login(name, "654321");
        assertTrue(a instanceof SuperviseActivity);
        return (SuperviseActivity) a;
    }

    @Test
    public void countersShowTheMonthAndOpenTheFinishedCompanies() {
        SuperviseActivity home = counters();
        assertEquals("80.00%", text(home, R.id.people_rate));
        assertEquals("3人", text(home, R.id.finish_people_tv));
        assertEquals("4/3个", text(home, R.id.qiye_sum));
        assertEquals("1个", text(home, R.id.qiye_finish));
        assertEquals("60.00%", text(home, R.id.qiye_rate));

        tap(home.findViewById(R.id.finish_enterprise_ll));
        FinsihsEnterpriseActivity finished = (FinsihsEnterpriseActivity) next(home);
        ListView list = finished.findViewById(R.id.base_lv);
        // The leading spaces are part of the text the row shows.
        assertEquals("  顺通危险品运输有限公司", text(SuperviseTest.row(list, 0, 1), R.id.TV_Name));
        // Item click at position 0 with id 0, as a tap on the first company.
        list.performItemClick(SuperviseTest.row(list, 0, 1), 0, 0);
        DetailsActivity details = (DetailsActivity) next(finished);
        waitForText(details, R.id.Hours_finish, "100.00%");
        assertEquals("1人", text(details, R.id.people_sum));
    }

    @Test
    public void finishedPeopleArePagedRefreshedAndOpenALearner() {
        SuperviseActivity home = counters();
        tap(home.findViewById(R.id.finsh_people_ll));
        FinishPeopleActivity people = (FinishPeopleActivity) next(home);
        ListView list = people.findViewById(R.id.refresh_lv);
        assertEquals("赵磊", text(SuperviseTest.row(list, 1, 3), R.id.Name_tv));
        // load more: page 2 is empty, the end: the footer goes
        ((ListView) list).getChildAt(list.getChildCount() - 1).performClick();
        // Page 2 comes back empty, so the list removes its load-more footer.
        waitFor(() -> list.getFooterViewsCount() == 0);
        // pull down and let go: page 1 again
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 to y 700 at x 100, with events 50 ms apart sharing one down time, then
        // the finger is lifted to trigger the refresh.
        int[] ys = {10, 40, 50, 700, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 100, ys[i], 0));
        }
        // The footer comes back once page 1 reloads, so that marks the refresh as done.
        waitFor(() -> list.getFooterViewsCount() == 1);
        SuperviseTest.row(list, 2, 3).findViewById(R.id.adapter_finishpeople_rl).performClick();
        PeopleActivity learner = (PeopleActivity) next(people);
        waitForText(learner, R.id.people_name, "周杰");
    }

    @Test
    public void thisMonthsCompaniesListAllAndThoseStudying() {
        SuperviseActivity home = counters();
        tap(home.findViewById(R.id.this_enterprise_ll));
        ThisMouthEnterpriseActivity companies = (ThisMouthEnterpriseActivity) next(home);
        assertEquals("总企业数:4个", text(companies, R.id.Sum_enterprise));
        ListView list = companies.findViewById(R.id.base_lv);
        assertEquals("    通达物流有限公司", text(SuperviseTest.row(list, 3, 4), R.id.TV_Name));
        // Switches the list to the companies studying this month; the same ListView then holds
        // three rows.
        tap(companies.findViewById(R.id.mouth_enterprise));
        assertEquals("    安达客运有限公司", text(SuperviseTest.row(list, 1, 3), R.id.TV_Name));
        SuperviseTest.row(list, 1, 3).findViewById(R.id.adapter_thsimouth_ll).performClick();
        DetailsActivity details = (DetailsActivity) next(companies);
        waitForText(details, R.id.people_sum, "2人");
    }

    @Test
    public void learnersPerCompanyOpenACompanyThatSwitchesToAnother() {
        SuperviseActivity home = supervisor(this);
        // the ranking tab keeps the companies the switch offers
        tap(home.findViewById(R.id.supervise_tv));
        SuperviseTest.row(home.findViewById(R.id.base_lv), 0, 3);
        tap(home.findViewById(R.id.Percentage_tv));
        waitForText(home, R.id.SumPeople_tv, "7/5人");
        tap(home.findViewById(R.id.Sum_thePeople_ll));
        SumThePeopleActivity perCompany = (SumThePeopleActivity) next(home);
        View second = SuperviseTest.row(perCompany.findViewById(R.id.base_lv), 1, 3);
        assertEquals("2", text(second, R.id.Number_tv));
        second.findViewById(R.id.adapter_sumthe_people_ll).performClick();

        SumThisMouthXueShiActivity company = (SumThisMouthXueShiActivity) next(perCompany);
        assertEquals("2", text(company, R.id.enterprise_type));
        waitForText(company, R.id.finish_rate, "83.33%");
        assertEquals("2人", text(company, R.id.Sum_people));
        tap(company.findViewById(R.id.enterprise_name));
        // The popup offers the companies for switching; item 0 is clicked with no view.
        ListView switchTo = popup().getContentView().findViewById(R.id.pop_lv);
        switchTo.performItemClick(null, 0, 0);
        // The rate changes from 83.33% to 100.00% once the other company has loaded.
        waitForText(company, R.id.finish_rate, "100.00%");
        assertEquals("顺通危险品运输有限公司", text(company, R.id.enterprise_name));
        assertEquals("1人", text(company, R.id.Sum_people));
    }

    @Test
    public void completionRatesOfLearnersAndOfMinutes() {
        SuperviseActivity home = counters();
        tap(home.findViewById(R.id.study_ll));
        StudyFinishAcivity learners = (StudyFinishAcivity) next(home);
        // The learners view shows 5 people with 3 finished; the minutes view shows 150 with 120
        // finished.
        waitForText(learners, R.id.Sum_tv, "5人");
        assertEquals("3人", text(learners, R.id.finis_tv));
        SuperviseTest.row(learners.findViewById(R.id.refresh_lv), 0, 3);

        tap(home.findViewById(R.id.xueshi_ll));
        StudyFinishAcivity minutes = (StudyFinishAcivity) next(home);
        waitForText(minutes, R.id.Sum_tv, "150");
        assertEquals("120", text(minutes, R.id.finis_tv));
        SuperviseTest.row(minutes.findViewById(R.id.refresh_lv), 0, 5);
    }

    @Test
    public void figuresTableOpensACompany() {
        SuperviseActivity home = supervisor(this);
        tap(home.findViewById(R.id.data_tv));
        ListView table = home.findViewById(R.id.base_lv);
        View second = SuperviseTest.row(table, 1, 3);
        assertEquals("安达客运有限公司", text(second, R.id.data_name));
        assertEquals("83.33%", text(second, R.id.data_house_nofinish));
        // Item click at position 1 with id 1, as a tap on the second row.
        table.performItemClick(second, 1, 1);
        DetailsActivity details = (DetailsActivity) next(home);
        assertEquals("2", text(details, R.id.base_type));
        waitForText(details, R.id.people_sum, "2人");
    }

    @Test
    public void managerHomeShowsTheOwnCompanyAndItsBlocks() {
        SuperviseActivity home = manager("qy001");
        // The manager's counters differ from the supervisor's "7/5人", so this shows the manager's
        // own company.
        waitForText(home, R.id.SumPeople_tv, "3/2人");
        assertEquals("50.0%", text(home, R.id.people_rate));
        assertEquals("40/60分钟", text(home, R.id.qiye_sum));
        assertEquals("66.67%", text(home, R.id.qiye_rate));
        assertEquals("1人", text(home, R.id.qiye_finish));

        tap(home.findViewById(R.id.this_noFinish_ll));
        FinishPeopleActivity unfinished = (FinishPeopleActivity) next(home);
        assertEquals("刘强", text(SuperviseTest.row(unfinished.findViewById(R.id.refresh_lv), 0, 1), R.id.Name_tv));
        tap(home.findViewById(R.id.congyerenyuan_finish_ll));
        StudyFinishAcivity rate = (StudyFinishAcivity) next(home);
        waitForText(rate, R.id.Sum_tv, "2人");
        tap(home.findViewById(R.id.SumThisMouth_xueshi_ll));
        SumThisMouthXueShiActivity minutes = (SumThisMouthXueShiActivity) next(home);
        waitForText(minutes, R.id.finish_rate, "66.67%");
        assertEquals("平安运输有限公司", text(minutes, R.id.enterprise_name));
    }

    @Test
    public void managerSeesTheOwnCompanysLearnersAndFigures() {
        SuperviseActivity home = manager("qy001");
        tap(home.findViewById(R.id.supervise_tv));
        waitForText(home, R.id.finish_rate, "66.67%");
        assertEquals("平安运输有限公司", text(home, R.id.enterprise_name));
        assertEquals("33.33%", text(SuperviseTest.row(home.findViewById(R.id.base_lv), 1, 2), R.id.tv_progress));
        tap(home.findViewById(R.id.data_tv));
        waitForText(home, R.id.people_sum, "2人");
        assertEquals("平安运输有限公司", text(home, R.id.base_name));
        assertEquals("66.67%", text(home, R.id.Hours_finish));
    }

    @Test
    public void aGroupManagerPicksTheCompanyToShow() {
        SuperviseActivity home = manager("jt001");
        tap(home.findViewById(R.id.supervise_tv));
        waitForText(home, R.id.finish_rate, "83.33%");
        // back to the ranking, which keeps the companies the picker offers, and again
        tap(home.findViewById(R.id.back));
        // The returned row is not used; the call comes between leaving and reopening the learners
        // tab.
        SuperviseTest.row(home.findViewById(R.id.base_lv), 0, 1);
        tap(home.findViewById(R.id.supervise_tv));
        waitForText(home, R.id.finish_rate, "83.33%");
        tap(home.findViewById(R.id.enterprise_name));
        ((ListView) popup().getContentView().findViewById(R.id.pop_lv)).performItemClick(null, 0, 0);
        waitForText(home, R.id.enterprise_name, "安达客运有限公司");
        assertEquals("1", text(home, R.id.enterprise_type));
    }

    @Test
    public void noticeBadgeCountsTheUnreadAndOpensTheNotices() {
        SuperviseActivity home = counters();
        // Scans every view in the window for a BadgeView showing "1"; the wait ends at the first
        // such badge.
        waitFor(() -> {
            for (View v : SuperviseTest.all(home.getWindow().getDecorView())) {
                if (v instanceof BadgeView && ((BadgeView) v).getText().toString().equals("1")) {
                    return true;
                }
            }
            return false;
        });
        tap(home.findViewById(R.id.Notice_tv));
        assertTrue(next(home) instanceof NotesActivity);
    }

    @Test
    public void loggingOutAndInAsTheManagerShowsTheManagersCompany() {
        SuperviseActivity home = supervisor(this);
        tap(home.findViewById(R.id.data_tv));
        // right_iv opens a popup whose exit_tv_yes confirms logging out, after which the login
        // screen starts and the home screen finishes.
        tap(home.findViewById(R.id.right_iv));
        popup().getContentView().findViewById(R.id.exit_tv_yes).performClick();
        LoginActivity2 login = (LoginActivity2) next(home);
        assertTrue(home.isFinishing());
        ((EditText) login.findViewById(R.id.user_name)).setText("qy001");
        ((EditText) login.findViewById(R.id.user_pass)).setText("654321");
        click(login, R.id.login_btn);
        SuperviseActivity manager = (SuperviseActivity) next(login);
        waitForText(manager, R.id.SumPeople_tv, "3/2人");
        // For the manager, jianguan_tv is GONE.
        assertEquals(View.GONE, manager.findViewById(R.id.jianguan_tv).getVisibility());
    }
}

