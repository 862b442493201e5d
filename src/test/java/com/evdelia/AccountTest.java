/*
 * Robolectric tests that drive the account screens end to end against the AppTest server: login,
 * registration, avatar upload, password change and reset, profile, logout, cache clearing,
 * updates, contact and sharing. The tests tap views, wait for asynchronous replies with waitFor,
 * and read results from toasts, dialogs, started intents, SpUtils preferences and the server's
 * rows and files. Tests that change a stored row put its old values back in finally blocks so that
 * later logins still work. Repeated taps on one screen go through tapLater because of the
 * one-second tap guard.
 */
package com.evdelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.evdelia.Utils.FragmentFactory;
import com.evdelia.Utils.SpUtils;
import com.evdelia.activity.BanBenInfo;
import com.evdelia.activity.ForGetPass;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.activity.MeInfor;
import com.evdelia.activity.PhotographActivity;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.activity.WangJiMiMa;
import com.evdelia.newFdUI.acitivity.ContactUsActivity;
import com.evdelia.register.PhotoUPActivity;
import com.evdelia.register.SafetyRegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/** The account jobs of the 我的 tab and the login screen. */
public class AccountTest extends AppTest {

    /** Screens ignore a second tap on the same screen within a second. */
    static void tapLater(Activity screen, int id) {
        try {
            // 1100ms is just over the one-second window, so the next tap is accepted.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the tap fire too early.
            throw new AssertionError(e);
        }
        click(screen, id);
    }

