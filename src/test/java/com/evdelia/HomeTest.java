/*
 * Launches MainActivity, mostly without logging in, and checks the home tab's video grid and news
 * list, their "more" screens, the expired-token redirect and the version-update dialog. Expected
 * titles, contents and counts are read from the server's video, news and appversion tables, so the
 * assertions follow that data. The update tests change the stored release's versionNumber and put
 * back V1.0.0 in a finally block. A small helper recognises the update dialog among the dialogs
 * shown.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.Utils.FragmentFactory;
import com.evdelia.Utils.SpUtils;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.newFdUI.acitivity.CourseDetailsActivity;
import com.evdelia.newFdUI.acitivity.MicroClassRoomActivity;
import com.evdelia.newFdUI.acitivity.NotificationActivity;
import com.evdelia.newFdUI.acitivity.NotificationDetailsActivity;
import com.evdelia.newFdUI.acitivity.PublicIjkPlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Map;

/** The home tab (J12a micro-videos, J12b news, J10a update check) against the stand-in server. */
public class HomeTest extends AppTest {

    /**
     * Fragment 1 is the home tab.
     */
    private View home() {
        return FragmentFactory.getFragment(1).getView();
    }

    private static RecyclerView.Adapter<?> rows(View list) {
        return ((RecyclerView) list).getAdapter();
    }

    private static View row(View list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers idle the main looper before using this.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsStoredVideosAndPublicNews() {
        launch(MainActivity.class);
        List<Map<String, String>> videos = server.rows("video", "type", "0");
        RecyclerView grid = home().findViewById(R.id.home_rv_video);
        RecyclerView news = home().findViewById(R.id.rec_notification);
        // Waits until the grid holds every type-0 video and the news list holds exactly two rows.
        waitFor(() -> rows(grid).getItemCount() == videos.size() && rows(news).getItemCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second tile must show the title of the second type-0 video row, in server order.
        assertEquals(videos.get(1).get("title"), text(row(grid, 1), R.id.tv_videotitle));
        // newest public news first; the learner's own notice is not shown to a visitor
        assertEquals(server.rows("news", "id", "1").get(0).get("ncontent"), text(row(news, 0), R.id.tv_content));
        // the stored version is the app's own: no update is offered
        assertNull(updateOffer());
    }

    @Test
    public void moreListsEveryVideoAndATilePlaysItsFile() {
        MainActivity main = launch(MainActivity.class);
        // tv_home_more opens MicroClassRoomActivity with every type-0 video.
        main.findViewById(R.id.tv_home_more).performClick();
        MicroClassRoomActivity more = (MicroClassRoomActivity) next(main);
        List<Map<String, String>> videos = server.rows("video", "type", "0");
        RecyclerView list = more.findViewById(R.id.rv_classroom_video);
        waitFor(() -> rows(list).getItemCount() == videos.size());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        row(list, 2).performClick();
        CourseDetailsActivity details = (CourseDetailsActivity) next(more);
        Map<String, String> video = videos.get(2);
        assertEquals(video.get("title"), ((TextView) details.findViewById(R.id.tv_videodetails_title)).getText().toString());

        // Registers a 300000 ms (five-minute) duration with no preparation delay for the video's
        // filePath. Without it Robolectric's media player has no info for that source, and the
        // VideoView cannot start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.get("filePath")), new ShadowMediaPlayer.MediaInfo(300000, 0));
        click(details, R.id.rl_play);
        PublicIjkPlayerActivity player = (PublicIjkPlayerActivity) next(details);
        VideoView view = player.findViewById(R.id.video_view);
        // Play passes through the detail screen to PublicIjkPlayerActivity, whose video_view must
        // report playing.
        waitFor(view::isPlaying);
    }

    @Test
    public void newsListOpensARowsDetails() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tv_notification_more).performClick();
        NotificationActivity list = (NotificationActivity) next(main);
        RecyclerView rv = list.findViewById(R.id.rv_classroom_video);
        // Waits for exactly two news rows, then idles the main looper so row 0 has a view holder.
        waitFor(() -> rows(rv).getItemCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Map<String, String> newest = server.rows("news", "id", "1").get(0);
        assertEquals(newest.get("ntitle"), text(row(rv, 0), R.id.tv_title));

        // The row's tv_details link, not the row itself, opens NotificationDetailsActivity, which
        // shows the full ncontent.
        row(rv, 0).findViewById(R.id.tv_details).performClick();
        Activity details = next(list);
        assertTrue(details instanceof NotificationDetailsActivity);
        assertEquals(newest.get("ncontent"), ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void anUnknownTokenSendsTheUserToLogin() {
        // Stores a token the server does not know before the launch.
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", "expired-token");
        MainActivity main = launch(MainActivity.class);
        // The main screen goes straight on to LoginActivity2, with the login-expired toast.
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity2);
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** The update dialog, when it shows. */
    private static Dialog updateOffer() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns the latest dialog only if it is showing and has an update view, so other dialogs
        // and dismissed ones give null.
        return d != null && d.isShowing() && d.findViewById(R.id.update) != null ? d : null;
    }

    @Test
    public void updateCheckOffersANewerStoredVersion() {
        Map<String, String> release = server.rows("appversion").get(0);
        // V1.0.1 is newer than the app's V1.0.0, so the launch must offer an update showing that
        // version.
        release.put("versionNumber", "V1.0.1");
        try {
            launch(MainActivity.class);
            waitFor(() -> updateOffer() != null);
            assertEquals("V1.0.1", text(updateOffer().getWindow().getDecorView(), R.id.version));
        } finally {
            release.put("versionNumber", "V1.0.0");
        }
    }

    @Test
    public void updateCheckComparesVersionsPartByPart() {
        Map<String, String> release = server.rows("appversion").get(0);
        // V1.1 compared part by part gives 1 = 1 and then 1 > 0, so it is newer than 1.0.0.
        release.put("versionNumber", "V1.1");
        try {
            MainActivity main = launch(MainActivity.class);
            // 1.1 is newer than 1.0.0, though 11 < 100; the 我的 tab marks it too
            waitFor(() -> updateOffer() != null);
            // Besides the dialog, the 我的 tab shows its red_layout mark while the newer version
            // exists.
            waitFor(() -> AccountTest.me(main).findViewById(R.id.red_layout).getVisibility() == View.VISIBLE);
        } finally {
            // Puts back V1.0.0 so other launches offer no update.
            release.put("versionNumber", "V1.0.0");
        }
    }
}
