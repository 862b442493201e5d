/*
 * Tests video playback in the Tencent player and the Ijk player, the face checks during playback,
 * and re-uploading a rejected registered photo. SeenCamera replaces Robolectric's camera so a
 * photo returns the bytes in its static seen field. device resets seen to a non-matching face
 * before each test and makes every address that serves a video play as 600 s. play logs in, opens
 * a course from the plan's list, passes the study notice and returns the player screen. playFor
 * advances the main looper clock with short real sleeps, so the server's answers arrive while time
 * moves.
 */
package com.evdelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evdelia.Utils.SpUtils;
import com.evdelia.activity.IjkPlayerVideo;
import com.evdelia.activity.PhotographActivity;
import com.evdelia.activity.SuperPlayerActivity;
import com.evdelia.newFdUI.acitivity.VideoListNewActivity;
import com.evdelia.superplay.SuperPlayerView;
import com.evdelia.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.Map;

/** The Tencent-player courses, the face check during playback in both players, re-uploading the registered photo. */
@Config(shadows = PlayerTest.SeenCamera.class)
public class PlayerTest extends AppTest {

    /** Robolectric's camera, taking as its picture what the device's camera sees (Robolectric's own gives an empty one). */
    @Implements(Camera.class)
    public static class SeenCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow instances; tests set it before the picture
         * is taken, and device resets it for every test.
         */
        static byte[] seen;
        @RealObject
        private Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the JPEG callback is called, with the seen bytes; the shutter and raw callbacks
            // are ignored.
            jpeg.onPictureTaken(seen, real);
        }
    }

    @Before
    public void device() {
        // Granted up front so the screens run without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // These bytes do not match the registered photo, so a face check fails unless a test sets
        // matching bytes.
        SeenCamera.seen = "another face".getBytes();
        // the decoder: an address that serves a video plays as the courses' 600 s video
        ShadowMediaPlayer.setMediaInfoProvider(source -> servesVideo(source) ? new ShadowMediaPlayer.MediaInfo(600_000, 0) : null);
    }

    private static boolean servesVideo(DataSource source) {
        try {
            // The address is read by reflection from DataSource's private dataSource field.
            Field address = DataSource.class.getDeclaredField("dataSource");
            address.setAccessible(true);
            URLConnection c = new URL((String) address.get(source)).openConnection();
            // Any failure counts as "no video", including a bad address, an unreachable host or a
            // null content type that throws on startsWith.
            return c.getContentType().startsWith("video/");
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] bytes(String url) throws Exception {
        // Reads the whole response body; the try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The shown row whose title is this text, or null. */
    private static View row(View root, String title) {
        // Depth-first search for a shown tv_videotitle whose text equals title exactly. Its parent
        // is taken as the row; the cast assumes that id is a TextView.
        if (root.getId() == R.id.tv_videotitle && ((TextView) root).getText().toString().equals(title) && root.isShown()) {
            return (View) root.getParent();
        }
        // The instanceof check in the loop condition makes a leaf view end the loop at once. The
        // first match in child order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View r = row(((ViewGroup) root).getChildAt(i), title);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Logs in, opens the plan's course list as its row in the plan list does, taps the course and plays it from its detail screen. */
    private Activity play(String title) {
        Activity main = login("13800000001", "123456");
        // The extras carry plan id 505 and year 2026 for the course list to load.
        Intent i = new Intent(main, VideoListNewActivity.class).putExtra("title", "2026年度驾驶员安全学习")
                .putExtra("KEJIANJIHUA", "2026").putExtra("CLASSTYPE", "5").putExtra("planeID", "505");
        VideoListNewActivity list = launch(VideoListNewActivity.class, i);
        // A one-element array, so the lambda can store the found row while waitFor polls.
        View[] r = new View[1];
        // Polls because the list fills only after the server answers.
        waitFor(() -> (r[0] = row(list.getWindow().getDecorView(), title)) != null);
        AdapterView<?> rows = (AdapterView<?>) r[0].getParent();
        // Clicking through performItemClick with the row's position and id fires the list's item
        // listener as a real tap would.
        int p = rows.getPositionForView(r[0]);
        rows.performItemClick(r[0], p, rows.getItemIdAtPosition(p));
        Activity details = next(list);
        click(details, R.id.rl_play);
        Activity player = next(details);
        // The newest dialog right after the player starts is taken to be the study notice, whose
        // text is checked before it is confirmed with OK.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("学习过程中会采集学员照片，请学员注意学习环境，请勿在驾车运营时学习！",
                ((TextView) notice.findViewById(R.id.dialog_msg)).getText().toString());
        notice.findViewById(R.id.dialog_ok).performClick();
        return player;
    }

    private static VideoView video(Activity player) {
        // In the Tencent player the VideoView is the first child of the SuperPlayerView; the Ijk
        // player screen has it under video_view.
        return player instanceof SuperPlayerActivity
                ? (VideoView) ((SuperPlayerView) player.findViewById(R.id.superVodPlayerView)).getChildAt(0)
                : player.findViewById(R.id.video_view);
    }

    /** Lets the video play for the given seconds, the answers on their way arriving meanwhile. */
    private static void playFor(int seconds) throws InterruptedException {
        // Two 500 ms steps per second, so playFor(35) makes 70 steps for 35 s of player time. The
        // 10 ms sleep gives real time to replies arriving off the main thread.
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
    }

    private static Map<String, String> breakpoint(String videoId) {
        // get(0) throws when learner 1001 has no breakpoint row for this video.
        return server.rows("breakpoint", "StuId", "1001", "VideoId", videoId).get(0);
    }

    @Test
    public void aTencentCourseResumesAtItsBreakpointSavesProgressAndIsFinished() throws Exception {
        SuperPlayerActivity player = (SuperPlayerActivity) play("恶劣天气驾驶");
        SuperPlayerView view = player.findViewById(R.id.superVodPlayerView);
        // The playback position is expected to reach 540 s, where this course was left.
        waitFor(() -> view.getMyCurrentPlaybackTime() >= 540);
        playFor(35);
        // 35 s later the saved position is 570; after another 35 s the 600 s video has ended, so
        // the row shows 600 and finished, and the player closes.
        assertEquals("570", breakpoint("9821").get("NowTime"));
        playFor(35);
        assertEquals("1", breakpoint("9821").get("IsFinish"));
        assertEquals("600", breakpoint("9821").get("NowTime"));
        waitFor(player::isFinishing);
    }

    @Test
    public void aVideoTheHostDoesNotServeFailsToLoad() {
        // Changing the fileid of the stored video row makes the host stop serving that course's
        // video.
        Map<String, String> stored = server.rows("tvideo", "fileid", "5285890790000002").get(0);
        stored.put("fileid", "removed");
        try {
            play("防御性驾驶");
            waitFor(() -> "视频加载失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The fileid is restored even when the test fails, since other tests play this course.
            stored.put("fileid", "5285890790000002");
        }
    }

    @Test
    public void aFailedFaceCheckStopsTheTencentPlayerUntilARetakeMatches() throws Exception {
        Activity player = play("防御性驾驶");
        waitFor(video(player)::isPlaying);
        // The notice dialog is kept so the face-check dialog can be told apart from it.
        Dialog notice = ShadowDialog.getLatestDialog();
        // 47 s of playback brings the face check, which fails because the camera returns the
        // non-matching bytes set in device.
        playFor(47);
        waitFor(() -> ShadowDialog.getLatestDialog() != notice);
        Dialog ocr = ShadowDialog.getLatestDialog();
        assertEquals("人脸比对不一致", ((TextView) ocr.findViewById(R.id.dialog_msg)).getText().toString());
        // The failed check stops the video while its dialog is up.
        assertFalse(video(player).isPlaying());

        // photo1.png is the learner's registered photo (/img/photo1.png), so the retake matches.
        SeenCamera.seen = bytes(StubServer.FILES + "/img/photo1.png");
        ocr.findViewById(R.id.dialog_on).performClick();
        waitFor(video(player)::isPlaying);
        // Two capture rows are expected for courseware 822: the failed picture and the matching
        // retake.
        assertEquals(2, server.rows("capture", "StuId", "1001", "CoursewareId", "822").size());
    }

    @Test
    public void aMatchingFaceLetsTheIjkPlayerGoOn() throws Exception {
        // Set before playing, so the face check during playback matches on its first picture.
        SeenCamera.seen = bytes(StubServer.FILES + "/img/photo1.png");
        Activity player = play("夜间行车");
        assertEquals(IjkPlayerVideo.class, player.getClass());
        waitFor(video(player)::isPlaying);
        playFor(47);
        // A single capture row for courseware 823, after which playback continues.
        waitFor(() -> server.rows("capture", "StuId", "1001", "CoursewareId", "823").size() == 1);
        waitFor(video(player)::isPlaying);
    }

    @Test
    public void aLearnerWhosePhotoWasRejectedTakesAndUploadsANewOne() throws Exception {
        Map<String, String> learner = server.rows("user", "Id", "1001").get(0);
        // Status "2" makes login open the photo screen instead of the home screen; the finally
        // block restores the row for other tests.
        learner.put("Status", "2");
        try {
            PhotographActivity photo = (PhotographActivity) login("13800000001", "123456");
            click(photo, R.id.submit_tv);
            assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
            // a cancelled capture leaves the media store's inserted entry empty: nothing is uploaded
            click(photo, R.id.Photograph_tv);
            Intent cancelled = shadowOf(photo).getNextStartedActivityForResult().intent;
            // Opening and closing the stream leaves the inserted media entry empty, the state a
            // cancelled capture leaves.
            photo.getContentResolver().openOutputStream(cancelled.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).close();
            shadowOf(photo).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
            // The toast is reset so the assertion below sees the toast from this submit, not the
            // earlier one.
            ShadowToast.reset();
            click(photo, R.id.submit_tv);
            assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
            // The registered photo path is unchanged, so nothing was uploaded.
            assertEquals("/img/photo1.png", learner.get("PhotoImage"));

            // the device's camera app writes what it saw to the address the screen gave it
            click(photo, R.id.Photograph_tv);
            Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
            Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            byte[] face = bytes(StubServer.FILES + "/img/cover2.png");
            // The bytes of cover2.png are written where the camera intent was told to store its
            // output, standing in for the camera app.
            try (java.io.OutputStream o = photo.getContentResolver().openOutputStream(out)) {
                o.write(face);
            }
            shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);

            click(photo, R.id.submit_tv);
            waitFor(photo::isFinishing);
            assertEquals("上传成功。", ShadowToast.getTextOfLatestToast());
            // The new path the server stored for the learner, prefixed with the files address,
            // must also be what SpUtils keeps and must serve exactly the bytes written.
            String stored = StubServer.FILES + learner.get("PhotoImage");
            assertEquals(stored, SpUtils.get(photo, "PhotoImage", ""));
            assertArrayEquals(face, bytes(stored));
        } finally {
            learner.put("Status", "1");
            learner.put("PhotoImage", "/img/photo1.png");
        }
    }
}
