/*
 * Tests the learner's notices and messages screen and pushed study reminders by driving the app's
 * screens under Robolectric and checking the stub server's rows. The helpers row and unreadMark
 * read list rows through the adapter. open taps a row, takes the content screen it starts and
 * waits until the server has recorded the read. push feeds a message to the push agent and then
 * runs the services it started. tap marks the app's screen as the top task, fires the
 * notification's intent and collects the screens it opens.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelia.Utils.FragmentFactory;
import com.evdelia.activity.NotesActivity;
import com.evdelia.activity.NotesContentActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Notices and messages on the 我的 tab and a pushed message. */
public class NoticeTest extends AppTest {

    /**
     * Asks the adapter for a fresh view with no view to reuse, so the row reflects the adapter's
     * current data even when it is not laid out on screen.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The tests treat VISIBLE as the unread mark and INVISIBLE as read.
     */
    private static int unreadMark(ListView list, int i) {
        return row(list, i).findViewById(R.id.ReadStart_tv).getVisibility();
    }

    /** Opens row i, waits until the server has it read, and comes back to the list. */
    private NotesContentActivity open(NotesActivity notes, ListView list, int i, String type, String id) {
        // The click goes to the row's inner adapter_notes_ll layout rather than through the
        // ListView's item click.
        row(list, i).findViewById(R.id.adapter_notes_ll).performClick();
        NotesContentActivity content = (NotesContentActivity) next(notes);
        // Returns only after the server holds a noticeread row for learner 1001 with this type and
        // id. The tests pass type "1" for notices and "2" for messages.
        waitFor(() -> !server.rows("noticeread", "UserId", "1001", "NoticeType", type, "NoticeId", id).isEmpty());
        return content;
    }

    @Test
    public void readingTheUnreadNoticeAndMessageClearsTheDot() {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        // The dot view is fetched once from fragment 4 and reused by later checks, including the
        // final GONE check after returning to the tab.
        View dot = FragmentFactory.getFragment(4).getView().findViewById(R.id.iv_red_notestate);
        // The dot shows only once the unread counts have loaded, so this waits for it rather than
        // asserting at once.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        FragmentFactory.getFragment(4).getView().findViewById(R.id.ll_xiaoxi).performClick();
        NotesActivity notes = (NotesActivity) next(main);
        ListView list = notes.findViewById(R.id.base_lv);
        // the company's two notices, the first unread
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, unreadMark(list, 0));
        assertEquals(View.INVISIBLE, unreadMark(list, 1));
        // The stored notice with Id 1 supplies the title that the content screen is expected to
        // show.
        Map<String, String> notice = server.rows("notice", "Id", "1").get(0);
        NotesContentActivity content = open(notes, list, 0, "1", "1");
        assertEquals(notice.get("Title"), ((TextView) content.findViewById(R.id.content_title)).getText().toString());
        // The list is refreshed after coming back, so the read mark is waited for rather than
        // asserted.
        back();
        waitFor(() -> unreadMark(list, 0) == View.INVISIBLE);

        // the messages tab: the learner's one message, unread
        click(notes, R.id.inf_tv);
        waitFor(() -> list.getAdapter().getCount() == 1 && unreadMark(list, 0) == View.VISIBLE);
        content = open(notes, list, 0, "2", "11");
        assertEquals("发布作者：" + server.rows("pushmsg", "Id", "11").get(0).get("SendUser"),
                ((TextView) content.findViewById(R.id.content_author)).getText().toString());
        back();
        waitFor(() -> unreadMark(list, 0) == View.INVISIBLE);

        // Leaving the notes screen must hide the dot completely (GONE), not just make it
        // INVISIBLE.
        back();
        waitFor(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void aPushedMessageShowsANotificationThatOpensTheMessages() {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        // Exactly one notification is expected, carrying the title and text from the payload that
        // push delivers.
        List<Notification> shown = push(main);
        assertEquals(1, shown.size());
        assertEquals("学习提醒", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请完成本月学习", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // the tap opens the learner's main screen with the messages on it
        assertEquals(Set.of(MainActivity.class.getName(), NotesActivity.class.getName()), tap(main, shown.get(0)));
    }

    @Test
    public void aPushedMessageTappedWhileLoggedOutOpensTheGuestHome() {
        // Launched without logging in, so no learner session exists.
        MainActivity main = launch(MainActivity.class);
        // Only requires MainActivity to be among the opened screens; the other screen is not
        // checked.
        assertTrue(tap(main, push(main).get(0)).contains(MainActivity.class.getName()));
    }

    /** The push host delivers a study reminder; returns the notifications shown. */
    private static List<Notification> push(Activity main) {
        // The body's title and text fields become the notification's EXTRA_TITLE and EXTRA_TEXT
        // checked in the first push test.
        PushAgent.getInstance(main).deliver("{\"body\":{\"title\":\"学习提醒\",\"text\":\"请完成本月学习\"}}");
        // Robolectric does not run started services on its own, so they are run here before the
        // notifications are read.
        runStartedServices();
        return shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Taps the notification while the system reports the app's screen on top; returns the screens it opens. */
    private static Set<String> tap(Activity main, Notification shown) {
        // A single running task whose top activity is main, so any app code that reads the running
        // tasks sees its own screen in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        shadowOf(main.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        try {
            // A cancelled PendingIntent throws, and that becomes an AssertionError so the test
            // fails with the cause.
            shown.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Idles the main looper so the activities started by the intent are recorded before they
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Set<String> opened = new HashSet<>();
        // Reads exactly two started activities. If fewer were started, getNextStartedActivity
        // returns null and the getComponent call throws.
        for (int i = 0; i < 2; i++) {
            opened.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        return opened;
    }

    /** The system's part: runs each service the app (or the push host) started. */
    private static void runStartedServices() {
        Intent i;
        // Drains the started-service queue. A service started by another service's start command
        // joins the queue and is run in a later pass.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                // asSubclass throws ClassCastException when the named class is not a Service. A
                // class missing from the class path fails the test via the catch below.
                Class<? extends Service> c = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                // Runs onCreate and then onStartCommand with flags 0 and start id 1, the way the
                // system would for a first start.
                Robolectric.buildService(c, i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // Idles after each service so work it posted to the main thread runs before the next
            // service starts.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