    /**
     * Sets text directly, which still fires the field's TextWatchers.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static View me(MainActivity main) {
        click(main, R.id.tab_me);
        // Fragment 4 of FragmentFactory is the one this helper reads as the 我的 tab's view.
        return FragmentFactory.getFragment(4).getView();
    }

    /** Taps a row of the 我的 tab. */
    static void meRow(MainActivity main, int id) {
        me(main).findViewById(id).performClick();
        // Idling the main looper runs posted work, such as started screens and popups, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Tries to log in with a password the server refuses. */
    private void loginRefused(String name, String password) {
        // Each call opens a fresh login screen, so leftover field text cannot affect it.
        LoginActivity2 login = launch(LoginActivity2.class);
        type(login, R.id.user_name, name);
        type(login, R.id.user_pass, password);
        click(login, R.id.login_btn);
        // showedToast matches any toast shown so far, not only the latest one.
        waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
        assertFalse(login.isFinishing());
    }

    private static void confirmPopup() {
        // Takes the most recent popup and confirms it with its yes button; logout and cache
        // clearing both use this popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.exit_tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void learnerLogsInAndMeShowsThem() {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        // The learner's id is saved after login.
        assertEquals("1001", SpUtils.get(main, "StuId", ""));
        assertEquals("", SpUtils.get(main, "pass", "")); // 记住密码 not ticked
        assertEquals("张三", text(me(main), R.id.name_tv));
        // The logout row appears only for a logged-in user.
        assertEquals(View.VISIBLE, me(main).findViewById(R.id.exit_app).getVisibility());
    }

    @Test
    public void loginChecksNamePasswordAndCredentials() {
        LoginActivity2 login = launch(LoginActivity2.class);
        // The empty-name check runs before any request, so the toast appears at once.
        click(login, R.id.login_btn);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_name, "13800000001");
        tapLater(login, R.id.login_btn);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_pass, "wrong");
        tapLater(login, R.id.login_btn);
        // A wrong password is refused by the server, so the test waits for the reply.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void supervisorAndManagerOpenTheSupervisionSide() {
        // Supervisor and manager accounts both land on SuperviseActivity.
        assertTrue(login("jg001", "654321") instanceof SuperviseActivity);
        assertEquals("9001", SpUtils.get(RuntimeEnvironment.getApplication(), "StuId", ""));
        assertTrue(login("qy001", "654321") instanceof SuperviseActivity);
        // The second login overwrites the stored id and type; this account stores UserType "2".
        assertEquals("2", SpUtils.get(RuntimeEnvironment.getApplication(), "UserType", ""));
        assertEquals("", SpUtils.get(RuntimeEnvironment.getApplication(), "pass", ""));
    }

    private SafetyRegisterActivity openRegister() {
        MainActivity main = launch(MainActivity.class);
        try {
            Thread.sleep(1100); // a tab ignores a second tap within a second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Registration is reached the way a user reaches it: the 我的 login row, then the register
        // link.
        meRow(main, R.id.ll_login_bt);
        LoginActivity2 login = (LoginActivity2) next(main);
        click(login, R.id.register_tv);
        return (SafetyRegisterActivity) next(login);
    }

    /**
     * The two card numbers are separate so that a mismatch can be tested.
     */
    private static void fillRegister(Activity reg, String phone, String card, String card2) {
        type(reg, R.id.et_phone, phone);
        type(reg, R.id.tv_name, "赵六");
        type(reg, R.id.tv_address, "天津市和平区");
        type(reg, R.id.tv_idCard, card);
        type(reg, R.id.tv_re_idCard, card2);
    }

    @Test
    public void registeredLearnerLogsInAndTheCardCannotRegisterTwice() {
        SafetyRegisterActivity reg = openRegister();
        fillRegister(reg, "13700000077", "120101199201011233", "120101199201011233");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        click(reg, R.id.submit_tv);
        // Success shows a dialog whose tv_ts text names the registered phone.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ts) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(text(done.getWindow().getDecorView(), R.id.tv_ts).contains("13700000077"));
        done.findViewById(R.id.dialog_ok).performClick();
        // Confirming the dialog closes the registration screen.
        assertTrue(reg.isFinishing());
        // no face photo yet: the photo screen opens
        assertTrue(login("13700000077", "011233") instanceof PhotographActivity);

        // The same card number with a new phone number must be refused by the server.
        SafetyRegisterActivity again = openRegister();
        fillRegister(again, "13700000078", "120101199201011233", "120101199201011233");
        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(true);
        click(again, R.id.submit_tv);
        waitFor(() -> "该身份证号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerChecksItsFields() {
        // Each step fixes the previous error, so the screen's checks are met in this order: phone,
        // phone length, matching cards, agreement, name.
        SafetyRegisterActivity reg = openRegister();
        click(reg, R.id.submit_tv);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Seven digits is too short for a phone number.
        fillRegister(reg, "1370000", "120101199201011233", "120101199201011233");
        click(reg, R.id.submit_tv);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The cards differ only in their last digits (1233 against 1241).
        fillRegister(reg, "13700000079", "120101199201011233", "120101199201011241");
        click(reg, R.id.submit_tv);
        assertEquals("两次身份证号不一致", ShadowToast.getTextOfLatestToast());
        fillRegister(reg, "13700000079", "120101199201011233", "120101199201011233");
        click(reg, R.id.submit_tv);
        assertEquals("请阅读用户协议。", ShadowToast.getTextOfLatestToast());
        // a name of spaces only is no name
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        type(reg, R.id.tv_name, "   ");
        click(reg, R.id.submit_tv);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        // None of these failed attempts may create a user row.
        assertTrue(server.rows("user", "LoginName", "13700000079").isEmpty());
    }

    @Test
    public void avatarPhotoIsUploadedAndShownOnRegister() throws IOException {
        SafetyRegisterActivity reg = openRegister();
        ImageView avatar = reg.findViewById(R.id.iv_userimg);
        avatar.performClick();
        // Tapping the avatar opens the photo screen for a result; the test launches it with that
        // same intent.
        Intent toPhoto = shadowOf(reg).getNextStartedActivityForResult().intent;
        PhotoUPActivity photo = launch(PhotoUPActivity.class, toPhoto);
        click(photo, R.id.right_iv);
        // Submitting before any picture is taken is refused.
        assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());

        click(photo, R.id.Photograph_tv);
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the picture where it was asked to
        File shot = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes the fixed encoded bytes to the camera's requested output file, as the camera app
        // would.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits out the tap window, because right_iv was already tapped once.
        tapLater(photo, R.id.right_iv);
        waitFor(photo::isFinishing);
        // The photo screen finishes with result code 1241 and the uploaded path in IMGPATH.
        assertEquals(1241, shadowOf(photo).getResultCode());
        String path = shadowOf(photo).getResultIntent().getStringExtra("IMGPATH");
        // The path must be a key in the server's files, which shows the upload reached it.
        assertTrue(server.files.containsKey(path));

        shadowOf(reg).receiveResult(toPhoto, 1241, shadowOf(photo).getResultIntent());
        // Feeding the result back to registration loads the image from BaseURLImg plus that path.
        assertEquals(com.evdelia.newFdUI.apiService.HttpUrl.BaseURLImg + path, glideModel(avatar));
    }

    /** The address Glide loads into the view. */
    static Object glideModel(ImageView view) {
        try {
            // Reads the private model field of the object Glide leaves as the view's tag; a
            // missing field fails the test.
            java.lang.reflect.Field model = view.getTag().getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(view.getTag());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private ForGetPass changePasswordScreen() {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        meRow(main, R.id.ll_xiugai);
        return (ForGetPass) next(main);
    }

    /**
     * The same new password is typed into both new-password fields.
     */
    private static void newPassword(Activity screen, String old, String pass) {
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_passWord, pass);
        type(screen, R.id.et_newtwo_passWord, pass);
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        // The stored row is changed by this test and its password is put back in the finally
        // block.
        Map<String, String> user = server.rows("user", "Id", "1001").get(0);
        try {
            ForGetPass screen = changePasswordScreen();
            // Rejected locally because it has no upper-case letter, before any request is made.
            newPassword(screen, "123456", "abcdefg1");
            click(screen, R.id.right_iv);
            assertEquals("密码必须由数字、字母大小写、长度8位以上组成", ShadowToast.getTextOfLatestToast());
            // A wrong old password is refused by the server.
            newPassword(screen, "654321", "Abcdefg1");
            tapLater(screen, R.id.right_iv);
            waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
            newPassword(screen, "123456", "Abcdefg1");
            tapLater(screen, R.id.right_iv);
            waitFor(screen::isFinishing);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

            // After the change, the old password must fail and the new one must work.
            loginRefused("13800000001", "123456");
            assertTrue(login("13800000001", "Abcdefg1") instanceof MainActivity);
        } finally {
            user.put("password", "123456");
        }
    }

    @Test
    public void forgottenPasswordIsResetWithCardAndPhone() {
        Map<String, String> user = server.rows("user", "Id", "1001").get(0);
        try {
            WangJiMiMa find = launch(WangJiMiMa.class);
            // The empty card check runs first.
            click(find, R.id.sumbit);
            assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
            type(find, R.id.et_old_password, "110101199003070019");
            type(find, R.id.et_new_passWord, "13800000009");
            tapLater(find, R.id.sumbit);
            // A card paired with another user's phone is refused.
            waitFor(() -> "身份证号与手机号不匹配".equals(ShadowToast.getTextOfLatestToast()));
            type(find, R.id.et_new_passWord, "13800000001");
            tapLater(find, R.id.sumbit);
            ForGetPass reset = (ForGetPass) next(find);
            // A reset needs no old password, so that field is hidden.
            assertEquals(View.GONE, reset.findViewById(R.id.et_old_password).getVisibility());
            newPassword(reset, "", "Newpass99");
            click(reset, R.id.right_iv);
            // Saving a reset password leads to the login screen.
            assertTrue(next(reset) instanceof LoginActivity2);
            assertTrue(login("13800000001", "Newpass99") instanceof MainActivity);
        } finally {
            user.put("password", "123456");
        }
    }

    @Test
    public void myInfoShowsTheStoredRecord() {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        meRow(main, R.id.ll_myinfo);
        MeInfor info = (MeInfor) next(main);
        Map<String, String> u = server.rows("user", "Id", "1001").get(0);
        // Waits for the server reply, because the screen fills in after loading.
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tv_companyName).equals(u.get("CompanyName")));
        assertEquals(u.get("ArchiveNo"), SpUtils.get(info, "ArchiveNo", ""));
        assertEquals(u.get("StuName"), text(info.getWindow().getDecorView(), R.id.tv_userName));
        assertEquals(u.get("IdCard"), text(info.getWindow().getDecorView(), R.id.tv_idCard));
        // 已支付 and 驾驶员 are what this user record shows for payment and role.
        assertEquals("已支付", text(info.getWindow().getDecorView(), R.id.tv_IsPay));
        assertEquals("驾驶员", text(info.getWindow().getDecorView(), R.id.tv_address));
        assertEquals("1001", SpUtils.get(info, "StuId", ""));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        MainActivity main = (MainActivity) login("13800000001", "123456");
        meRow(main, R.id.exit_app);
        assertEquals("退出当前账号？", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.exit_app_title));
        confirmPopup();
        // Confirming logout opens login and clears the saved token.
        assertTrue(next(main) instanceof LoginActivity2);
        assertEquals("", SpUtils.get(main, "token", ""));
        // back from login: MainActivity (singleTask) comes back
        back();
        // Logged out, the 我的 tab shows the login prompt and hides the logout row.
        assertEquals("登录/注册", text(me(main), R.id.name_tv));
        assertEquals(View.GONE, me(main).findViewById(R.id.exit_app).getVisibility());
    }

    @Test
    public void clearingTheCacheEmptiesItAndVersionInfoShows() throws IOException {
        File cache = new File(Environment.getExternalStorageDirectory(), "youge1/LearningIMG");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.jpg"))) {
            // 4096 bytes is shown as 4.0KB, that is 4096 / 1024.
            out.write(new byte[4096]);
        }
        MainActivity main = launch(MainActivity.class);
        assertEquals("清理缓存 4.0KB", text(me(main), R.id.tv_clearn));
        meRow(main, R.id.ll_clearn);
        confirmPopup();
        // After clearing, the label reads 0.0kb (in lower case) and the file is gone.
        assertEquals("清理缓存 0.0kb", text(me(main), R.id.tv_clearn));
        assertFalse(new File(cache, "a.jpg").exists());

        // The tab was tapped less than a second ago, so this tap waits out the window.
        tapLater(main, R.id.tab_me);
        meRow(main, R.id.ll_jiance);
        BanBenInfo info = (BanBenInfo) next(main);
        // Every character except digits and dots is stripped before comparing the version.
        assertEquals("1.0.0", text(info.getWindow().getDecorView(), R.id.appcode).replaceAll("[^0-9.]", ""));
    }

    @Test
    public void updateCheckSaysTheStoredVersionIsTheLatest() {
        MainActivity main = launch(MainActivity.class);
        meRow(main, R.id.ll_update);
        // The stored release matches the app, so the check reports that it is already the latest.
        waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void updateAsksForInstallPermissionThenDownloadsAndInstalls() {
        // The release row is raised to V1.0.1 with a 120 KB file; the finally block restores it.
        Map<String, String> release = server.rows("appversion").get(0);
        server.files.put("/app/evdelia-1.0.1.apk", new byte[120 * 1024]);
        release.put("versionNumber", "V1.0.1");
        release.put("downloadLink", "http://files.example:13004/app/evdelia-1.0.1.apk");
        // the device's storage is there
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            MainActivity main = launch(MainActivity.class);
            // The red marker on the 我的 tab appears once the newer version is known.
            waitFor(() -> me(main).findViewById(R.id.red_layout).getVisibility() == View.VISIBLE);
            meRow(main, R.id.ll_update);
            // the one offer (the home tab's check shows the same dialog)
            Dialog[] shown = new Dialog[1];
            // A one-element array lets the lambda pass the found dialog out, since lambdas capture
            // only effectively final locals.
            waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.isShowing() && d.findViewById(R.id.update) != null).findFirst().orElse(null)) != null);
            Dialog offer = shown[0];
            offer.findViewById(R.id.update).performClick();
            // The first tap, without install permission, opens the unknown-sources setting.
            Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());

            shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
            // Once permission is granted and the setting returns, a toast asks the user to tap
            // update again.
            assertEquals("安装未知应用权限已开启,请点击更新", ShadowToast.getTextOfLatestToast());
            offer.findViewById(R.id.update).performClick();
            Intent[] install = new Intent[1];
            // The second tap downloads the file, then starts a VIEW intent to install it.
            waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null && install[0].getData() != null
                    && install[0].getAction().equals(Intent.ACTION_VIEW));
            // The APK is shared through the app's file provider with the package-archive MIME
            // type.
            assertEquals("com.evdelia.fileprovider", install[0].getData().getAuthority());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            release.put("versionNumber", "V1.0.0");
            release.put("downloadLink", "http://files.example:13004/app/evdelia.apk");
        }
    }

    @Test
    public void contactUsCallsANumberAndShareSavesTheCode() throws IOException {
        MainActivity main = launch(MainActivity.class);
        meRow(main, R.id.ll_contact_us);
        ContactUsActivity contact = (ContactUsActivity) next(main);
        // The first tap only requests CALL_PHONE; no call starts.
        click(contact, R.id.tv_phone1); // the call permission is asked for first
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(contact).getNextStartedActivity().getAction());
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(contact, R.id.tv_phone1);
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // After the grant, the call goes to the number shown in the view.
        assertEquals("tel:" + text(contact.getWindow().getDecorView(), R.id.tv_phone1), call.getDataString());

        // a device's storage is mounted: the code lands in its DCIM folder
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        me(main).findViewById(R.id.ll_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is found by its fragment tag; ll_bo saves the code image.
        DialogFragment share = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        share.getDialog().findViewById(R.id.ll_bo).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").list();
        // Exactly one file lands in DCIM, a .png.
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".png"));
        byte[] png = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "DCIM/" + saved[0]).toPath());
        // Its first eight bytes must be the standard PNG file signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, Arrays.copyOf(png, 8));
    }
}
