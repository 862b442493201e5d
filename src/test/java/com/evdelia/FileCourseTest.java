/*
 * Tests PDF coursewares shown by BrowseActivity and file coursewares opened in a reader, logged in
 * as the learner. Before each test the app is granted the camera, storage and phone-state
 * permissions. Helpers walk from a category to a plan, then to a folder or courseware row and its
 * detail screen, and press play. The tests check the countdown text, popups and toasts, and the
 * breakpoint, playnote and filenote rows the app writes on the server. One test hides a read note
 * and restores it in a finally block. Another puts back an outdated token to check the
 * replaced-session path.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdelia.Utils.SpUtils;
import com.evdelia.activity.BrowseActivity;
import com.evdelia.activity.LoginActivity2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** PDF coursewares (BrowseActivity) and file coursewares (the TBS reader). */
public class FileCourseTest extends AppTest {

    /**
     * Runs before every test of the class.
     */
    @Before
    public void grantPlayPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** The safety plan's folder of PDF coursewares, reached as the learner reaches it. */
    private Activity pdfFolder() {
        // Opens the 10月安全教育 plan under 客运驾驶员安全教育, then the 安全法规文件 folder row, and returns the
        // screen that row starts.
        Activity folders = openPlan(category(login("13800000001", "123456"), "客运驾驶员安全教育"), "10月安全教育");
        waitRow(folders, R.id.tv_videotitle, "安全法规文件").performClick();
        return next(folders);
    }

    /** Opens a courseware of the list in its detail screen and presses play. */
    private Activity open(Activity list, String title) {
        // Returns the detail screen, not the player. Callers take next(details) to get the screen
        // that play started.
        waitRow(list, R.id.tv_videotitle, title).performClick();
        Activity details = next(list);
        click(details, R.id.rl_play);
        return details;
    }

    /** The learner's file plan 621 (comtype 999). */
    private Activity filePlan(Activity main) {
        // Reaches the 安全常识读本 plan under 安全常识, starting from the screen passed in.
        return openPlan(category(main, "安全常识"), "安全常识读本");
    }

