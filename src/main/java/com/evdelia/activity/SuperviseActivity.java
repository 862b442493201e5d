/*
 * Hosts the main tabbed screen, where four text tabs swap fragments into the supervise_ll
 * container and the fragments chosen depend on the stored UserType, with "1" marking a system
 * administrator. getLayoutId loads UserType, Name, Company and a date string, and initView picks
 * the starting tab. widgetClick maps each tap to a tab index, which setSelect highlights and
 * showFragment fills. Most tab fragments are created once and reused. Popup helpers offer an
 * update prompt and a logout confirmation that clears the login token and push aliases before
 * returning to the login screen.
 */
package com.evdelia.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.message.UTrack;
import com.evdelia.MyApplication;
import com.evdelia.R;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SaveDataUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtils;
import com.evdelia.Utils.UpdateManager;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.control.AppUpDataControl;
import com.evdelia.fragment.AdminJianGuanFragment2;
import com.evdelia.fragment.DataFristFragment;
import com.evdelia.fragment.DataSecondFragment;
import com.evdelia.fragment.EnterpriseFragment;
import com.evdelia.fragment.EnterpriseHomeFragment;
import com.evdelia.fragment.SearchFragment;
import com.evdelia.fragment.SuperviseFragment;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.weidget.CommonPopupWindow;

public class SuperviseActivity extends BaseActivity {
    public LinearLayout supervise_ll;
    private AdminJianGuanFragment2 fragment0;
    private SuperviseFragment fragment1;
    private SearchFragment fragment2;
    private DataFristFragment fragment3;
    private EnterpriseFragment fragment4;
    private DataSecondFragment fragment5;
    private EnterpriseHomeFragment fragment6;
    private TextView supervise_tv;
    private TextView Percentage_tv;
    private TextView jianguan_tv;
    private TextView data_tv;
    public FragmentManager fm;
    /**
     * Read from preferences in getLayoutId and compared with "1" by initView, widgetClick and
     * showFragment, so it must be loaded before any of them run.
     */
    public String UserType;
    public String Name;
    /**
     * Forced to "0" for administrators; otherwise the stored company, which the enterprise tab
     * receives through setInfo.
     */
    public String Company;
    private String date;

    @Override
    protected int getLayoutId() {
        // The user fields are loaded here, ahead of returning the layout, because initView and the
        // tab logic read them.
        UserType = (String) SpUtils.get(this, "UserType", "");
        Name = (String) SpUtils.get(this, "Name", "");
        if (UserType.equals("1")) {
            Company = "0";
        } else {
            Company = (String) SpUtils.get(this, "Company", "");
        }
        // Captured once per activity instance; the enterprise fragment gets this value only when
        // it is first created.
        date = getDataUtils.getTime();
        return R.layout.supervise_activity;
    }

