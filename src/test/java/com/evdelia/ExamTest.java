/*
 * Drives the 考核 tab and the certificate and signature screens of 我的 under Robolectric, with the
 * learner logged in except in one test. Small helpers find a list row by its exam title, confirm
 * the exam dialog and search the view tree. The tests then check the toasts, the dialogs, the URL
 * a WebView loads, the clipboard, the chooser intent and the server rows the app writes. Tests
 * that change shared server rows (the pass flags and the signature photo) put them back in a
 * finally block so later tests see the same data. Screens that take one click a second get a
 * one-second sleep before a repeated tap.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.Utils.FragmentFactory;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.exam.ExamActivity;
import com.evdelia.newFdUI.acitivity.BottomDialog;
import com.evdelia.newFdUI.acitivity.HeGeZhengActivity;
import com.evdelia.newFdUI.acitivity.SignatureActivity;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.view.SignatureView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** The 考核 tab, the certificates and the signature of 我的. */
public class ExamTest extends AppTest {

    /** Logs the learner in and shows tab 3 (考核) or 4 (我的); returns the tab's view. */
    private View tab(MainActivity main, int page) {
        // Page 3 clicks the exam tab and any other page clicks the 我的 tab. getFragment then reads
        // the fragment by the same number, so page must match the tab that was clicked, here 3 or
        // 4.
        click(main, page == 3 ? R.id.tab_exam : R.id.tab_me);
        return FragmentFactory.getFragment(page).getView();
    }

    private View learnerTab(int page) {
        // Logs in with the learner's credentials and casts the result, because the tab click and
        // the fragment lookup need the main screen.
        return tab((MainActivity) login("13800000001", "123456"), page);
    }