    @Test
    public void aPdfCoursewareCountsDownThenSavesTheFinishAndRecordsThePlay() {
        Activity list = pdfFolder();
        assertEquals("未学习", ((TextView) waitRow(list, R.id.tv_videotitle, "安全生产法要点").findViewById(R.id.tv_videostate)).getText().toString());
        Activity details = open(list, "安全生产法要点");
        BrowseActivity browse = (BrowseActivity) next(details);
        // the download is shown, then the study time runs down from PlayTime (8 s)
        waitFor(() -> text(browse, R.id.time_tv).startsWith("学习倒计时:00:0"));
        // A one-element array lets the lambda keep the popup it found for use after the wait.
        PopupWindow[] done = new PopupWindow[1];
        waitFor(() -> (done[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        View popup = done[0].getContentView();
        assertEquals("恭喜您学习已完成！", ((TextView) popup.findViewById(R.id.exit_app_title)).getText().toString());
        // The finish is saved before the learner answers the popup: the breakpoint row of video
        // 9804 already has IsFinish 1.
        assertEquals("1", server.rows("breakpoint", "StuId", "1001", "VideoId", "9804").get(0).get("IsFinish"));

        popup.findViewById(R.id.exit_tv_yes).performClick();
        waitFor(browse::isFinishing);
        // The play note counts 8 valid seconds, the same as the 8-second countdown.
        assertEquals("8", server.rows("playnote", "StuId", "1001", "VideoId", "9804").get(0).get("ValidCount"));
        back(browse, details);
        click(details, R.id.back);
        // After going back, the list row must change from 未学习 to 已学习.
        back(details, list);
        waitFor(() -> ((TextView) waitRow(list, R.id.tv_videotitle, "安全生产法要点").findViewById(R.id.tv_videostate)).getText().toString().equals("已学习"));
    }

    @Test
    public void pdfChecksAFinishedOneAWrongTypeAndAFailedDownload() {
        Activity list = pdfFolder();
        Activity details = open(list, "驾驶员职业道德");
        Activity finished = next(details);
        // A courseware that is already finished shows 不计学时 instead of a countdown.
        waitFor(() -> text(finished, R.id.time_tv).equals("不计学时"));

        click(finished, R.id.back);
        back(finished, details);
        click(details, R.id.back);
        back(details, list);
        // 危险货物分类表 does not open; the only check is the toast about the file not matching its type.
        next(open(list, "危险货物分类表"));
        assertEquals("播放文件与类型不符。", ShadowToast.getTextOfLatestToast());

        // For 事故案例汇编 the download fails and a retry toast is shown, while the screen stays open.
        Activity failed = next(open(list, "事故案例汇编"));
        waitFor(() -> "打开失败请重试".equals(ShadowToast.getTextOfLatestToast()));
        // the screen stays usable: its back button closes it
        click(failed, R.id.back);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void aFileCoursewareOpensInTheReaderAndIsMarkedRead() {
        Activity list = filePlan(login("13800000001", "123456"));
        View read = waitRow(list, R.id.tv_videotitle, "泄漏应急处置卡");
        // A file that has been read shows an empty state, and an unread one shows 未阅读.
        assertEquals("", ((TextView) read.findViewById(R.id.tv_videostate)).getText().toString());
        View row = waitRow(list, R.id.tv_videotitle, "危险货物分类");
        assertEquals("未阅读", ((TextView) row.findViewById(R.id.tv_videostate)).getText().toString());
        // 泄漏应急处置卡, unread again and left at once, gets no read note
        Map<String, String> note = server.rows("filenote", "userId", "1001", "courseid", "902").get(0);
        // Moving the note to userId 0 hides it from the learner's queries, so course 902 counts as
        // unread during the test.
        note.put("userId", "0");
        try {
            read.performClick();
            Activity left = next(list);
            // The reader shows the file name and text in a view without an id, found by its whole
            // text.
            assertNotNull(waitRow(left, View.NO_ID, "emergency-card.txt\n\n发生泄漏时：停车熄火，设置警示标志，疏散人员，立即报警。\n"));
            click(left, R.id.back);
            // Leaving at once, before the delay, is what keeps 902 from getting a new note; this
            // is checked later.
            back(left, list);

            waitRow(list, R.id.tv_videotitle, "危险货物分类").performClick();
            Activity reader = next(list);
            assertNotNull(waitRow(reader, View.NO_ID, "dangerous-goods.txt\n\n危险货物分为九类：爆炸品、气体、易燃液体、易燃固体、氧化性物质、毒性物质、放射性物质、腐蚀性物质和杂项危险物质。\n"));
            // about 5 s later the read note is sent
            waitFor(() -> !server.rows("filenote", "userId", "1001", "courseid", "901").isEmpty());

            click(reader, R.id.back);
            back(reader, list);
            // Back on the list, the row's state text must become empty, as for a read file.
            waitFor(() -> ((TextView) waitRow(list, R.id.tv_videotitle, "危险货物分类").findViewById(R.id.tv_videostate)).getText().toString().isEmpty());
            assertTrue(server.rows("filenote", "userId", "1001", "courseid", "902").isEmpty());
        } finally {
            // Gives the note back to learner 1001, so other tests see 902 as read.
            note.put("userId", "1001");
        }
    }

    @Test
    public void aFailedFileDownloadAndAReplacedSessionAreTold() {
        Activity main = login("13800000001", "123456");
        Activity list = filePlan(main);
        waitRow(list, R.id.tv_videotitle, "运输车辆标志").performClick();
        next(list);
        // The 运输车辆标志 file never arrives, and a download-timeout toast is shown.
        waitFor(() -> "文件下载超时".equals(ShadowToast.getTextOfLatestToast()));

        // Keeps the current token, logs in again and stores the old token back. The app then sends
        // a token that the second login has replaced.
        String replaced = (String) SpUtils.get(main, "token", "");
        login("13800000001", "123456");
        SpUtils.put(main, "token", replaced);
        waitRow(list, R.id.tv_videotitle, "泄漏应急处置卡").performClick();
        Activity reader = next(list);
        // The reader closes itself, shows the toast about a login on another device, and starts
        // LoginActivity2.
        waitFor(reader::isFinishing);
        assertEquals("您的账号已在其他设备登录,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(next(reader) instanceof LoginActivity2);
    }
}
