/*
 * Builds the "me" tab of the app: a profile header, a set of rows that open other screens, a
 * cache-size label with a cleanup action, logout, a permission hint, sharing and an app-upgrade
 * check. Rows registered in setListener are dispatched by widgetClick, while the update, share and
 * permission rows have their own listeners. Network work goes through control objects that take
 * this fragment as the callback, so every result comes back through doRequestSuccess or
 * doRequestFall. Those two callbacks read the shared flag field to decide how an upgrade result is
 * shown. onResume refreshes the header and the login-dependent rows each time the page returns.
 */
package com.evdelia.newFdUI.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataCleanManager;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.UtilsTools;
import com.evdelia.activity.BanBenInfo;
import com.evdelia.activity.ForGetPass;
import com.evdelia.activity.MeInfor;
import com.evdelia.activity.NotesActivity;
import com.evdelia.activity.dialog.ShareDialog;
import com.evdelia.control.GetAppUpgradeConfigControl;
import com.evdelia.control.NotReadCountControl;
import com.evdelia.fragment.BaseFragment;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetAppUpgradeConfigBean;
import com.evdelia.modle.bean.NotReadCountBean;
import com.evdelia.newFdUI.acitivity.ContactUsActivity;
import com.evdelia.newFdUI.acitivity.HeGeZhengActivity;
import com.evdelia.newFdUI.acitivity.OrderActivity;
import com.evdelia.newFdUI.acitivity.SignatureActivity;
import com.evdelia.newFdUI.utils.LoginStateUtils;
import com.evdelia.newFdUI.version.UpdateManager;
import com.evdelia.weidget.CommonPopupWindow;
import com.evdelia.weidget.ImageViewPlus;

import java.io.File;

/**
 * Fragment behind the personal page; it is the callback for both request controls and for the row
 * clicks routed from BaseFragment.
 */
