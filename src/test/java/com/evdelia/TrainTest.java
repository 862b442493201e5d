/*
 * Exercises the learner's training tab: each category opens either its plan list or, while the
 * profile for it is incomplete, a form to finish first. The form tests pick a region and company
 * through chained spinners and a dialog, draw a signature, hand its result back by hand and find
 * the result popup among the window manager's root views. The plan-list tests compare rows with
 * the server's rows, such as progress computed from saved breakpoints, and follow what a tap
 * starts: a course list, payment, a plate prompt or the photo screen, depending on payment and
 * photo status. Lists and dialogs fill asynchronously, so steps poll with waitFor and idle the
 * main looper.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.Utils.SpUtils;
import com.evdelia.activity.PhotographActivity;
import com.evdelia.activity.lianglei.TwoClassPActivity;
import com.evdelia.newFdUI.acitivity.AddTypeNew2Activity;
import com.evdelia.newFdUI.acitivity.AddTypeNewActivity;
import com.evdelia.newFdUI.acitivity.ContinuingEducationActivity;
import com.evdelia.newFdUI.acitivity.FileLearningListActivity;
import com.evdelia.newFdUI.acitivity.SafetyLearnActivity;
import com.evdelia.newFdUI.acitivity.SpecialLearningActivity;
import com.evdelia.newFdUI.acitivity.VideoClassListActivity;
import com.evdelia.newFdUI.acitivity.VideoLearningListActivity;
import com.evdelia.newFdUI.acitivity.VideoListNewActivity;
import com.evdelia.pay.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** The training tab's categories, the profile form, the plan lists and the safety plans by year. */
public class TrainTest extends LearnerTest {

    /** The learner's minutes in a plan, as the saved breakpoints hold them: valid seconds of past sessions and what the last one watched. */
    private static int minutes(String planId) {
        // Each breakpoint adds its valid seconds plus the span its last session watched, NowTime
        // minus from; valid 600, from 300 and NowTime 900 give 900 seconds.
        int seconds = 0;
        for (Map<String, String> b : server.rows("breakpoint", "StuId", "1001", "StudyPlanId", planId)) {
            seconds += Integer.parseInt(b.get("valid")) + Integer.parseInt(b.get("NowTime")) - Integer.parseInt(b.get("from"));
        }
        // Integer division drops partial minutes: 1050 seconds gives 17 minutes.
        return seconds / 60;
    }

