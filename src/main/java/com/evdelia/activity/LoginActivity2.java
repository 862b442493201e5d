/*
 * Runs the login screen: it restores a saved user name and password, checks the input, sends it
 * through LogInControl and handles the callback. widgetClick calls checkNull and then pleaseHttp,
 * and the control reports back through doRequestSuccess or doRequestFall. On success, userLogin
 * writes the account fields to SpUtils and picks a route by role: role 3 goes through saveBeanUser
 * and role 1 through saveCompany. The name and pass fields carry the values that checkNull reads
 * from the inputs over to pleaseHttp and userLogin. The screen also asks for camera and storage
 * permissions, and it builds a port-picker dialog that rewrites the HttpUrl ports.
 */
package com.evdelia.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdelia.MainActivity;
import com.evdelia.MyApplication;
import com.evdelia.R;
import com.evdelia.Utils.ApkUtil;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.adapter.PortDialogAdapter;
import com.evdelia.control.LogInControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.LogBean1;
import com.evdelia.modle.bean.getAddressPortBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.newFdUI.utils.LoginStateUtils;
import com.evdelia.register.SafetyRegisterActivity;
import com.evdelia.weidget.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LoginActivity2 extends BaseActivity {

    private ListView listView;
    private TextView selectCompanay_tv;

    private ClearEditText name_tv;
    private CheckBox checkbox, login_cb;
    private EditText pass_tv;
    private Button login_btn;
    private String name, pass;
    private TextView forgetPass, rigth_tv, register_tv;
    private SharedPreferences sp;
    private TextView tv_version;
    private PortDialogAdapter adapter;
    /**
     * Holds the account ID taken from the first login record in saveCompany, which then uses it as
     * the "UserId" push alias.
     */
    private String UserId = "";

    @Override
    protected int getLayoutId() {
        // Opens the private "share" preferences file at the point where the layout id is asked
        // for.
        sp = getSharedPreferences("share", Context.MODE_PRIVATE);
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //一般的手机的状态栏透明化
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        name_tv = (ClearEditText) $findViewById(R.id.user_name);
        name_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every space from the user name as it is typed. Calling setText fires this
                // listener again, but the new text has no spaces, so the second pass does nothing
                // and the loop ends.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    name_tv.setText(sb.toString());
                    // Puts the cursor back where the edit began. For "ab c", typing the space at
                    // index 2 gives "ab" with the cursor at 2.
                    name_tv.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pass_tv = (EditText) $findViewById(R.id.user_pass);
        login_btn = (Button) $findViewById(R.id.login_btn);
        forgetPass = (TextView) $findViewById(R.id.forgepass_tv);
        forgetPass.setVisibility(View.INVISIBLE);
        rigth_tv = (TextView) $findViewById(R.id.right_iv);
        checkbox = (CheckBox) $findViewById(R.id.checkbox);
        login_cb = (CheckBox) $findViewById(R.id.cb_login);
        tv_version = (TextView) $findViewById(R.id.tv_version);
        register_tv = (TextView) $findViewById(R.id.register_tv);

        // Starts with the password hidden, so the show-password box is unchecked when the screen
        // opens.
        login_cb.setChecked(false);

        //获取相机和sd卡读写权限
        getPermission();
        tv_version.setText("当前版本：" + ApkUtil.getEclipseVersionInfo(this));
        // Builds the port dialog at this point so that listView, selectCompanay_tv and adapter
        // exist before anything uses them.
        portDialog();

        pass_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the show-password toggle only while the password field has text, so an
                // empty field shows no eye box.
                if (TextUtils.isEmpty(pass_tv.getText().toString())) {
                    login_cb.setVisibility(View.GONE);
                } else {
                    login_cb.setVisibility(View.VISIBLE);
                }
            }
        });


        login_cb.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                pass_tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
            } else {
                pass_tv.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
            }
        });

        // Fills in the stored password only when the user ticked the remember box ("isChecked").
        // The user name from "tell" is filled in every time.
        boolean flag = (boolean) SpUtils.get(this, "isChecked", false);
        if (flag && SpUtils.get(this, "pass", "") != null) {
            pass = (String) SpUtils.get(this, "pass", "");
            pass_tv.setText(pass);
        }

        if (SpUtils.get(this, "tell", "") != null) {
            name_tv.setText((String) SpUtils.get(this, "tell", ""));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //在dispatchTouchEvent中判断TouchEvent发生的位置,如果在输入框外则隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            // On each touch-down outside the focused text field, the soft keyboard is hidden. The
            // event is still passed on below, so normal touch handling goes ahead.
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A view with no window gives a null token, and in that case nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断触摸点是否落在当前获得焦点的EditText之外
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Builds the field's bounds in window coordinates from its top-left corner and its
            // size. A field at left 40 with width 200 spans 40 to 240, so a tap at x 100 inside
            // its height returns false and the keyboard stays open.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            //判断是否点击的是输入框以及点击位置是否在输入框中
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // Returns false for any focused view that is not an EditText, or for no focus at all, so
        // the keyboard is left alone.
        return false;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        login_btn.setOnClickListener(this);
        forgetPass.setOnClickListener(this);
        // Every change to the remember box is written straight to "isChecked". onResume and
        // initView read that key back.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> SpUtils.put(LoginActivity2.this, "isChecked", isChecked));
        register_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                $startActivity(SafetyRegisterActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the remember box from preferences each time the screen comes to the front.
        boolean flag = (boolean) SpUtils.get(this, "isChecked", false);
        checkbox.setChecked(flag);
    }

    //获取读写权限
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private AlertDialog dialog;
    private void getPermission() {
        // Below API 23 permissions are granted at install, so only newer versions check at
        // runtime. If either the camera or the storage permission is missing, both are asked for
        // together under request code 222.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int result2 = ContextCompat.checkSelfPermission(this, permissions[0]);

            if (result != PackageManager.PERMISSION_GRANTED || result2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
            } else {
                takeCameraOnly();
            }
        } else {
            takeCameraOnly();
        }
    }

    private void takeCameraOnly() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222:
                // Index 0 is the camera and index 1 is storage, in the order of the request made
                // in getPermission. A result with fewer than two entries, such as an empty one
                // from a cancelled request, is ignored.
                if (grantResults.length < 2) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        takeCameraOnly();
                    } else {
                        // After a denial, a false rationale flag means the user chose not to be
                        // asked again, so the dialog that leads to system settings is shown
                        // instead of a toast.
                        if (!shouldShowRequestPermissionRationale(permissions[1])) {
                            showDialogTipUserGoToAppSettting("存储");
                        } else {
                            $toast("很遗憾你把存储权限禁用了。只有开启存储权限才能正常使用");
                        }

                    }
                } else {
                    //没有权限
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        showDialogTipUserGoToAppSettting("拍照");
                    } else {
                        $toast("需要相机权限了。只有开启相机权限才能正常使用。");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    //引导用户到开启界面
    private void showDialogTipUserGoToAppSettting(String name) {
        // The dialog cannot be cancelled, so the user must pick "open now" or "cancel".
        dialog = new AlertDialog.Builder(this)
                .setTitle(name + "权限不可用")
                .setMessage("请在-应用设置-权限-中，允许该程序使用" + name)
                .setPositiveButton("立即开启", (dialog1, which) -> {
                    // 跳转到应用设置界面
                    goToAppSetting();
                })
                .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss())
                .setCancelable(false)
                .show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI for this app so that the settings screen opens on this app's
        // details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    public void widgetClick(View v) {
        if (v == login_btn) {
            // Stops before any request when either field is empty. checkNull has already shown the
            // toast.
            if (checkNull())
                return;
            pleaseHttp();
        }
        if (v == forgetPass) {
            $startActivity(WangJiMiMa.class);
        }
    }

    /**
     * 检查输入用户名、密码
     */
    private boolean checkNull() {
        // Saves the trimmed inputs in the name and pass fields, which pleaseHttp and userLogin
        // read later.
        name = name_tv.getText().toString().trim();
        pass = pass_tv.getText().toString().trim();

        if (name.length() == 0) {
            $toast("用户名不能为空");
            return true;
        }

        if (pass.length() == 0) {
            $toast("密码不能为空");
            return true;
        }
        return false;
    }

    /**
     * 登录请求
     */
    private void pleaseHttp() {
        DialLogUtils.showDialog(this, "正在登录...");
        LogInControl logInControl = new LogInControl(this, this);
        //传参
        logInControl.userName = name.trim();
        logInControl.passWord = pass;
        // The reply comes back asynchronously through doRequestSuccess or doRequestFall, and each
        // of them closes the loading dialog.
        logInControl.doRequest();
    }

    @Override
    public void doRequestFall(String msg, BaseBean bean) {
        DialLogUtils.closeDialog();
        // Shows a toast only for a non-null, non-empty message. Otherwise the loading dialog just
        // closes.
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void doRequestSuccess(String msg, BaseBean bean) {
        DialLogUtils.closeDialog();
        // Only replies tagged as coming from the login control are treated as a login. Replies
        // from any other control are ignored.
        if (bean.mControlCode == BaseBean.ControlCode.LoginControl) { // 登录接口
            userLogin(bean);
        }
    }

    /**
     * 保存本地
     *
     * @param bean
     */
    private void userLogin(BaseBean bean) {
        DialLogUtils.closeDialog();
        LogBean1 mBeanUser = (LogBean1) bean;
        // Stores the password only when the remember box is ticked. Otherwise any stored one is
        // removed, so the next launch leaves the field empty.
        if (checkbox.isChecked()) {
            SpUtils.put(LoginActivity2.this, "pass", pass);
        } else {
            SpUtils.remove(LoginActivity2.this, "pass");
        }
        // Every account value is read from the first entry of the returned list.
        SpUtils.put(LoginActivity2.this, "signaturephoto", (mBeanUser.getReturnDate().get(0)).getSignaturephoto());
        SpUtils.put(this, "tell", name);
        SpUtils.put(LoginActivity2.this, "Role", (mBeanUser.getReturnDate().get(0)).getRole() + "");
        try {
            SpUtils.put(this, "Phone", mBeanUser.getReturnDate().get(0).getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Roles other than 3 and 1 save the common fields above but open no screen, so the user
        // stays on the login page.
        if ((mBeanUser.getReturnDate().get(0)).getRole() == 3) {
            // 安全员登录逻辑
            saveBeanUser(mBeanUser);
        } else if ((mBeanUser.getReturnDate().get(0)).getRole() == 1) {
            //管理端登录逻辑
            saveCompany(mBeanUser);
        }
    }

    private void saveBeanUser(LogBean1 mBeanUser) {
        // Saves the login state before any navigation, so that both the photo screen and the main
        // screen can find it.
        LoginStateUtils.getInstance().AddLoginInfo(LoginActivity2.this, mBeanUser);

        try {
            String isUpload = (mBeanUser.getReturnDate().get(0)).getIsUpload();
            String str = "" + (mBeanUser.getReturnDate().get(0)).getStatus();
            SpUtils.put(this, "IsUpload", isUpload);
            //人脸图片上传判断
            Bundle bundle = new Bundle();
            bundle.putString("Status", str);
            bundle.putBoolean("TYPE", true);
            // A status of "2" always goes to the photo screen. For any other status, the same rule
            // applies: an IsUpload of exactly "0" goes to the photo screen, and anything else
            // marks the first launch, sends the refresh broadcast and opens the main screen.
            if (str.equals("2")) {
                $startActivity(PhotographActivity.class, bundle);
            } else if (str.equals("0")) {
                if (isUpload != null && !isUpload.isEmpty() && isUpload.equals("0")) {
                    $startActivity(PhotographActivity.class, bundle);
                } else {
                    SpUtils.put(LoginActivity2.this, "isFirst", true);
                    SpUtils.put(LoginActivity2.this, "REGISTE", true);
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    intent.putExtra("data", "refresh");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    // The same "refresh" intent is sent both through LocalBroadcastManager and as
                    // a system broadcast, so receivers registered either way get it.
                    sendBroadcast(intent);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {
                if (isUpload != null && !isUpload.isEmpty() && isUpload.equals("0")) {
                    $startActivity(PhotographActivity.class, bundle);
                } else {
                    SpUtils.put(LoginActivity2.this, "isFirst", true);
                    SpUtils.put(LoginActivity2.this, "REGISTE", true);
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    intent.putExtra("data", "refresh");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    sendBroadcast(intent);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }

        } catch (Exception e) {
        }

    }

    private void saveCompany(LogBean1 mBeanUser) {
        UserId = (mBeanUser.getReturnDate().get(0)).getID();
        SpUtils.put(LoginActivity2.this, "token", "" + (mBeanUser.getReturnDate().get(0)).getToken());
        SpUtils.put(LoginActivity2.this, "Company", "" + (mBeanUser.getReturnDate().get(0)).getCompany());
        SpUtils.put(LoginActivity2.this, "UserType", "" + (mBeanUser.getReturnDate().get(0)).getUserType());
        SpUtils.put(LoginActivity2.this, "Name", "" + (mBeanUser.getReturnDate().get(0)).getName());
        SpUtils.put(LoginActivity2.this, "isSecond", true);
        SpUtils.put(LoginActivity2.this, "StuId", "" + (mBeanUser.getReturnDate().get(0)).getID());
        String company = "" + (mBeanUser.getReturnDate().get(0)).getCompany();
        SpUtils.put(LoginActivity2.this, "SysStuName", (mBeanUser.getReturnDate().get(0)).getSysUserName());

        // Registers the account ID and the company as push aliases. Both results are only logged,
        // and the flow does not wait for them.
        MyApplication.mPushAgent.addAlias(UserId, "UserId", (isSuccess, message) -> LogUtils.e("===========管理端UserId", message));
        MyApplication.mPushAgent.addAlias(company, "Company", (b, message) -> LogUtils.e("===========管理端Company", message + "============="));
        Boolean flag = true;
        SpUtils.put(this, "REGISTE", flag);

        // Opens the supervise screen without finishing this one.
        $startActivity(SuperviseActivity.class);
    }

    /**
     * Turns a time string from one pattern into another. If the parse fails, date stays null and
     * the input comes back unchanged, so "abc" returns "abc".
     */
    public static String StringToDate(String Time, String InPattern, String OutPattern) {
        //日期格式
        SimpleDateFormat formatter1 = new SimpleDateFormat(InPattern);
        Date date = null;
        try {
            date = formatter1.parse(Time);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        //日期格式
        SimpleDateFormat formatter2 = null;
        formatter2 = new SimpleDateFormat(OutPattern);
        if (date == null) {
            return Time;
        }


        return formatter2.format(date);
    }

    //监听后退按钮
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back opens the main screen and finishes this one, and false is returned instead of the
        // default back handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

            this.finish();
            return false;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * 端口地址弹窗
     */
    private AlertDialog poDialg = null;

    private void portDialog() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.port_dialog, null);
        poDialg = new AlertDialog.Builder(LoginActivity2.this).create();
        poDialg.setView(view);
        listView = (ListView) view.findViewById(R.id.port_lv);
        selectCompanay_tv = (TextView) view.findViewById(R.id.selectCompanay_tv);
        // The adapter starts with an empty list, so the dialog has no rows until entries are added
        // to it.
        adapter = new PortDialogAdapter(LoginActivity2.this, new ArrayList<getAddressPortBean.ReturnDateBean>());
        listView.setAdapter(adapter);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = poDialg.getWindow().getAttributes();
        // Caps the dialog at 30 percent of the display height, so a 1920-pixel screen gives 576.
        params.height = (int) (display.getHeight() * 0.3);
        poDialg.getWindow().setAttributes(params);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getAddressPortBean.ReturnDateBean bean = (getAddressPortBean.ReturnDateBean) adapter.getItem(position);
                // Each port is stored with a leading colon, so an InfacePort of "8080" becomes
                // ":8080", ready to join onto a host.
                HttpUrl.getIntentenct().setPORT(":" + bean.InfacePort);
                HttpUrl.getIntentenct().setImgePort(":" + bean.MangerPort);
                HttpUrl.getIntentenct().setVidoPort(":" + bean.LearNetPort);
                //设置保存请求调用接口的身份
                SpUtils.put(LoginActivity2.this, "Role", bean.Role);
                // A role other than "1" starts the login request as soon as the row is picked. For
                // role "1" the dialog only closes.
                if (!bean.Role.equals("1")) {
                    pleaseHttp();
                }
                poDialg.cancel();
            }
        });
    }
}
