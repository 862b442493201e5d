/*
 * Robolectric tests that log in as learner 1001 against the stub server and walk from the training
 * tab to a passenger or safety plan, its course lists, a course's detail screen and the player.
 * Each player test first registers fake media durations, then advances the main looper's clock to
 * stand for seconds of playback. Afterwards it reads the stub server's breakpoint and playnote
 * rows to see what the app saved. Screens open through next(), which needs the intent the previous
 * screen started, so every step must follow the order a user would take.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evdelia.activity.IjkPlayerVideo;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.exam.ExamActivity;
import com.evdelia.newFdUI.acitivity.VdieoDetailsActivity;
import com.evdelia.newFdUI.acitivity.VideoClassListActivity;
import com.evdelia.newFdUI.acitivity.VideoListNewActivity;
import com.evdelia.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;

/** Course lists, course detail and watching in the ijk player with breakpoints. */
public class CourseTest extends AppTest {

    @Before
    public void grantPlayPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** The learner's passenger-driver plan 501, its courses by section. */
    private VideoListNewActivity passengerPlan(Activity main) {
        // The cast fails with a ClassCastException if the plan row opens any screen other than the
        // section-based list.
        return (VideoListNewActivity) openPlan(category(main, "客运驾驶员"), "2026年度安全教育");
    }

    /** The learner's safety plan 603, its courses by folder. */
    private VideoClassListActivity safetyPlan(Activity main) {
        return (VideoClassListActivity) openPlan(category(main, "客运驾驶员安全教育"), "10月安全教育");
    }