    /** The button of the row of the given list that shows the title. */
    private static View examButton(View tab, int list, String title) {
        ListView rows = tab.findViewById(list);
        // Rows appear only after the server answers, so the search waits for at least one child.
        // Only children that are laid out are searched, so a row that is not yet laid out is not
        // found.
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Matches the row's tv_name text exactly against the title and returns that row's
            // tv_btn, not the row itself.
            if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return rows.getChildAt(i).findViewById(R.id.tv_btn);
            }
        }
        // Fails with the missing title in the message, so an absent row does not surface later as
        // a NullPointerException.
        throw new AssertionError("no row " + title);
    }

    private static String title(String source) {
        // Reads the title of the first exam row whose source column matches. For example,
        // title("E504") gives the title the list shows for source E504.
        return server.rows("exam", "source", source).get(0).get("title");
    }

    /** Confirms the exam dialog and returns the address the exam screen loads. */
    private String sitExam(Activity main, View button) {
        button.performClick();
        // The click on the exam button shows a confirmation dialog, and the latest dialog is taken
        // to be that one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ok).performClick();
        Activity exam = next(main);
        assertTrue(exam instanceof ExamActivity);
        // Takes the first WebView under the exam screen's decor view and reads the last URL
        // Robolectric recorded it loading.
        return shadowOf(find((ViewGroup) exam.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /**
     * Searches depth-first, so the first match inside a child's subtree wins over that child's
     * later siblings. Returns null when no view of the type exists.
     */
    private static <T extends View> T find(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (type.isInstance(v)) {
                return type.cast(v);
            }
            if (v instanceof ViewGroup && find((ViewGroup) v, type) != null) {
                return find((ViewGroup) v, type);
            }
        }
        return null;
    }

    @Test
    public void anExamThatMayBeTakenOpensItsPageAndSoDoesAMockExam() {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        View exams = tab(main, 3);
        // An exam that may be taken must label its button 参加考试 before it is clicked.
        assertEquals("参加考试", ((TextView) examButton(exams, R.id.exam_rv1, title("E504"))).getText().toString());
        String url = sitExam(main, examButton(exams, R.id.exam_rv1, title("E504")));
        // A regular exam from exam_rv1 loads a URL under HttpUrl.PORTexam that carries the course
        // and plan ids, here E504 and 504.
        assertTrue(url, url.startsWith(HttpUrl.PORTexam) && url.contains("CourseID=E504&STUDYPLANID=504"));

        // A mock exam comes from the second list, exam_rv2, goes through the same confirm flow,
        // and must load under HttpUrl.PORCTexam instead.
        url = sitExam(main, examButton(exams, R.id.exam_rv2, title("M504")));
        assertTrue(url, url.startsWith(HttpUrl.PORCTexam) && url.contains("CourseID=M504&STUDYPLANID=504"));
    }

    @Test
    public void unfinishedAndPassedExamsAreNotOpened() {
        View exams = learnerTab(3);
        // Neither E501 nor E502 starts a screen; each button tap only shows a toast, checked right
        // after the tap.
        examButton(exams, R.id.exam_rv1, title("E501")).performClick();
        assertEquals("学完该计划课件才能进行考试", ShadowToast.getTextOfLatestToast());
        examButton(exams, R.id.exam_rv1, title("E502")).performClick();
        assertEquals("已通过无需再考", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTheExamTabAsksForLogin() {
        // Launched without logging in, so the exam tab shows the logged-out header.
        MainActivity main = launch(MainActivity.class);
        View exams = tab(main, 3);
        assertEquals("未登录", ((TextView) exams.findViewById(R.id.tv_exam_studentname)).getText().toString());
        // Tapping the login area must start LoginActivity2.
        exams.findViewById(R.id.loginViewRelativeLayout).performClick();
        assertTrue(next(main) instanceof LoginActivity2);
    }

    @Test
    public void aPassedResultsCertificateIsMadeAndItsLinkOpenedOrCopied() throws Exception {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        // The certificate list is reached from the ll_hegezheng row of the 我的 tab.
        tab(main, 4).findViewById(R.id.ll_hegezheng).performClick();
        HeGeZhengActivity certs = (HeGeZhengActivity) next(main);
        RecyclerView list = certs.findViewById(R.id.base_lv);
        // Waits for exactly one certificate, then idles the main looper so the RecyclerView lays
        // out its row before getChildAt(0) reads it.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertEquals("客运驾驶员", ((TextView) row.findViewById(R.id.text1)).getText().toString());

        // The link the print dialog shows must serve a PDF: its first four bytes, read as
        // ISO-8859-1, must equal "%PDF".
        String link = print(row);
        try (InputStream in = new URL(link).openStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4), "ISO-8859-1"));
        }
        // The dialog's tv_determine button copies the link to the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        assertEquals(link, ((ClipboardManager) certs.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // A second print opens a fresh dialog. Its cancel button starts a chooser that wraps an
        // intent whose data is that new link.
        String again = print(row);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Intent chooser = shadowOf(certs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(again, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    /** Taps the row's print and returns the link its dialog shows. */
    private static String print(View row) {
        // Keeps the dialog shown before the tap, so the wait ends only on a new BottomDialog and
        // not on one left from an earlier print.
        Dialog before = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.text4).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof BottomDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.url_text)).getText().toString();
    }

    @Test
    public void withoutAPassedResultTheCertificateListIsEmpty() throws Exception {
        // The test relies on these maps being the rows the server answers from, so changing them
        // changes the next answer.
        List<Map<String, String>> passed = server.rows("examResult", "pass", "1");
        MainActivity main = (MainActivity) login("13800000001", "123456");
        View me = tab(main, 4);
        me.findViewById(R.id.ll_hegezheng).performClick();
        RecyclerView shown = next(main).findViewById(R.id.base_lv);
        // The first visit confirms that one certificate is listed while a passed result exists.
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
        // The one-second sleep that follows spaces this visit from the next tap on the same row.
        back();
        // Marks every passed result as failed, so the second visit should find no certificate.
        passed.forEach(r -> r.put("pass", "0"));
        try {
            Thread.sleep(1000); // the tab takes one click a second
            me.findViewById(R.id.ll_hegezheng).performClick();
            HeGeZhengActivity certs = (HeGeZhengActivity) next(main);
            View empty = certs.findViewById(R.id.ll_show_dataerror);
            // The empty list shows ll_show_dataerror, and the adapter must then hold no item.
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) certs.findViewById(R.id.base_lv)).getAdapter().getItemCount());
        } finally {
            // Puts every pass flag back, so other tests still find their certificate.
            passed.forEach(r -> r.put("pass", "1"));
        }
    }

    /**
     * One short stroke: down at (5,5), a move to (8,9) and up there, with event times 0, 10 and 20
     * ms. This is enough for the pad to count as drawn.
     */
    private static void draw(SignatureView pad) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 8, 9, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 8, 9, 0));
    }

    /**
     * Opens the signature screen from the 我的 tab view and reads its Activity from the view's
     * context.
     */
    private SignatureActivity signScreen(View me) {
        me.findViewById(R.id.ll_qianming).performClick();
        return (SignatureActivity) next((Activity) me.getContext());
    }

    @Test
    public void aDrawnSignatureIsStoredForTheLearner() throws Exception {
        // Holds the learner's user row (Id 1001) so the stored photo can be read and then removed.
        Map<String, String> learner = server.rows("user", "Id", "1001").get(0);
        try {
            View me = learnerTab(4);
            SignatureActivity sign = signScreen(me);
            // The drawing pad is the first child of the fl_view frame.
            draw((SignatureView) ((FrameLayout) sign.findViewById(R.id.fl_view)).getChildAt(0));
            click(sign, R.id.btn_ok);
            // The screen finishes after the save, so waiting on isFinishing orders the toast and
            // row checks after it.
            waitFor(sign::isFinishing);
            assertEquals("签名成功！", ShadowToast.getTextOfLatestToast());
            // signaturephoto holds a URL. A non-empty download shows that an image was stored
            // there.
            String stored = learner.get("signaturephoto");
            try (InputStream in = new URL(stored).openStream()) {
                assertTrue(in.readAllBytes().length > 0);
            }

            Thread.sleep(1000); // the tab takes one click a second
            // Once a signature is stored, the same row only shows a toast and opens no signature
            // screen.
            me.findViewById(R.id.ll_qianming).performClick();
            assertEquals("您已签名!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Removing the photo returns the learner to unsigned, so aSignatureMustBeDrawn and
            // reruns start from an empty signature.
            learner.remove("signaturephoto");
        }
    }

    @Test
    public void aSignatureMustBeDrawn() {
        SignatureActivity sign = signScreen(learnerTab(4));
        // With nothing drawn, btn_ok only shows a toast.
        click(sign, R.id.btn_ok);
        assertEquals("请签名！", ShadowToast.getTextOfLatestToast());
        draw((SignatureView) ((FrameLayout) sign.findViewById(R.id.fl_view)).getChildAt(0));
        // btn_clear wipes the stroke. The toast reset makes sure the next assertion cannot pass on
        // the earlier toast.
        click(sign, R.id.btn_clear);
        ShadowToast.reset();
        click(sign, R.id.btn_ok);
        assertEquals("请签名！", ShadowToast.getTextOfLatestToast());
    }
}