    /** The text of the shown dialog holding a dialog_msg view (the study reminder). */
    private static String reminder() {
        // The first showing dialog with the message view wins; null while none is up lets callers
        // poll on it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_msg) != null) {
                return text(d.getWindow().getDecorView(), R.id.dialog_msg);
            }
        }
        return null;
    }

    @Test
    public void aCategoryListsItsPlansPaidOnesOpenAndUnpaidOnesGoToPay() {
        Activity list = openChild("客运驾驶员");
        assertTrue(list instanceof SpecialLearningActivity);
        waitFor(() -> reminder() != null);
        // The reminder shows the learner's first warning row from the server.
        assertEquals(server.rows("warning", "userId", "1001").get(0).get("text"), reminder());

        RecyclerView rv = list.findViewById(R.id.rv_classroom_video);
        // The paid plan's row shows the study button, its progress and its purchase status.
        View paid = row(rv, 2, 0);
        assertEquals("去学习", text(paid, R.id.bt_train));
        int learned = minutes("501");
        // Truncates twice, to whole minutes and then to a whole percent: 50 of 120 minutes shows
        // 41%.
        assertEquals("学习进度：" + learned * 100 / 120 + "%（" + learned + "/120分钟）", text(paid, R.id.tv_classhour));
        assertEquals("已购买(有效期至2099-12-31)", text(paid, R.id.tv_pricestatus));
        View unpaid = row(rv, 2, 1);
        assertEquals("去购买", text(unpaid, R.id.bt_train));
        assertEquals("98.00", text(unpaid, R.id.tv_pricestatus));

        paid.performClick();
        Activity open = next(list);
        assertTrue(open instanceof VideoListNewActivity);
        // The opened list receives the paid plan's id in the planeID extra.
        assertEquals("501", open.getIntent().getStringExtra("planeID"));
        unpaid.performClick();
        // An unpaid plan starts the order screen with the plan's id as GOODSID instead of opening.
        Intent pay = started(list);
        assertEquals(OrderDetailsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("502", pay.getStringExtra("GOODSID"));
    }

    @Test
    public void aPlanOfType6IsPaidOffline() {
        Activity list = openChild("从业资格培训");
        View unpaid = row(list.findViewById(R.id.base_lv), 1, 0);
        unpaid.performClick();
        // This plan offers no order screen: only a toast shows, and nothing starts.
        assertEquals("暂不支持线上缴费 需线下缴费", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }
    @Test
    public void continuingAndTwoClassCategoriesOpenTheirOwnPlanLists() {
        MainActivity main = train();
        Activity continuing = openChild(main, "继续教育");
        assertTrue(continuing instanceof ContinuingEducationActivity);
        View ended = row(continuing.findViewById(R.id.base_lv), 1, 0);
        assertEquals("2026年度继续教育", text(ended, R.id.tv_title));
        // the learner's purchase of it ended on 2025-12-31: it is for sale again, and does not open
        assertEquals("去购买", text(ended, R.id.bt_train));
        // A purchase that has ended leads to the order screen like any unpaid plan.
        ended.performClick();
        assertEquals(OrderDetailsActivity.class.getName(), started(continuing).getComponent().getClassName());
        Activity twoClass = openChild(main, "企业主要负责人");
        assertTrue(twoClass instanceof TwoClassPActivity);
        assertEquals("原价140现价180.00", text(row(twoClass.findViewById(R.id.base_lv), 1, 0), R.id.tv_pricestatus));
    }

    /** Picks the region's entry (a direct unit, or a county and then its company) in the form's picker. */
    private static void pickCompany(AppCompatActivity form, String county, String company) {
        click(form, R.id.tv_cityqy);
        // Each form class adds its picker fragment under its own tag, so the tag follows the
        // form's type.
        View picker = form.getSupportFragmentManager().findFragmentByTag(form instanceof AddTypeNewActivity ? "ceshi" : "ceshi2").getView();
        // The region levels are chosen top-down, since each list fills only after the level above
        // has a selection.
        choose(picker.findViewById(R.id.listview_sp), "北京市");
        choose(picker.findViewById(R.id.listview1_sp), "市辖区");
        choose(picker.findViewById(R.id.listview2_sp), county);
        if (company != null) {
            View companies = picker.findViewById(R.id.listview3_sp);
            // Opens the company dialog and scans its rows; if the company is not listed yet, the
            // dialog is dismissed and the next poll opens it again, so the pick is always made
            // from a fresh list.
            waitFor(() -> {
                companies.performClick();
                ListView rows = listIn(ShadowDialog.getLatestDialog());
                for (int i = 0; i < rows.getCount(); i++) {
                    if (company.equals(rows.getItemAtPosition(i))) {
                        rows.performItemClick(null, i, i);
                        return true;
                    }
                }
                ShadowDialog.getLatestDialog().dismiss();
                return false;
            });
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView listIn(Dialog d) {
        // Takes the content frame's first child as the dialog's layout and that layout's second
        // child as the company list.
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) root.getChildAt(1);
    }

    /** Selects the spinner's entry of that name once it is offered. */
    private static void choose(Spinner s, String name) {
        // as a user reads the list first: the lists' own first selections are reported before the pick
        waitFor(() -> s.getCount() > 1);
        pause();
        waitFor(() -> {
            for (int i = 0; i < s.getCount(); i++) {
                // Matches on toString, since the spinner's items may be objects rather than
                // strings.
                if (name.equals(s.getItemAtPosition(i).toString())) {
                    // setSelection's listener call runs on the main looper, which the idle below
                    // drains, so the next level starts loading.
                    s.setSelection(i);
                    return true;
                }
            }
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIncompleteProfileIsCompletedWithCompanyAndSignature() {
        MainActivity main = train();
        AddTypeNewActivity form = (AddTypeNewActivity) openChild(main, "危货驾驶员安全教育");
        pickCompany(form, "东城区", "平安运输有限公司");
        // The chosen region is shown one level per line.
        assertEquals("北京市\n市辖区\n东城区\n平安运输有限公司", text(form.getWindow().getDecorView(), R.id.tv_cityqy));
        click(form, R.id.bt_addinfo);
        // Without a signature the form is not sent.
        assertEquals("请签名！", ShadowToast.getTextOfLatestToast());

        click(form, R.id.layout_signature);
        Activity sign = next(form);
        // The drawing view is the first child of the signing screen's frame.
        View pad = ((ViewGroup) sign.findViewById(R.id.fl_view)).getChildAt(0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Coordinates derive from the action constants, so each event lands elsewhere: down
            // (0) at 20,20, up (1) at 30,25 and move (2) at 40,30.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + action * 10, 20 + action * 5, 0));
        }
        click(sign, R.id.btn_ok);
        // The test runtime does not hand a finished activity's result back to its caller, so the
        // signing screen's result is passed to the form here.
        shadowOf(form).receiveResult(sign.getIntent(), shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("已签名", text(form.getWindow().getDecorView(), R.id.tv_signature));
        press(form, R.id.bt_addinfo);

        View done = waitForPopup();
        assertEquals("信息完善成功", text(done, R.id.exit_app_title));
        Map<String, String> saved = server.rows("profile", "userId", "1001", "professionId", "8").get(0);
        // The saved company id is that of the company picked above.
        assertEquals("2001", saved.get("companyId"));
        // the signature is kept as the uploaded image's address, as every reader of it expects
        assertTrue(saved.get("signaturephoto").startsWith("http://files.example:13004/upload/"));
        // The same address is also kept in the local preferences.
        assertEquals(saved.get("signaturephoto"), SpUtils.get(form, "signaturephoto", ""));
        done.findViewById(R.id.exit_tv_yes).performClick();
        // Confirming the success popup closes the form.
        assertTrue(form.isFinishing());
        // complete now: the category opens its plans
        assertTrue(openChild(main, "危货驾驶员安全教育") instanceof SafetyLearnActivity);
    }

    @Test
    public void aTaxiDriversProfileIsCompletedInTheRegisterForm() {
        MainActivity main = train();
        Activity form = openChild(main, "出租汽车驾驶员安全教育");
        assertTrue(form instanceof AddTypeNew2Activity);
        // a county-level entry that is itself a unit completes the pick
        pickCompany((AppCompatActivity) form, "市交通运输局直属单位", null);
        // No company picker fragment remains once a unit entry is chosen.
        assertEquals(null, ((AppCompatActivity) form).getSupportFragmentManager().findFragmentByTag("ceshi2"));
        assertEquals("北京市\n市辖区\n市交通运输局直属单位", text(form, R.id.tv_cityqy));
        // A second pick replaces the first, and the saved company id comes from it.
        pickCompany((AppCompatActivity) form, "东城区", "安达客运有限公司");
        click(form, R.id.bt_addinfo);
        waitForPopup().findViewById(R.id.exit_tv_yes).performClick();
        assertEquals("2002", server.rows("profile", "userId", "1001", "professionId", "5").get(0).get("companyId"));
        assertTrue(openChild(main, "出租汽车驾驶员安全教育") instanceof SafetyLearnActivity);
    }

    /** The shown popup window (the form's result) once it shows. */
    private static View waitForPopup() {
        // A one-element array lets the lambda hand back the view it found.
        View[] shown = new View[1];
        waitFor(() -> {
            // Popup windows are added straight to the window manager and are not tracked as
            // dialogs, so its root views are read by reflection from WindowManagerGlobal's private
            // list.
            List<View> roots = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                    ReflectionHelpers.loadClass(TrainTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
            for (View v : roots) {
                // Keeps the last shown root that carries the popup's title view; a dismissed
                // popup's root fails isShown.
                if (v.findViewById(R.id.exit_app_title) != null && v.isShown()) {
                    shown[0] = v;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private Intent form(int group, int child, int category, String comtype) {
        // employmentType is always 1; the other extras set the profession group, the child, the
        // category and comtype the form adapts to.
        return new Intent().putExtra("groupProfessionId", group).putExtra("childProfessionId", child)
                .putExtra("employmentType", 1).putExtra("professionCategory", category).putExtra("comtype", comtype);
    }

    @Test
    public void theFormDemandsWhatItShows() {
        login("13800000001", "123456");
        AddTypeNewActivity plate = launch(AddTypeNewActivity.class, form(5, 10, 3, "10"));
        click(plate, R.id.bt_addinfo);
        // This combination demands a plate number before anything else.
        assertEquals("请输入车牌", ShadowToast.getTextOfLatestToast());

        AddTypeNewActivity person = launch(AddTypeNewActivity.class, form(41, 42, 4, "42"));
        click(person, R.id.bt_addinfo);
        assertEquals("请选择人员类型", ShadowToast.getTextOfLatestToast());
        // Choosing a person type gets past that check to the company check, which fails while no
        // company is picked.
        click(person, R.id.tv_rylx_bt_1);
        press(person, R.id.bt_addinfo);
        assertEquals("请填写正确的企业信息", ShadowToast.getTextOfLatestToast());

        // a file-course category shows no signature row, and none is demanded: the form is sent
        AddTypeNewActivity file = launch(AddTypeNewActivity.class, form(5, 9, 3, "999"));
        assertEquals(View.GONE, file.findViewById(R.id.layout_signature).getVisibility());
        pickCompany(file, "市交通运输局直属单位", null);
        click(file, R.id.bt_addinfo);
        waitForPopup();
        // The direct unit's id is saved as the company id.
        assertEquals("101", server.rows("profile", "userId", "1001", "professionId", "9").get(0).get("companyId"));
    }
    @Test
    public void safetyPlansByYearEnrolFreeOnesAndOpenPaidOnesCourses() {
        Activity safety = openChild("客运驾驶员安全教育");
        RecyclerView rv = safety.findViewById(R.id.rv_classroom_video);
        pickYear(safety, 2025);
        // The title carries the chosen year.
        assertEquals("安全学习(2025)", text(safety.getWindow().getDecorView(), R.id.center_tv));
        assertEquals("12月安全教育", text(row(rv, 1, 0), R.id.tv_title));
        // a year without plans stays empty after a retry
        pickYear(safety, 2024);
        View empty = safety.findViewById(R.id.ll_show_dataerror);
        waitFor(empty::isShown);
        // A retry on the empty state reloads and, finding nothing again, keeps the empty view.
        press(safety, R.id.errorStateContentTextView);
        // Waits for the latest dialog to close before checking the empty view again.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(empty.isShown());
        pickYear(safety, 2026);
        View free = row(rv, 3, 0);
        assertEquals("进入", text(free, R.id.bt_train));
        View priced = row(rv, 3, 1);
        assertEquals("去包月", text(priced, R.id.bt_train));
        assertEquals("去包年", text(priced, R.id.bt_train_year));
        // A priced plan offers monthly and yearly purchase, each with its own button and price.
        assertEquals("200.00", text(priced, R.id.tv_pricestatus_year));
        View paid = row(rv, 3, 2);
        int learned = minutes("603");
        // The same progress rule with 60 minutes for this plan: 45 minutes shows 75%.
        assertEquals("学习进度：" + learned * 100 / 60 + "%（" + learned + "/60分钟）", text(paid, R.id.tv_classhour));

        // a free plan is enrolled at once, and the reload shows it paid
        free.findViewById(R.id.bt_train).performClick();
        // The row is read again on each poll because the reload rebuilds the rows.
        waitFor(() -> "去学习".equals(text(row(rv, 3, 0), R.id.bt_train)));
        // Enrolment in a free plan is stored as an order with zero money.
        assertEquals("0.00", server.rows("order", "userId", "1001", "planId", "601").get(0).get("money"));

        // the plate is on file: the plan's courses open, by folder for this profession
        row(rv, 3, 2).findViewById(R.id.bt_train).performClick();
        Activity open = next(safety);
        assertTrue(open instanceof VideoClassListActivity);
        assertEquals("603", open.getIntent().getStringExtra("planeID"));
    }

    @Test
    public void aPaidPlanAsksForAMissingPlateFirst() {
        Activity safety = openChild("货运驾驶员安全教育");
        row(safety.findViewById(R.id.rv_classroom_video), 1, 0).findViewById(R.id.bt_train).performClick();
        // The plate prompt is told apart from other dialogs by its tv_cp field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cp) != null);
        Dialog plate = ShadowDialog.getLatestDialog();
        ((TextView) plate.findViewById(R.id.tv_cp)).setText("京a1");
        plate.findViewById(R.id.dialog_ok).performClick();
        // A malformed plate is rejected by a toast, and the dialog stays for another try.
        assertEquals("请输入正确的车牌！", ShadowToast.getTextOfLatestToast());
        ((TextView) plate.findViewById(R.id.tv_cp)).setText("京B54321");
        plate.findViewById(R.id.dialog_ok).performClick();
        // The course list starts only after the plate is saved, so its start marks the end of the
        // round trip.
        waitFor(() -> shadowOf(safety).peekNextStartedActivity() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The plate is saved to the learner's profile for this profession.
        assertEquals("京B54321", server.rows("profile", "userId", "1001", "professionId", "7").get(0).get("registrationNo"));
        Activity open = next(safety);
        assertTrue(open instanceof VideoLearningListActivity);
        // This profession's plans open a video learning list keyed by STUDYPLANID.
        assertEquals("611", open.getIntent().getStringExtra("STUDYPLANID"));
    }

    @Test
    public void aPaidPlanOpensOnlyOnceThePhotoIsApproved() {
        MainActivity main = train();
        Map<String, String> learner = server.rows("user", "Id", "1001").get(0);
        // Each status is set on the server's user row before the category is opened again, so the
        // next tap meets it.
        learner.put("Status", "0");
        Activity safety = openChild(main, "安全常识");
        View paid = row(safety.findViewById(R.id.rv_classroom_video), 1, 0);
        paid.findViewById(R.id.bt_train).performClick();
        // With Status 0 the tap shows the under-review toast and starts nothing.
        waitFor(() -> "审核中,审核通过即可观看视频".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(safety).getNextStartedActivity());

        learner.put("Status", "2");
        safety = openChild(main, "安全常识");
        row(safety.findViewById(R.id.rv_classroom_video), 1, 0).findViewById(R.id.bt_train).performClick();
        waitFor(() -> "照片审核未通过需重新上传，3秒后上传照片".equals(ShadowToast.getTextOfLatestToast()));
        // A final copy for the lambda below, since safety is reassigned.
        Activity photo = safety;
        // With Status 2 the photo screen starts after the delay the toast announces, hence the
        // poll.
        waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);
        assertEquals(PhotographActivity.class.getName(), started(safety).getComponent().getClassName());

        learner.put("Status", "1");
        main = launch(MainActivity.class);
        click(main, R.id.tab_train);
        safety = openChild(main, "安全常识");
        row(safety.findViewById(R.id.rv_classroom_video), 1, 0).findViewById(R.id.bt_train).performClick();
        Activity files = next(safety);
        assertTrue(files instanceof FileLearningListActivity);
        // With Status 1 the plan's file course list opens, with the plan's id as STUDYPLANID.
        assertEquals("621", files.getIntent().getStringExtra("STUDYPLANID"));
    }
}
