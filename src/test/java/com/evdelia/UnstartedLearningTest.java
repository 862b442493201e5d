/*
 * Robolectric tests that start learning screens directly with the extras they read: a public video
 * player, a region-to-company picker, a face-check upload and the add-type profile form. Each
 * checks what the screen shows, hands back or sends against rows in the inherited stub `server`.
 * `pick` searches the latest showing dialog for a NumberPicker offering a label, turns it there
 * and presses 确定, and `tapAndToast` taps a view and checks the toast it leaves.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.evdelia.activity.TestCheckFaceActivity;
import com.evdelia.newFdUI.acitivity.AddTypeActivity;
import com.evdelia.newFdUI.acitivity.PublicIjkPlayerTwoActivity;
import com.evdelia.newFdUI.acitivity.SelectDialogFragment3333;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Learning: screens nothing starts, started by the host with the extras they read. */
public class UnstartedLearningTest extends AppTest {

    @Test
    public void theSecondPublicPlayerPlaysAPublicVideosFile() {
        // Takes the second public-video row (type "0") and plays its file path.
        Map<String, String> video = server.rows("video", "type", "0").get(1);
        // Without registered media info the shadow player cannot prepare this source; the info
        // gives it a 420000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.get("filePath")), new ShadowMediaPlayer.MediaInfo(420000, 0));
        PublicIjkPlayerTwoActivity player = launch(PublicIjkPlayerTwoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublicIjkPlayerTwoActivity.class)
                        .putExtra("VideoUrl", video.get("filePath")).putExtra("Title", video.get("title")));
        assertEquals(video.get("title"), ((TextView) player.findViewById(R.id.titile_tv)).getText().toString());
        VideoView view = player.findViewById(R.id.video_view);
        waitFor(view::isPlaying);
    }

    @Test
    public void theRegionPickerWalksDownToACompanyAndHandsItBack() {
        FragmentActivity host = launch(FragmentActivity.class);
        SelectDialogFragment3333 picker = new SelectDialogFragment3333();
        String[] picked = new String[3];
        // The listener copies id, name and type into the array, with the type kept as a string.
        picker.setOnDateInputListener((id, name, type) -> {
            picked[0] = id;
            picked[1] = name;
            picked[2] = "" + type;
        });
        picker.show(host.getSupportFragmentManager(), "picker");
        // Idling the main looper lets the dialog fragment create its dialog and views before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View v = picker.getDialog().findViewById(R.id.bt_ok).getRootView();
        // province 北京市, region 市辖区, county 东城区, each list loaded from the one above
        for (int id : new int[]{R.id.listview_sp, R.id.listview1_sp, R.id.listview2_sp}) {
            Spinner level = v.findViewById(id);
            // More than one entry is needed because the test selects index 1.
            waitFor(() -> level.getAdapter() != null && level.getAdapter().getCount() > 1);
            // a user looks at the new list before picking: the list is laid out and the answers on their way have come
            long settled = System.currentTimeMillis() + 700;
            waitFor(() -> System.currentTimeMillis() > settled);
            level.setSelection(1);
        }
        View ok = v.findViewById(R.id.bt_ok);
        TextView companies = v.findViewById(R.id.listview3_sp);
        // the county's companies in the search list; picking one offers 确定
        ListView[] list = new ListView[1];
        // Each pass opens the company search dialog. A dialog that still lists a single entry is
        // dismissed before the next pass. The wait ends when the list holds 1 more entry than the
        // server has companies under parent 100.
        waitFor(() -> {
            companies.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            list[0] = (ListView) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
            if (list[0].getAdapter().getCount() == 1) {
                d.dismiss();
            }
            return list[0].getAdapter().getCount() == 1 + server.rows("company", "pid", "100").size();
        });
        // Position 1 is the first company after the extra entry at position 0.
        list[0].performItemClick(null, 1, 0);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        Map<String, String> company = server.rows("company", "pid", "100").get(0);
        assertEquals(company.get("id"), picked[0]);
        // The returned name joins the three region levels and the company name.
        assertEquals("北京市市辖区东城区" + company.get("companyName"), picked[1]);
        assertEquals("1", picked[2]);
    }

    @Test
    public void theFaceCheckScreenSendsItsPhotoToTheFaceService() throws Exception {
        // the device holds the photo the screen names: the one the service has stored for the screen's address
        File photo = new File(Environment.getExternalStorageDirectory(), "youge1/LearningIMG/123.jpg");
        photo.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/files/ue/ue/ueditor/jsp/upload/image/20200707/20200707101547.jpg"), photo.toPath());
        TestCheckFaceActivity screen = launch(TestCheckFaceActivity.class);
        // The count taken before the click is the index of the comparison the click adds.
        int asked = server.rows("facecompare").size();
        click(screen, R.id.tv_upload);
        waitFor(() -> server.rows("facecompare").size() > asked);
        assertEquals("1", server.rows("facecompare").get(asked).get("result"));
    }

    /** Waits for a picker offering the item, turns it to the item and confirms. */
    private static void pick(String item) {
        // A one-element array carries the found wheel out of the lambda.
        NumberPicker[] wheel = new NumberPicker[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a dialog that is still showing is searched. If several wheels offer the item,
            // the last one found is used.
            for (View v : d != null && d.isShowing() ? SuperviseTest.all(d.getWindow().getDecorView()) : List.<View>of()) {
                if (v instanceof NumberPicker && Arrays.asList(((NumberPicker) v).getDisplayedValues()).contains(item)) {
                    wheel[0] = (NumberPicker) v;
                }
            }
            return wheel[0] != null;
        });
        // The wheel's value is the item's index among its displayed labels.
        wheel[0].setValue(Arrays.asList(wheel[0].getDisplayedValues()).indexOf(item));
        // Clicks every button labelled 确定 in the dialog's view tree.
        for (View v : SuperviseTest.all(wheel[0].getRootView())) {
            if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) {
                v.performClick();
            }
        }
        // Idling lets the work posted by the confirm click run before the caller checks the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapAndToast(Activity screen, int id, String toast) {
        SuperviseTest.tap(screen.findViewById(id));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addTypeSavesTheProfileForACompanyPickedByRegion() {
        login("13800000001", "123456");
        // With `INDUSTRYTYPE` 4, picking 企业 shows the company row, and the toasts then ask for
        // province, city and company in that order.
        AddTypeActivity form = launch(AddTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddTypeActivity.class).putExtra("INDUSTRYTYPE", "4"));
        tapAndToast(form, R.id.bt_addinfo, "请选择省份。");
        SuperviseTest.tap(form.findViewById(R.id.tv_personality));
        pick("企业");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_showcityqy).getVisibility());
        SuperviseTest.tap(form.findViewById(R.id.tv_suoshousf));
        pick("北京市");
        tapAndToast(form, R.id.bt_addinfo, "请选择城市。");
        SuperviseTest.tap(form.findViewById(R.id.tv_city));
        pick("市辖区");
        tapAndToast(form, R.id.bt_addinfo, "请选择企业。");
        SuperviseTest.tap(form.findViewById(R.id.tv_cityqy));
        pick("安达客运有限公司");

        SuperviseTest.tap(form.findViewById(R.id.bt_addinfo));
        PopupWindow[] done = new PopupWindow[1];
        waitFor(() -> (done[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertEquals("信息完善成功", ((TextView) done[0].getContentView().findViewById(R.id.exit_app_title)).getText().toString());
        // Exactly one profile row for learner 1001 in profession "1" holds company 2002.
        assertEquals(1, server.rows("profile", "userId", "1001", "professionId", "1", "companyId", "2002").size());
    }
}