public class MeHomeFragment extends BaseFragment{
    private RelativeLayout ll_xiaoxi;
    private TextView tv_clearn;
    private LinearLayout ll_clearn, ll_xiugai, ll_jiance, ll_dingdan, ll_shoucang, ll_hegezheng, ll_contact_us,ll_check_permission, exit_app, ll_login_bt, ll_update,ll_share;
    /**
     * Cache folder path, set by checkCash and read by the cleanup confirm button; it stays null
     * until initData has run.
     */
    String path;
    private ImageViewPlus imageViewPlus;
    private TextView name_tv;
    private ImageView iv_red_notestate;
    private LinearLayout ll_myinfo, ll_qianming;
    /**
     * Replaced with a new control on every updateHttp call, so it only refers to the latest
     * upgrade request.
     */
    private GetAppUpgradeConfigControl getAppUpgradeConfigControl;
    private View red_layout;
    /**
     * Mode of the latest upgrade request: 0 is a silent check that only toggles the red badge, 1
     * is a check the user asked for, which shows a loading dialog and then a toast or the update
     * flow; each new request overwrites it.
     */
    private int flag;
    private final int READ_CODE = 10;
    private String apkUrl;
    private String Tag = "MeFragment";
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            updateHttp(0);
        }
    }
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.aa_new_fragment_person, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
      super.onCreate(savedInstanceState);
    }

    /**
     * Records the mode before sending, because doRequestSuccess reads flag when the reply arrives;
     * only mode 1 opens the loading dialog, and both callbacks close it.
     */
    private void updateHttp(int flag) {
        this.flag = flag;
        if (flag == 1) {
            DialLogUtils.showDialog(getContext(), "加载中...");
        }
        getAppUpgradeConfigControl = new GetAppUpgradeConfigControl(this, getContext());
        getAppUpgradeConfigControl.doRequest();
    }

    @Override
    public void initFindById(View view) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int heightUnit = wm.getDefaultDisplay().getHeight() / 12;
        red_layout = view.findViewById(R.id.red_layout);
        imageViewPlus = (ImageViewPlus) view.findViewById(R.id.touxiang_iv);
        name_tv = (TextView) view.findViewById(R.id.name_tv);
        tv_clearn = (TextView) view.findViewById(R.id.tv_clearn);
        ll_myinfo = (LinearLayout) view.findViewById(R.id.ll_myinfo);
        ll_hegezheng = (LinearLayout) view.findViewById(R.id.ll_hegezheng);
        ll_qianming = (LinearLayout) view.findViewById(R.id.ll_qianming);
        ll_dingdan = (LinearLayout) view.findViewById(R.id.ll_dingdan);
        ll_shoucang = (LinearLayout) view.findViewById(R.id.ll_shoucang);
        ll_xiaoxi = (RelativeLayout) view.findViewById(R.id.ll_xiaoxi);
        iv_red_notestate = (ImageView) view.findViewById(R.id.iv_red_notestate);
        ll_clearn = (LinearLayout) view.findViewById(R.id.ll_clearn);
        ll_xiugai = (LinearLayout) view.findViewById(R.id.ll_xiugai);
        ll_jiance = (LinearLayout) view.findViewById(R.id.ll_jiance);
        exit_app = (LinearLayout) view.findViewById(R.id.exit_app);
        ll_login_bt = (LinearLayout) view.findViewById(R.id.ll_login_bt);
        ll_update = (LinearLayout) view.findViewById(R.id.ll_update);
        ll_contact_us = (LinearLayout) view.findViewById(R.id.ll_contact_us);
        ll_check_permission = view.findViewById(R.id.ll_check_permission);
        ll_share=view.findViewById(R.id.ll_share);
        //检查相机和相册的权限，需要手动打开权限
        ll_check_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content="如果您的照片没有上传成功，请您前往设置处检查相机权限和手机存储权限是否开启？";
                getDialog(content);
            }
        });
        // A manual update check uses mode 1, so the user gets visible feedback.
        ll_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateHttp(1);
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                ShareDialog any=new ShareDialog();
                // Shows the share dialog on the hosting activity's fragment manager under the tag
                // "ShareDialog".
                any.show(MeHomeFragment.this.getActivity().getSupportFragmentManager(),"ShareDialog");

            }
        });
    }

    /**
     *   跳转设置页面，手动授权
     */
    private void getDialog(String content) {
        // The dialog cannot be cancelled by back or an outside touch, so the user must pick one of
        // the two buttons; if building or showing it throws, the trace is printed and no dialog
        // appears.
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle("温馨提示");
            dialog.setMessage(content);
            dialog.setCancelable(false);
            dialog.setNegativeButton("取消", (dialog1, which) -> {
                dialog1.dismiss();

            });
            dialog.setPositiveButton("去设置！", (dialog1, which) -> {
                dialog1.dismiss();
                // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:<name>" Uri, here with a
                // hard-coded package name, to open that app's details page.
                Uri packageURI = Uri.parse("package:" + "com.evdelia");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            });
            dialog.create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void initData() {
        // Shows the cache size first, then starts the silent upgrade check.
        checkCash();
        updateHttp(0);
    }

    //各种请求初始化
    private void getNotReadCountData() {
        // Asks for the unread message count with usertype "0"; the reply arrives in
        // doRequestSuccess under the NotReadCountControl code.
        NotReadCountControl notReadCountControl = new NotReadCountControl(MeHomeFragment.this, getActivity());
        notReadCountControl.usertype = "0";
        notReadCountControl.doResult();
    }

    //信息数量显示红点
    private void setNoReadMessageContol(Boolean is) {
        iv_red_notestate.setVisibility(is ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onResume() {
        super.onResume();
        String PhotoImage = (String) SpUtils.get(getActivity(), "PhotoImage", "");
        boolean ap = LoginStateUtils.getInstance().GetLoginState(getContext());
        if (ap) {
            // When logged in, the name comes from the "StuName" preference, the unread count is
            // refreshed, and the password and logout rows are shown.
            name_tv.setText((String) SpUtils.get(getActivity(), "StuName", ""));
            GildeUtils.loadImageViewLoding(getActivity(), PhotoImage, imageViewPlus, R.drawable.touxiang);
            getNotReadCountData();
            ll_xiugai.setVisibility(View.VISIBLE);

            exit_app.setVisibility(View.VISIBLE);
        } else {
            // When logged out, the header shows the login/register prompt, the dot is cleared
            // without a request, and the avatar still loads from the stored "PhotoImage" with the
            // default drawable as fallback.
            name_tv.setText("登录/注册");
            ll_xiugai.setVisibility(View.GONE);

            exit_app.setVisibility(View.GONE);
            setNoReadMessageContol(false);
            GildeUtils.loadImageViewLoding(getContext(), PhotoImage, imageViewPlus, R.drawable.touxiang);
        }
    }

    @Override
    protected void setListener() {
        // These rows all report to this fragment and are told apart in widgetClick by view
        // identity; the update, share and permission rows are left out because they already have
        // listeners.
        ll_myinfo.setOnClickListener(this);
        ll_qianming.setOnClickListener(this);
        ll_hegezheng.setOnClickListener(this);
        ll_dingdan.setOnClickListener(this);
        ll_shoucang.setOnClickListener(this);
        ll_xiaoxi.setOnClickListener(this);
        ll_clearn.setOnClickListener(this);
        ll_xiugai.setOnClickListener(this);
        ll_jiance.setOnClickListener(this);
        exit_app.setOnClickListener(this);
        ll_login_bt.setOnClickListener(this);
        ll_contact_us.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Most branches are gated by GetLoginStateTost and go ahead only when it returns true;
        // cache cleanup, version info and contact us work without a login.
        if(v == ll_myinfo){
            //个人信息
            if(LoginStateUtils.getInstance().GetLoginStateTost(getContext())){
                $startActivity(MeInfor.class);
            }
        }else if(v == ll_hegezheng){
           //获取合格证
            if (LoginStateUtils.getInstance().GetLoginStateTost(getContext())) {
                $startActivity(HeGeZhengActivity.class);
            }
        }else if(v == ll_qianming){
            //获取签名
            if(LoginStateUtils.getInstance().GetLoginStateTost(getContext())){
                // The signature screen opens, with isFlag set to 2, only if no "signaturephoto" is
                // stored; otherwise the user is told they have already signed.
                if (TextUtils.isEmpty((String) SpUtils.get(getActivity(), "signaturephoto", ""))) {
                    Intent ablum = new Intent(getActivity(), SignatureActivity.class);
                    ablum.putExtra("isFlag", 2);
                    startActivity(ablum);
                } else {
                    ShowToast.showToast(getActivity().getApplicationContext(),"您已签名!");
                }
            }
        }else if(v == ll_dingdan){
            //获取订单
            if(LoginStateUtils.getInstance().GetLoginStateTost(getContext())){
                $startActivity(OrderActivity.class);
            }
        }else if(v == ll_shoucang){
            //获取收藏
            if(LoginStateUtils.getInstance().GetLoginStateTost(getContext())){
                // The favourites entry only shows a "not open yet" toast after the login check.
                ShowToast.showToast(getActivity().getApplicationContext(),"别点啦，还没开通呢");
            }
        }else if(v == ll_xiaoxi){
            //获取消息
            if (LoginStateUtils.getInstance().GetLoginStateTost(getContext())) {
                $startActivity(NotesActivity.class);
            }
        }else if(v == ll_clearn){
            //清除该路径下的文件
            exit_app("确定清理吗？", 1);
        }else if(v == ll_xiugai){
            // 进行修改密码
            if(LoginStateUtils.getInstance().GetLoginStateTost(getContext())){
                // ForGetPass receives UpdateType "1" and typp "0" so it opens in change-password
                // mode for this page.
                Bundle bundle = new Bundle();
                bundle.putString("UpdateType", "1");
                bundle.putString("typp", "0");
                $startActivity(ForGetPass.class, bundle);
            }
        }else if(v == ll_jiance){
            $startActivity(BanBenInfo.class);
        }else if(v == exit_app){
            //退出当前的账户
            if (LoginStateUtils.getInstance().GetLoginState(getContext())) {
                exit_app("退出当前账号？", 2);
            }
        }else if(v == ll_login_bt){
            //进行登录或者注册
            if (!LoginStateUtils.getInstance().GetLoginState(getContext())) {
                LoginStateUtils.getInstance().ClearLoginInfo(getContext());
            }
        }else if(v == ll_contact_us){
            //联系我们
            $startActivity(ContactUsActivity.class);
        }
    }

    //清除缓存
    private void checkCash() {
        // The size is computed for a fixed folder under external storage; if that throws, the
        // trace is printed and the label keeps its old text.
        path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + "youge1" + "/LearningIMG" + "/";
        try {
            setText(DataCleanManager.getCacheSize(new File(path)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the most recent confirm popup so dissmiss can close it; each exit_app call replaces
     * it.
     */
    CommonPopupWindow popupWindow = null;

    private void exit_app(String title, int type) {
        // Builds a confirm popup two thirds of the screen wide, so a 1080 px display gives 720 px,
        // with the background dimmed to 0.5 and the given title.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.exitapp_xml)
                .setWidthAndHeight(wm.getDefaultDisplay().getWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                // 设置背景颜色
                .setBackGroundLevel(0.5f)
                // 设置view的监听器
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView yes_tv = (TextView) view.findViewById(R.id.exit_tv_yes);
                        TextView exit_app_title = (TextView) view.findViewById(R.id.exit_app_title);
                        exit_app_title.setText(title);
                        yes_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type 1 deletes the cache folder and resets the label to "0.0kb"
                                // without measuring it again; any other type closes the popup,
                                // removes the "REGISTE" preference and clears the login data.
                                if (type == 1) {
                                    if (path != null) {
                                        DataCleanManager.deleteFolderFile(path, true);
                                        setText("0.0kb");
                                    }
                                    dissmiss();
                                } else {
                                    dissmiss();
                                    SpUtils.remove(getActivity(), "REGISTE");
                                    LoginStateUtils.getInstance().ClearLoginInfo(getContext());
                                }
                            }
                        });
                        //取消
                        TextView test = (TextView) view.findViewById(R.id.no_exit_no);
                        test.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dissmiss();
                            }
                        });
                    }
                })
                // 设置外部是否可以点击
                .setOutsideTouchable(true)
                // 开始构建
                .create();
        // The popup is centred in the window that tv_clearn belongs to; tv_clearn only supplies
        // that window.
        popupWindow.setFocusable(false);
        // 弹出window
        popupWindow.showAtLocation(tv_clearn, Gravity.CENTER, 0, 0);
    }

    private void setText(String size) {
        // Every size shown, whether measured or reset after cleanup, gets the same "清理缓存 " prefix.
        tv_clearn.setText("清理缓存 " + size);
    }

    private void dissmiss() {
        // Reached only from the popup's buttons, after popupWindow has been set.
        popupWindow.dismiss();
    }


    @Override
    public void doRequestFall(String controlUrl, BaseBean mBaseBean) {
        // A failed request only closes the loading dialog, so the badge, the red dot and any toast
        // stay as they were.
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String controlUrl, BaseBean mBaseBean) {
        // The dialog is closed first because a mode 1 request opened it; the result is then
        // handled by its control code.
        DialLogUtils.closeDialog();
        //当前未读消息数量
        if (mBaseBean.mControlCode == BaseBean.ControlCode.NotReadCountControl) {
            NotReadCountBean bean = (NotReadCountBean) mBaseBean;
            int returnDate = bean.returnDate;
            // Any positive count shows the red dot; zero or a negative value hides it.
            if (returnDate > 0) {
                setNoReadMessageContol(true);
            } else {
                setNoReadMessageContol(false);
            }
        }
        //请求更新信息
        if (mBaseBean.mControlCode == BaseBean.ControlCode.GetAppUpgradeConfigControl) {
            GetAppUpgradeConfigBean upgradeBean = (GetAppUpgradeConfigBean) mBaseBean;
            // With no version entries, the "no data" toast appears for silent and manual checks
            // alike, and nothing else changes.
            if (upgradeBean.getReturnDate() == null || upgradeBean.getReturnDate().equals("") || upgradeBean.getReturnDate().size() <= 0) {
                ShowToast.showToast(getActivity().getApplicationContext(), "暂无数据");
                return;
            }
            // Only the first entry in the returned list is used for the version and the download
            // link.
            String versionName = upgradeBean.getReturnDate().get(0).getVersionNumber();
            String fileUrl = upgradeBean.getReturnDate().get(0).getDownloadLink();
            String versionName1 = UtilsTools.getVersionName(getContext());
            // The installed version is compared with the server version; the code treats cmp >= 0
            // as needing no update.
            int cmp = UpdateManager.compareVersion(versionName1, versionName);
            // Mode 0 only shows or hides red_layout; mode 1 either toasts that the app is up to
            // date or passes the server version, installed version and link to UpdateManager.
            if(flag == 0){
                if (cmp >= 0) {
                    red_layout.setVisibility(View.GONE);
                } else {
                    red_layout.setVisibility(View.VISIBLE);
                }
            }else{
                if(cmp >= 0){
                    ShowToast.showToast(getActivity().getApplicationContext(),"已是最新版本！");
                }else{
                    UpdateManager.getInstance().checkAppUpdate(getContext(), versionName, versionName1, fileUrl,
                            new UpdateManager.OnCheckFinished() {
                                @Override
                                public void onNeedToUpdate() {//需要升级时调用
                                    // When UpdateManager reports that an update is needed, the
                                    // hosting activity is finished.
                                    getActivity().finish();
                                }
                            });
                }
            }

        }
    }
}
