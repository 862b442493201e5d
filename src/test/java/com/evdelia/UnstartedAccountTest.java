/*
 * Robolectric tests that start account screens directly with the intent extras those screens read,
 * then drive them through clicks, typing, dialogs and camera results. They check toasts, started
 * activities, results and the rows held by the inherited stub `server`. Helpers cover the
 * recurring steps: laying out a RecyclerView so a row exists, finishing a registration and logging
 * in, writing fake photo files, and turning dialog wheels. Tests that change server rows put the
 * old values back in `finally` blocks, so the restore also runs when an assertion fails and later
 * tests start from the same data.
 */
package com.evdelia;

import static com.evdelia.AccountTest.tapLater;
import static com.evdelia.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.Utils.SpUtils;
import com.evdelia.activity.CostActivity;
import com.evdelia.activity.FuWuDanWeiZhuanYi;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.activity.MeInfor;
import com.evdelia.activity.MyTestActivity;
import com.evdelia.activity.PhotographActivity;
import com.evdelia.activity.TongZhiActivity;
import com.evdelia.activity.YueDuTongZhi;
import com.evdelia.activity.ZiXunYouXi;
import com.evdelia.fragment.MeFragment;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.newFdUI.acitivity.InfoActivity;
import com.evdelia.newFdUI.acitivity.SearchCompanyActivity;
import com.evdelia.newFdUI.acitivity.SearchCompanyListActivity;
import com.evdelia.newFdUI.acitivity.WebViewActivity;
import com.evdelia.register.CameraActivity;
import com.evdelia.register.DlTwoZxRegisterActivity;
import com.evdelia.register.JXEduRegisterActivity;
import com.evdelia.register.PhotoTestActivity;
import com.evdelia.register.RegisterActivity;
import com.evdelia.register.SafetyRegisterActivity;
import com.evdelia.register.ShowImgActivity;
import com.evdelia.register.view.DialogRegister;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Screens nothing in the app starts, started by the host with the extras they read. */
public class UnstartedAccountTest extends AppTest {
    /**
     * Image bytes that `photo` writes at the start of each fake picture file, ahead of the text
     * the file carries.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * The decor view covers the whole window, so `text` can find any view id on the screen.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * An unattached RecyclerView creates no view holders until it is measured and laid out. Idling
     * the main looper first lets pending adapter updates land, and the fixed 1000 by 4000 box is
     * tall enough to lay out the rows these tests use. A position outside the laid-out rows has no
     * holder, so `itemView` would throw a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Submits a register form, closes its result dialog and logs in as the new learner (no face photo yet). */
    private void registersALearner(Activity form, int submit, String phone, String card) {
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        // The result dialog appears only after the server answers, so the wait polls for a dialog
        // that contains `tv_ts`.
        click(form, submit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ts) != null);
        // The result text must contain the submitted phone number.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_ts).contains(phone));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // Confirming the dialog must also close the form.
        assertTrue(form.isFinishing());
        // The password is the last six characters of the 18-character ID: for example,
        // `substring(12)` of "120101199305052216" gives "052216". A learner with no face photo
        // lands on PhotographActivity.
        assertTrue(login(phone, card.substring(12)) instanceof PhotographActivity);
    }

    /** Picks the first item of the shown WheelViewDialog (男). */
    private static void pickFirst() {
        // The layout path is fixed: the first child of the content view, then its child 1 as the
        // button bar, then the bar's button at index 1.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        View bar = ((ViewGroup) buttons).getChildAt(1);
        ((Button) ((ViewGroup) bar).getChildAt(1)).performClick();
    }

    /**
     * Creates missing parent folders, then writes the image bytes followed by `carried` in the
     * platform charset. An empty `carried` gives a picture in which the test expects no ID number
     * to be found. The same file can be written again with new text.
     */
    private File photo(File file, String carried) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
            out.write(carried.getBytes());
        }
        return file;
    }

    @Test
    public void categoryThenIdCardPhotoReadByOcrLeadsToRegister() throws IOException {
        // A bare FragmentActivity hosts the category dialog, and the activities the dialog starts
        // are read from this host.
        FragmentActivity host = launch(FragmentActivity.class);
        DialogRegister categories = new DialogRegister(host);
        categories.show();
        // The category tree is child 1 of the dialog content's first child.
        RecyclerView tree = (RecyclerView) ((ViewGroup) ((ViewGroup) categories.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Clicking row 1's button expands it, and the nested list of kinds is then read from the
        // same row.
        row(tree, 1).findViewById(R.id.btn_content).performClick();
        RecyclerView kinds = row(tree, 1).findViewById(R.id.rv_login_register_item);
        // Picking a kind must close the dialog, open ShowImgActivity and store a positive
        // `ISBASEURL`.
        row(kinds, 0).performClick();
        assertFalse(categories.isShowing());
        ShowImgActivity idPage = (ShowImgActivity) next(host);
        assertTrue((int) SpUtils.get(host, "ISBASEURL", 0) > 0);

        // With the ID field still empty, OK only shows a toast.
        click(idPage, R.id.bt_ok);
        assertEquals("请输入正确的身份证信息", ShadowToast.getTextOfLatestToast());
        click(idPage, R.id.bt_closs);
        Intent toCamera = shadowOf(idPage).getNextStartedActivityForResult().intent;
        // The permission is granted before CameraActivity launches, so the camera screen goes on
        // to start the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = launch(CameraActivity.class, toCamera);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes a picture that shows no number, then one that does
        File shot = photo(new File(camera.getFilesDir(), "idcard.jpg"), "");
        // The capture result carries no data, so the screen has to read the file it named.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> "未能识别身份证号,请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
        // When no number is found, the camera screen stays open for a retake.
        assertFalse(camera.isFinishing());
        // The same file is rewritten to carry the number, and the same capture result is delivered
        // again.
        photo(shot, "120101199305052216");
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(camera::isFinishing);
        Intent read = shadowOf(camera).getResultIntent();
        assertEquals(shot.getPath(), read.getStringExtra("bitmapPath"));
        // The camera's result intent is handed back to the ID page as the answer to its own
        // request, which fills `write_et`.
        shadowOf(idPage).receiveResult(toCamera, Activity.RESULT_OK, read);
        assertEquals("120101199305052216", text(root(idPage), R.id.write_et));

        // Drains every queued start from the ID page so that `next(idPage)` returns the form
        // opened by OK and not the camera.
        while (shadowOf(idPage).getNextStartedActivity() != null) {
            // the camera, already answered
        }
        tapLater(idPage, R.id.bt_ok);
        SafetyRegisterActivity form = (SafetyRegisterActivity) next(idPage);
        // The ID read from the photo reaches the form as its ID field.
        assertEquals("120101199305052216", text(root(form), R.id.tv_idCard));
        type(form, R.id.et_phone, "13700000101");
        type(form, R.id.tv_name, "钱七");
        type(form, R.id.tv_re_idCard, "120101199305052216");
        registersALearner(form, R.id.submit_tv, "13700000101", "120101199305052216");
    }

    @Test
    public void registerWithCompanyFromExtras() {
        // The company extra is padded with spaces, and the test expects it to resolve to the full
        // company name once the list loads.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("NAME", "孙八").putExtra("GENDER", "男").putExtra("ID", "120101199506062010")
                .putExtra("ADDRESS", "天津市南开区").putExtra("GONGSI", " 安达 ");
        RegisterActivity form = launch(RegisterActivity.class, extras);
        waitFor(() -> text(root(form), R.id.atv_content).equals("安达客运有限公司"));
        type(form, R.id.et_phone, "13700000102");
        registersALearner(form, R.id.right_iv, "13700000102", "120101199506062010");

        // `putExtra` changes and returns the same intent, so this launch reuses every extra except
        // the company.
        RegisterActivity unknown = launch(RegisterActivity.class, extras.putExtra("GONGSI", "不存在的公司"));
        type(unknown, R.id.et_phone, "13700000103");
        click(unknown, R.id.right_iv);
        // A company that matches nothing is refused before any registration is sent.
        assertEquals("企业信息未获取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void educationRegisterChecksSexAndAddressThenRegisters() {
        // This form takes only the ID from its extras, and name, sex and address are entered on
        // screen.
        JXEduRegisterActivity form = launch(JXEduRegisterActivity.class,
                new Intent().putExtra("idcardNo", "120101199707071012"));
        type(form, R.id.et_phone, "13700000104");
        type(form, R.id.tv_name, "周九");
        click(form, R.id.right_iv);
        // The form checks sex first, then address, so each missing field gives its own toast in
        // that order.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_gender);
        // The first item on the wheel is the one the next assertion expects in `tv_gender`.
        pickFirst();
        assertEquals("男", text(root(form), R.id.tv_gender));
        click(form, R.id.right_iv);
        assertEquals("请填写户口地址。", ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_address, "天津市河西区");
        registersALearner(form, R.id.right_iv, "13700000104", "120101199707071012");
    }

    @Test
    public void lineTwoRegisterTakesTheIdFromItsCaller() {
        DlTwoZxRegisterActivity form = launch(DlTwoZxRegisterActivity.class,
                new Intent().putExtra("ID", "120101199808081015").putExtra("GSGR", true));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_showcityqy).getVisibility());
        type(form, R.id.et_phone, "13700000105");
        type(form, R.id.tv_name, "吴十");
        registersALearner(form, R.id.right_iv, "13700000105", "120101199808081015");
    }

    /** Receives what PhotoTestActivity posts. */
    public static class Posts {
        /**
         * Events in the order they were posted.
         */
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            got.add(event);
        }
    }

    @Test
    public void photoTestPostsTheTakenPicture() throws IOException {
        PhotoTestActivity photo = launch(PhotoTestActivity.class);
        // Submitting before any photo is taken gives only a toast.
        click(photo, R.id.right_iv);
        assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
        click(photo, R.id.Photograph_tv);
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        // The capture intent names its output file in `EXTRA_OUTPUT`, so the fake picture is
        // written at that Uri's path before the result arrives.
        photo(new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), "");
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        // The subscriber is registered after the photo step, so the list holds only what the
        // submit posts.
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        try {
            click(photo, R.id.right_iv);
            assertEquals(List.of("get.img.success"), posts.got);
            assertTrue(photo.isFinishing());
        } finally {
            // Unregistering in `finally` keeps this subscriber off the shared default bus for
            // later tests, even when an assertion fails.
            EventBus.getDefault().unregister(posts);
        }
    }

    @Test
    public void companySearchHandsThePickBack() {
        // With `TYPE` 1 the screen searches companies, and an empty query gives only a toast.
        SearchCompanyActivity search = launch(SearchCompanyActivity.class, new Intent().putExtra("TYPE", 1));
        click(search, R.id.rl_search);
        assertEquals("请输入企业查询信息", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_search, "平安");
        tapLater(search, R.id.rl_search);
        RecyclerView list = search.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.rl_item_oclick).performClick();
        // Picking a row ends the screen with result code 101 and the chosen company bean under
        // "Company".
        assertEquals(101, shadowOf(search).getResultCode());
        GetQiYeLieBiaoBean.ReturnDateBean picked = (GetQiYeLieBiaoBean.ReturnDateBean)
                shadowOf(search).getResultIntent().getSerializableExtra("Company");
        assertEquals("2001", picked.getId());

        // With `TYPE` 2 the same screen searches departments: the query matches two entries, and a
        // query that matches nothing shows a toast and the error view.
        SearchCompanyActivity department = launch(SearchCompanyActivity.class, new Intent().putExtra("TYPE", 2));
        type(department, R.id.et_search, "交通");
        click(department, R.id.rl_search);
        RecyclerView found = department.findViewById(R.id.rv_list);
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        type(department, R.id.et_search, "没有这个部门");
        tapLater(department, R.id.rl_search);
        waitFor(() -> "暂无对应数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, department.findViewById(R.id.ll_show_dataerror).getVisibility());

        // This list screen has its own empty-query toast, matches the padded name, and returns the
        // pick with result code 0 under "SearchCompany".
        SearchCompanyListActivity byName = launch(SearchCompanyListActivity.class);
        click(byName, R.id.rl_search);
        assertEquals("请输入查询信息", ShadowToast.getTextOfLatestToast());
        type(byName, R.id.et_search, " 安达 ");
        tapLater(byName, R.id.rl_search);
        RecyclerView names = byName.findViewById(R.id.rv_list);
        waitFor(() -> names.getAdapter().getItemCount() == 1);
        row(names, 0).findViewById(R.id.rl_item_oclick).performClick();
        assertEquals(0, shadowOf(byName).getResultCode());
        assertEquals("安达客运有限公司", ((GetQiYeLieBiaoBean.ReturnDateBean) shadowOf(byName).getResultIntent()
                .getExtras().getSerializable("SearchCompany")).getCompanyName());
    }

    @Test
    public void transferToAnotherCompanyIsSentForReview() {
        login("13800000001", "123456");
        // The original company comes from the logged-in learner, and the new one must match the
        // company list, which is waited for before typing.
        FuWuDanWeiZhuanYi move = launch(FuWuDanWeiZhuanYi.class, new Intent().putExtra("isPeiXun", "2").putExtra("danwei_type", "客运"));
        assertEquals("平安运输有限公司", text(root(move), R.id.yuandanwei_et));
        waitFor(() -> ((android.widget.AutoCompleteTextView) move.findViewById(R.id.atv_content)).getAdapter() != null);
        type(move, R.id.atv_content, "不存在的公司");
        click(move, R.id.right_iv);
        // Validation runs in order: the new company first, then the licence number.
        assertEquals("请输入正确的新单位。", ShadowToast.getTextOfLatestToast());
        type(move, R.id.atv_content, "安达客运有限公司");
        tapLater(move, R.id.right_iv);
        assertEquals("从业资格证编号不能为空", ShadowToast.getTextOfLatestToast());
        type(move, R.id.congye_et, "JS2020001");
        tapLater(move, R.id.right_iv);
        waitFor(move::isFinishing);
        assertEquals("保存成功，请等待后台审核", ShadowToast.getTextOfLatestToast());
        // The stored request for learner 1001 must name company 2002.
        Map<String, String> request = server.rows("transfer", "StuId", "1001").get(0);
        try {
            assertEquals("2002", request.get("NewCompanyId"));
            // While that request is in the table, a second submission for the same learner gets
            // the pending-application toast.
            FuWuDanWeiZhuanYi again = launch(FuWuDanWeiZhuanYi.class, new Intent().putExtra("isPeiXun", "2"));
            waitFor(() -> ((android.widget.AutoCompleteTextView) again.findViewById(R.id.atv_content)).getAdapter() != null);
            type(again, R.id.atv_content, "安达客运有限公司");
            type(again, R.id.congye_et, "JS2020001");
            click(again, R.id.right_iv);
            waitFor(() -> "已提交转移申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Runs whether or not the asserts pass; the request row itself stays in the server
            // table.
            request.put("status", "1");
        }
    }

    @Test
    public void feesShowPaymentsAndTheMonthsLeft() {
        login("13800000001", "123456");
        CostActivity fees = launch(CostActivity.class);
        // 6 + 2 months paid, 3 studied
        waitFor(() -> text(root(fees), R.id.balance).contains("5个月"));
        // The list first shows the 2 payments, and `use_cost` switches it to the 3 study records.
        assertEquals(2, ((ListView) fees.findViewById(R.id.base_lv)).getAdapter().getCount());
        click(fees, R.id.use_cost);
        assertEquals(3, ((ListView) fees.findViewById(R.id.base_lv)).getAdapter().getCount());
    }

    @Test
    public void noticesOpenAndCountTheirReads() {
        // Server rows are live maps, so giving notice 1 a page URL changes what the app loads, and
        // the `finally` block removes it again.
        Map<String, String> withPage = server.rows("notice", "Id", "1").get(0);
        withPage.put("Url", "http://files.example:13004/doc/winter.html");
        try {
            login("13800000001", "123456");
            TongZhiActivity notices = launch(TongZhiActivity.class);
            ListView list = notices.findViewById(R.id.history_lv);
            // The expected list size comes from the server rows for company 2001, not a fixed
            // number.
            int count = server.rows("notice", "CompanyId", "2001").size();
            waitFor(() -> list.getAdapter().getCount() == count);
            // a notice without a page: its text in a dialog; closing it reloads the read count
            shadowOf(list).performItemClick(1);
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(text(shown.getWindow().getDecorView(), R.id.content_tv).contains("安全例会"));
            // Opening notice 2 raises its server-side read count to 1.
            waitFor(() -> "1".equals(server.rows("notice", "Id", "2").get(0).get("ClickNum")));
            shown.getWindow().getDecorView().findViewById(R.id.colse).performClick();
            // After the dialog closes, the reloaded row shows the new count.
            waitFor(() -> text(list.getChildAt(1), R.id.tv_cishu).equals("阅读次数：1"));
            // a notice with a page opens it
            shadowOf(list).performItemClick(0);
            ZiXunYouXi page = (ZiXunYouXi) next(notices);
            // The web screen loads exactly the URL stored on the notice.
            assertEquals(withPage.get("Url"), shadowOf((WebView) page.findViewById(R.id.youxi_web)).getLastLoadedUrl());
        } finally {
            // Both changes are undone so that other tests see notices without a page and without a
            // read count.
            withPage.remove("Url");
            server.rows("notice", "Id", "2").get(0).remove("ClickNum");
        }
    }

    @Test
    public void noticeTextScreensShowTheirContent() {
        // The plain screen shows its `content` extra as text, and the web screen passes its own
        // through `loadDataWithBaseURL`.
        YueDuTongZhi plain = launch(YueDuTongZhi.class, new Intent().putExtra("content", "请按时参加培训"));
        assertEquals("请按时参加培训", text(root(plain), R.id.tv));
        ZiXunYouXi html = launch(ZiXunYouXi.class, new Intent().putExtra("content", "<p>通知</p>"));
        assertEquals("<p>通知</p>", shadowOf((WebView) html.findViewById(R.id.youxi_web)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void profileFormTakesATypedCompany() {
        login("13800000001", "123456");
        // With `INDUSTRYTYPE` 9 the form takes a typed company name, so the test waits for the
        // suggestion adapter before typing.
        WebViewActivity form = launch(WebViewActivity.class, new Intent().putExtra("INDUSTRYTYPE", "9"));
        waitFor(() -> ((android.widget.AutoCompleteTextView) form.findViewById(R.id.tv_aqqy)).getAdapter() != null);
        type(form, R.id.tv_aqqy, "平安运输有限公司");
        // A copy is kept because the row map itself is edited by the save.
        Map<String, String> before = new java.util.HashMap<>(server.rows("profile", "userId", "1001", "professionId", "7").get(0));
        click(form, R.id.bt_addinfo);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("信息完善成功", text(popup, R.id.exit_app_title));
        Map<String, String> saved = server.rows("profile", "userId", "1001", "professionId", "7").get(0);
        try {
            // The typed name must be saved as company id 2001.
            assertEquals("2001", saved.get("companyId"));
            popup.findViewById(R.id.exit_tv_yes).performClick();
            assertTrue(form.isFinishing());
        } finally {
            // Clearing and refilling the same map object puts the server's row back as it was.
            saved.clear();
            saved.putAll(before);
        }
    }

    /** A click past the form's 500 ms guard against repeated clicks. */
    private static void tap(Activity form, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(form, id);
    }

    /** Waits for the picker the click opens and takes its item at the index. */
    private static void pick(Activity form, int id, int index) {
        // The earlier dialog is remembered so that the wait accepts only a newly shown picker. The
        // picker's first root child is the wheel, and its second holds the button bar, whose child
        // 1 confirms.
        Dialog shown = ShadowDialog.getLatestDialog();
        tap(form, id);
        waitFor(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.NumberPicker) root.getChildAt(0)).setValue(index);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
    }

    /** Saves the form, checks its popup and the saved row (put back afterwards), and closes it. */
    private void saves(WebViewActivity form, String professionId, String field, String value) {
        // When no profile row exists yet, `kept` is empty, so the restore leaves an emptied row.
        List<Map<String, String>> before = server.rows("profile", "userId", "1001", "professionId", professionId);
        Map<String, String> kept = before.isEmpty() ? Map.of() : new java.util.HashMap<>(before.get(0));
        // The save goes through `tap`, because these forms have had earlier clicks.
        tap(form, R.id.bt_addinfo);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("信息完善成功", text(popup, R.id.exit_app_title));
        Map<String, String> saved = server.rows("profile", "userId", "1001", "professionId", professionId).get(0);
        try {
            // The named field in the saved row must hold the expected value.
            assertEquals(value, saved.get(field));
            popup.findViewById(R.id.exit_tv_yes).performClick();
            assertTrue(form.isFinishing());
        } finally {
            // an emptied row matches no read
            saved.clear();
            saved.putAll(kept);
        }
    }

    @Test
    public void profileFormTakesProvinceIssuerAndIndustry() {
        login("13800000001", "123456");
        // With `INDUSTRYTYPE` 1 the form asks for province, then issuing authority; industry type
        // is picked too, and the test expects the save in profession "2" with organ code 101.
        WebViewActivity form = launch(WebViewActivity.class, new Intent().putExtra("INDUSTRYTYPE", "1"));
        click(form, R.id.bt_addinfo);
        assertEquals("请选择省份。", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.tv_suoshousf, 0);
        assertEquals("北京市", text(root(form), R.id.tv_suoshousf));
        tap(form, R.id.bt_addinfo);
        assertEquals("请选择发证机关。", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.tv_fzjg, 0);
        assertEquals("市交通运输局直属单位", text(root(form), R.id.tv_fzjg));
        pick(form, R.id.ll_showhylx, 1);
        assertEquals("客运", text(root(form), R.id.tv_hylx));
        // Index 1 on the industry wheel is expected to show the second type, which is then saved.
        saves(form, "2", "organCode", "101");
    }

    @Test
    public void profileFormTakesProvinceCityAndCompany() {
        login("13800000001", "123456");
        // With `INDUSTRYTYPE` 4 the form asks for province, then city; index 1 of the personality
        // wheel adds a company picker, and its index 1 is expected to save company 2002 in
        // profession "1".
        WebViewActivity form = launch(WebViewActivity.class, new Intent().putExtra("INDUSTRYTYPE", "4"));
        pick(form, R.id.tv_suoshousf, 0);
        tap(form, R.id.bt_addinfo);
        assertEquals("请选择城市。", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.tv_city, 0);
        assertEquals("市辖区", text(root(form), R.id.tv_city));
        pick(form, R.id.tv_personality, 1);
        tap(form, R.id.bt_addinfo);
        assertEquals("请选择企业。", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.tv_cityqy, 1);
        assertEquals("安达客运有限公司", text(root(form), R.id.tv_cityqy));
        saves(form, "1", "companyId", "2002");
    }

    @Test
    public void profileFormBackToPersonalDropsTheCompany() {
        login("13800000001", "123456");
        WebViewActivity form = launch(WebViewActivity.class, new Intent().putExtra("INDUSTRYTYPE", "4"));
        pick(form, R.id.tv_suoshousf, 0);
        pick(form, R.id.tv_city, 0);
        pick(form, R.id.tv_personality, 1);
        pick(form, R.id.tv_cityqy, 1);
        // Turning personality back to index 0 after a company was chosen must save an empty
        // company id.
        pick(form, R.id.tv_personality, 0);
        saves(form, "1", "companyId", "");
    }

    @Test
    public void manualShowsItsPicture() {
        InfoActivity manual = launch(InfoActivity.class);
        android.widget.ImageView big = manual.findViewById(R.id.iv_big);
        // The manual's picture loads after launch, so the test only waits for a drawable.
        waitFor(() -> big.getDrawable() != null);
    }

    @Test
    public void forcedLogoutNoticeClosesMainAndOpensLogin() {
        // MainActivity is started first so the test can check that the notice closes it.
        MainActivity main = launch(MainActivity.class);
        SpUtils.put(main, "isFirst", true);
        MyTestActivity notice = launch(MyTestActivity.class, new Intent().putExtra("title", "您的账号已在其他设备登录"));
        assertEquals("您的账号已在其他设备登录", text(root(notice), R.id.mess_tv));
        click(notice, R.id.queding);
        assertTrue(next(notice) instanceof LoginActivity2);
        assertTrue(main.isFinishing());
        // Passes unless the stored `isFirst` is the Boolean true, so a missing or false value both
        // count as cleared.
        assertFalse(SpUtils.get(main, "isFirst", false) instanceof Boolean && (Boolean) SpUtils.get(main, "isFirst", false));
    }

    @Test
    public void meFragmentShowsTheLearnerAndOpensTheirScreens() {
        login("13800000001", "123456");
        FragmentActivity host = launch(FragmentActivity.class);
        MeFragment me = new MeFragment();
        // `commitNow` runs the transaction at once, so the fragment's view exists for the next
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        assertEquals("张三", text(me.getView(), R.id.name_tv));
        assertEquals("13800000001", text(me.getView(), R.id.tell_tv));
        me.getView().findViewById(R.id.tv_payDetails).performClick();
        Activity fees;
        // a slow answer: 学习记录 is tapped before the fees arrive
        synchronized (server.table("payrecord")) {
            fees = next(host);
            assertTrue(fees instanceof CostActivity);
            click(fees, R.id.use_cost);
        }
        waitFor(() -> text(root(fees), R.id.balance).contains("5个月"));
        assertEquals(3, ((ListView) fees.findViewById(R.id.base_lv)).getAdapter().getCount());
        try {
            // The next tap on the fragment comes more than a second after the last.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        me.getView().findViewById(R.id.ll_userinfo).performClick();
        MeInfor info = (MeInfor) next(host);
        assertNotNull(info);
        // Logging in stored the learner id under `StuId`.
        assertEquals("1001", SpUtils.get(host, "StuId", ""));
    }
}