    @Override
    protected void initView() {
        supervise_ll = $findViewById(R.id.supervise_ll);
        supervise_tv = $findViewById(R.id.supervise_tv);
        Percentage_tv = $findViewById(R.id.Percentage_tv);
        jianguan_tv = $findViewById(R.id.jianguan_tv);
        data_tv = $findViewById(R.id.data_tv);
        fm = getSupportFragmentManager();
        // Only administrators see the jianguan tab; everyone else starts on index 2, which
        // showFragment resolves to the enterprise home page.
        if (UserType.equals("1")) {
            //系统管理员默认显示监管页
            setSelect(0);
            jianguan_tv.setVisibility(View.VISIBLE);
        } else {
            //非管理员默认显示企业首页
            setSelect(2);
            jianguan_tv.setVisibility(View.GONE);
        }
        // Opening NotesActivity on top of this screen when a launch bundle is present.
        if (getIntent().getBundleExtra("launchBundle") != null) {
            $startActivity(NotesActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Index meanings: 0 is the administrator supervision tab, 1 and 4 are the supervise tab for
     * administrators and others respectively, 2 is the Percentage tab and 3 is the data tab.
     */
    private void setSelect(int i) {
        LogUtils.i("---------I----------------" + i, i + "");
        // setStatusBarColor exists from API 21. The translucent flag is cleared and the
        // system-bar-background flag added so the colour takes effect.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtils.getStatusBarHeight(this);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only tab 0 gets a solid primary-coloured status bar; every other tab gets a
            // transparent one.
            getWindow().setStatusBarColor(getResources().getColor(i == 0 ? R.color.colorPrimaryS : R.color.color_transparent));
            StatusBarUtils.setStatusTextColor(true, this);
        }
        jianguan_tv.setSelected(i == 0);
        // One tab view stands for two indices, so it stays highlighted whichever of 1 or 4 the
        // user type produced.
        supervise_tv.setSelected(i == 1 || i == 4);
        Percentage_tv.setSelected(i == 2);
        data_tv.setSelected(i == 3);
        showFragment(i);
    }

    AppUpDataControl control;

    /**
     * Passes the installed versionCode (as a string) and versionName to AppUpDataControl, then
     * starts its check through doResult.
     */
    private void getAppInfo() {
        control = new AppUpDataControl(this, this);
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            control.appCode = pi.versionCode + "";
            control.VersonName = pi.versionName;
            control.doResult();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        supervise_tv.setOnClickListener(this);
        Percentage_tv.setOnClickListener(this);
        data_tv.setOnClickListener(this);
        jianguan_tv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // The supervise tab leads to SuperviseFragment for administrators and to
        // EnterpriseFragment (index 4) for everyone else.
        if (v == supervise_tv) {
            if (UserType.equals("1")) {
                setSelect(1);
            } else {
                setSelect(4);
            }
        }
        if (v == Percentage_tv) {
            setSelect(2);
        }
        if (v == data_tv) {
            setSelect(3);
        }
        if (v == jianguan_tv) {
            setSelect(0);
        }
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean baseBean) {
    }

    @Override
    public void doRequestFall(String tag, BaseBean error) {

    }

    /**
     * replace removes whatever fragment currently fills supervise_ll. Any index outside 0 to 4
     * still commits an empty transaction.
     */
    private void showFragment(int i) {
        FragmentTransaction ft = fm.beginTransaction();
        switch (i) {
            case 0:
                // Unlike the other tabs, the supervision fragment is rebuilt on every selection,
                // so it never keeps state between visits.
                fragment0 = new AdminJianGuanFragment2();
                ft.replace(R.id.supervise_ll, fragment0);
                break;
            case 1:
                // Clearing fragment0 when leaving tab 0 drops the only reference to the replaced
                // supervision fragment.
                fragment0 = null;
                if (fragment1 != null) {
                    ft.replace(R.id.supervise_ll, fragment1);
                } else {
                    fragment1 = new SuperviseFragment();
                    ft.replace(R.id.supervise_ll, fragment1);
                }
                break;
            case 2:
                fragment0 = null;
                // The same tab index shows SearchFragment to administrators and
                // EnterpriseHomeFragment to other users; each is cached separately.
                if (UserType.equals("1")) {
                    if (fragment2 != null) {
                        ft.replace(R.id.supervise_ll, fragment2);
                    } else {
                        fragment2 = new SearchFragment();
                        ft.replace(R.id.supervise_ll, fragment2);
                    }
                } else {
                    if (fragment6 != null) {
                        ft.replace(R.id.supervise_ll, fragment6);
                    } else {
                        fragment6 = new EnterpriseHomeFragment();
                        ft.replace(R.id.supervise_ll, fragment6);
                    }
                }
                break;
            case 3:
                fragment0 = null;
                if (UserType.equals("1")) {
                    if (fragment3 != null) {
                        ft.replace(R.id.supervise_ll, fragment3);
                    } else {
                        fragment3 = new DataFristFragment();
                        ft.replace(R.id.supervise_ll, fragment3);
                    }
                } else {
                    if (fragment5 != null) {
                        ft.replace(R.id.supervise_ll, fragment5);
                    } else {
                        fragment5 = new DataSecondFragment();
                        ft.replace(R.id.supervise_ll, fragment5);
                    }
                }
                break;
            case 4:
                fragment0 = null;
                if (fragment4 != null) {
                    ft.replace(R.id.supervise_ll, fragment4);
                } else {
                    fragment4 = new EnterpriseFragment();
                    // setInfo runs only on first creation, so later Company, Name or date changes
                    // reach the fragment only if the activity is recreated.
                    fragment4.setInfo(Company, Name, 0, date);
                    ft.replace(R.id.supervise_ll, fragment4);
                }
                break;

            default:
                break;
        }
        // 不要忘记提交
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SaveDataUtils.list is static and shared, so it is emptied when this screen goes away.
        SaveDataUtils.list.clear();
    }

    CommonPopupWindow popupWindow = null;
    CommonPopupWindow window;
    private String Tag = "SuperviseActivity";

    /**
     * Builds an update prompt two thirds of the screen wide, for example 720 px on a 1080 px
     * display. Touches outside do not close it. data_tv serves only as the anchor that supplies a
     * window token for centring.
     */
    private void PollTanKuang(final String url) {
        WindowManager wm1 = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        window = new CommonPopupWindow.Builder(this)
                .setView(R.layout.appupdata_xml)
                .setWidthAndHeight(wm1.getDefaultDisplay().getWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        setView(view, url);
                    }
                })
                .setOutsideTouchable(false)
                .create();
        window.setFocusable(false);
        window.showAtLocation(data_tv, Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the update popup. Accepting starts the APK download from url through UpdateManager.
     * Declining dismisses the popup and ends the whole process with System.exit.
     */
    private void setView(View view, String url) {
        TextView Content = (TextView) view.findViewById(R.id.exit_app_title);
        Content.setText("有新版本是否更新？");
        TextView tv_yes = (TextView) view.findViewById(R.id.exit_tv_yes);
        tv_yes.setText("立即更新");
        tv_yes.setTextColor(getResources().getColor(R.color.textcolor));
        TextView tv_no = (TextView) view.findViewById(R.id.no_exit_no);
        tv_no.setText("稍后更新");
        tv_no.setTextColor(getResources().getColor(R.color.color_999));
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UpdateManager manager = new UpdateManager(SuperviseActivity.this, url);
                //下载新版本
                manager.DownApk();
                window.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                System.exit(0); // 直接退出
            }
        });
    }

    /**
     * Shows a logout confirmation with str as its message. Unlike the update prompt, it can be
     * closed by touching outside.
     */
    public void exit_app(final String str) {
        WindowManager wm1 = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.exitapp_xml)
                .setWidthAndHeight(wm1.getDefaultDisplay().getWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView tv_yes = (TextView) view.findViewById(R.id.exit_tv_yes);
                        TextView Content = (TextView) view.findViewById(R.id.exit_app_title);
                        Content.setText(str);
                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming logout removes the saved token and isSecond flag
                                // before unregistering the push aliases.
                                SpUtils.remove(SuperviseActivity.this, "token");
                                SpUtils.remove(SuperviseActivity.this, "isSecond");
                                // The StuId value is registered under the alias type "UserId". The
                                // callbacks only log the result, so navigation never waits for
                                // alias removal.
                                MyApplication.mPushAgent.deleteAlias((String) SpUtils.get(SuperviseActivity.this, "StuId", ""), "UserId", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, String message) {
                                        LogUtils.e(Tag + "移除别名UserId==", message);
                                    }
                                });
                                // This alias uses the stored Company preference, not the Company
                                // field, which holds "0" for administrators.
                                MyApplication.mPushAgent.deleteAlias((String) SpUtils.get(SuperviseActivity.this, "Company", ""), "Company", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, String message) {
                                        LogUtils.e(Tag + "移除别名Company==", message);
                                    }
                                });
                                dissmiss();
                                $startActivity(LoginActivity2.class);
                                finish();
                            }
                        });
                        TextView tv_no = (TextView) view.findViewById(R.id.no_exit_no);
                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dissmiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(data_tv, Gravity.CENTER, 0, 0);
    }

    /**
     * Relies on popupWindow having been created by exit_app; its buttons are the only callers.
     */
    private void dissmiss() {
        popupWindow.dismiss();
    }


    /**
     * Back sends the task to the background instead of finishing, so this activity and its
     * fragments stay alive.
     */
    @Override
    public void onBackPressed() {
        //返回键时退到后台
        moveTaskToBack(false);
    }

    private long exitTime = 0;

    /**
     * Double-press to quit. exitTime starts at 0, so the first call always shows the toast. For
     * example, a press at time t followed by one at t+1500 ms exits, while t+2500 ms shows the
     * toast again and restarts the window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            $toast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
    }


}