    /**
     * Holds text such as "进行中", "未观看" or a played/total time like "00:30/05:00".
     */
    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.tv_videostate)).getText().toString();
    }

    /** Taps a row of a list view as the user does. */
    private static void tap(View row) {
        // Going through the parent AdapterView makes the list's item click listener run, which a
        // plain performClick on the row would not.
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int p = list.getPositionForView(row);
        list.performItemClick(row, p, list.getItemIdAtPosition(p));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the video play for the given seconds, the answers on their way arriving meanwhile. */
    private static void play(int seconds) {
        // Two half-second steps per second, so play(32) moves the looper clock 32 s in 64 steps.
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                // The short real sleep gives the stub server's threads time to post their answers
                // between steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void video(String path, int seconds) {
        // Ties the media file's URL to a duration in milliseconds (300 s becomes 300000) and no
        // preparation delay, so the shadow player knows how long the file is.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.FILES + path), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
    }

    /** Confirms the dialog showing this message. */
    private static void confirm(String msg) {
        // Only the latest dialog is checked, so when two dialogs appear they must be confirmed in
        // the order they were shown.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(msg, ((TextView) d.findViewById(R.id.dialog_msg)).getText().toString());
        d.findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the detail screen: play, confirm the notice, and return the playing player. */
    private IjkPlayerVideo watch(VdieoDetailsActivity details) {
        click(details, R.id.rl_play);
        IjkPlayerVideo player = (IjkPlayerVideo) next(details);
        confirm("学习过程中会采集学员照片，请学员注意学习环境，请勿在驾车运营时学习！");
        VideoView view = player.findViewById(R.id.video_view);
        // Waiting until the video plays means the caller's play() time counts from the real start
        // of playback.
        waitFor(view::isPlaying);
        return player;
    }

    private Map<String, String> breakpoint(String videoId) {
        // Takes the first matching row; the call throws if no breakpoint has been saved yet, so
        // callers wait for one first.
        return server.rows("breakpoint", "StuId", "1001", "VideoId", videoId).get(0);
    }

    @Test
    public void planCoursesShowFoldersSectionsAndTheLearnersStateAndOpenACourse() {
        VideoListNewActivity list = passengerPlan(login("13800000001", "123456"));
        waitRow(list, R.id.item_group_name_tv, "客运驾驶员安全教育");
        waitRow(list, R.id.tv_videotitle, "乘客纠纷处置");
        // The second chapter starts collapsed; tapping its header lays out its courses so they can
        // be found.
        tap(waitRow(list, R.id.item_group_name_tv, "第二章 法律法规"));
        View finished = waitRow(list, R.id.tv_videotitle, "道路交通安全法");
        // A finished course shows the image instead of a text state.
        assertEquals(View.VISIBLE, finished.findViewById(R.id.tv_videostate_image).getVisibility());
        assertEquals("进行中", state(waitRow(list, R.id.tv_videotitle, "道路旅客运输管理规定")));
        View fresh = waitRow(list, R.id.tv_videotitle, "城市客运条例");
        assertEquals("未观看", state(fresh));

        tap(fresh);
        Activity details = next(list);
        assertEquals("城市客运条例", ((TextView) details.findViewById(R.id.tv_videodetails_title)).getText().toString());
        assertEquals("主讲人：吴老师", ((TextView) details.findViewById(R.id.tv_videodetails_speaker)).getText().toString());
    }

    @Test
    public void safetyPlanFolderCardsListTheirCoursewares() {
        VideoClassListActivity folders = safetyPlan(login("13800000001", "123456"));
        // Waiting for both folder cards makes sure the folder list has loaded before a card is
        // tapped.
        waitRow(folders, R.id.tv_videotitle, "应急与救护");
        waitRow(folders, R.id.tv_videotitle, "驾驶安全").performClick();
        Activity list = next(folders);
        assertEquals("已学习", state(waitRow(list, R.id.tv_videotitle, "安全驾驶基础")));
        View fresh = waitRow(list, R.id.tv_videotitle, "应急处置");
        assertEquals("未学习", state(fresh));
        fresh.performClick();
        Activity details = next(list);
        assertEquals("应急处置", ((TextView) details.findViewById(R.id.tv_videodetails_title)).getText().toString());
    }

    private static int position(Activity player) {
        return ((VideoView) player.findViewById(R.id.video_view)).getCurrentPosition();
    }

    @Test
    public void progressSavedInOneRunIsResumedInTheNext() {
        // A 300 s file, which is why the list later shows 05:00 as the total.
        video("/video/v3.mp4", 300);
        VideoClassListActivity folders = safetyPlan(login("13800000001", "123456"));
        waitRow(folders, R.id.tv_videotitle, "应急与救护").performClick();
        Activity list = next(folders);
        waitRow(list, R.id.tv_videotitle, "伤员急救常识").performClick();
        IjkPlayerVideo player = watch((VdieoDetailsActivity) next(list));
        // 32 s is past the first save at 30 s and before the next one at 60 s.
        play(32);
        // saved every xssc (30) seconds
        waitFor(() -> server.rows("breakpoint", "StuId", "1001", "VideoId", "9803").size() == 1);
        // NowTime is kept in whole seconds.
        assertEquals("30", breakpoint("9803").get("NowTime"));

        click(player, R.id.back);
        // The player finishes itself when its back button is tapped; back() then destroys it and
        // resumes the list so the list reloads.
        back(player, list);
        // leaving records the play
        waitFor(() -> !server.rows("playnote", "StuId", "1001", "VideoId", "9803").isEmpty());
        View row = waitRow(list, R.id.tv_videotitle, "伤员急救常识");
        // 30 s of 300 s gives "00:30/05:00".
        waitFor(() -> state(row).equals("00:30/05:00"));

        row.performClick();
        IjkPlayerVideo again = watch((VdieoDetailsActivity) next(list));
        // Starting at 30 s or later and below 40 s shows playback resumed from the breakpoint, not
        // from zero.
        waitFor(() -> position(again) >= 30000);
        assertTrue(position(again) < 40000);
    }

    /** The minutes studied that a plan list shows on the plan's row (学习进度：x%（minutes/hours分钟）). */
    private static int minutes(Activity plans, String title) {
        View row = waitRow(plans, R.id.tv_title, title);
        while (row.getId() != R.id.btn_content) {
            row = (View) row.getParent();
        }
        String shown = text(row, R.id.tv_classhour);
        // For "学习进度：5%（6/120分钟）" the text between the full-width '（' and '/' is "6"; with an ASCII
        // parenthesis indexOf returns -1 and parsing fails.
        return Integer.parseInt(shown.substring(shown.indexOf('（') + 1, shown.indexOf('/')));
    }

    @Test
    public void minutesWatchedAddToThePlansProgress() {
        video("/video/v1.mp4", 600);
        Activity plans = category(login("13800000001", "123456"), "客运驾驶员");
        // Read before watching, so the later wait can compare against it.
        int before = minutes(plans, "2026年度安全教育");
        VideoListNewActivity list = (VideoListNewActivity) openPlan(plans, "2026年度安全教育");
        waitRow(list, R.id.tv_videotitle, "乘客纠纷处置");
        tap(waitRow(list, R.id.item_group_name_tv, "第二章 法律法规"));
        tap(waitRow(list, R.id.tv_videotitle, "道路旅客运输管理规定"));
        VdieoDetailsActivity details = (VdieoDetailsActivity) next(list);
        IjkPlayerVideo player = watch(details);
        // a minute watched, saved every 30 seconds
        play(62);
        click(player, R.id.back);
        back(player, details);
        // The two presses close the detail screen and then the course list, so the plan list comes
        // back and refreshes its progress.
        back();
        back();
        waitFor(() -> minutes(plans, "2026年度安全教育") == before + 1);
    }

    @Test
    public void aFinishedCourseShowsFinishedAndTheNextPlaysThenOneWithQuestionsGoesToItsExam() {
        video("/video/v1.mp4", 90);
        video("/video/v2.mp4", 90);
        VideoListNewActivity list = passengerPlan(login("13800000001", "123456"));
        View row = waitRow(list, R.id.tv_videotitle, "乘客纠纷处置");
        assertEquals("进行中", state(row));
        tap(row);
        VdieoDetailsActivity details = (VdieoDetailsActivity) next(list);
        IjkPlayerVideo first = watch(details);
        // resumed from the stored breakpoint
        waitFor(() -> position(first) >= 60000);
        play(31);
        waitFor(first::isFinishing);
        // IsFinish "1" marks the first courseware as finished on the server.
        assertEquals("1", breakpoint("9811").get("IsFinish"));

        // the next courseware plays at once, without the notice; having no questions, the first went to no exam
        IjkPlayerVideo second = (IjkPlayerVideo) next(details);
        assertEquals("车辆应急处置", ((TextView) second.findViewById(R.id.titile_tv)).getText().toString());
        waitFor(((VideoView) second.findViewById(R.id.video_view))::isPlaying);
        // 91 s covers the whole 90 s of the second file.
        play(91);
        confirm("恭喜你，学习完成");
        Activity exam = next(second);
        assertTrue(exam instanceof ExamActivity);
        // The exam opens for the second courseware's id.
        assertEquals("9812", exam.getIntent().getStringExtra("CourseID"));

        // The first player has already finished; closing it resumes the list, which should then
        // show the finished image.
        back(first, list);
        waitFor(() -> waitRow(list, R.id.tv_videotitle, "乘客纠纷处置").findViewById(R.id.tv_videostate_image).isShown());
    }

    @Test
    public void aSessionReplacedByANewerLoginIsSentToLoginFromTheFolderAndCoursewareLists() {
        Activity main = login("13800000001", "123456");
        VideoClassListActivity folders = safetyPlan(main);
        View card = waitRow(folders, R.id.tv_videotitle, "驾驶安全");
        // The token saved before the second login is put back afterwards, so the app keeps sending
        // a session the server has replaced.
        String replaced = (String) com.evdelia.Utils.SpUtils.get(main, "token", "");
        login("13800000001", "123456");
        com.evdelia.Utils.SpUtils.put(main, "token", replaced);

        card.performClick();
        Activity list = next(folders);
        // The courseware list, opened with the old token, sends the user to login and finishes
        // itself.
        assertTrue(next(list) instanceof LoginActivity2);
        assertEquals("您的账号已在其他设备登录,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        // Closing the list resumes the folder list, which makes its own request and is also sent
        // to login.
        back(list, folders);
        assertTrue(next(folders) instanceof LoginActivity2);
        assertTrue(folders.isFinishing());
    }

    @Test
    public void aPlanWhoseOutlineHoursAreReachedNoLongerCounts() {
        video("/video/v2.mp4", 600);
        // The fixture row is changed in place after the list loads, and the finally block puts
        // back 120 so other tests see the usual value.
        Map<String, String> plan = server.rows("plan", "id", "501").get(0);
        try {
            VideoListNewActivity list = passengerPlan(login("13800000001", "123456"));
            // the learner has 13 minutes or more in plan 501
            plan.put("basicsHours", "10");
            waitRow(list, R.id.tv_videotitle, "乘客纠纷处置");
            tap(waitRow(list, R.id.item_group_name_tv, "第二章 法律法规"));
            tap(waitRow(list, R.id.tv_videotitle, "城市客运条例"));
            VdieoDetailsActivity details = (VdieoDetailsActivity) next(list);
            // The detail screen reports the reached outline hours with a toast before anything
            // plays.
            waitFor(() -> "您已完成本计划的大纲学时".equals(ShadowToast.getTextOfLatestToast()));
            click(details, R.id.rl_play);
            IjkPlayerVideo player = (IjkPlayerVideo) next(details);
            confirm("学习过程中会采集学员照片，请学员注意学习环境，请勿在驾车运营时学习！");
            // After the notice, the player shows a second dialog saying hours will no longer be
            // recorded, yet playback still starts.
            confirm("您已达到大纲学时，不再记录学时");
            waitFor(((VideoView) player.findViewById(R.id.video_view))::isPlaying);
        } finally {
            plan.put("basicsHours", "120");
        }
    }
}
