/*
 * Builds the account page. It fills the profile header and menu rows from values kept in SpUtils,
 * shows the size of the image cache folder, and reacts to taps on each row. Tapping the profile
 * block shows a loading dialog and starts UserInfoControl. Its success callback writes the
 * returned profile back into SpUtils, reloads the avatar and opens MeInfor, and either callback
 * closes the dialog. The clear-cache and log-out rows share one confirmation popup whose confirm
 * action is picked by a type code. Logging out removes the stored account keys and push aliases,
 * then restarts at LoginActivity2; two static helpers reformat date strings.
 */
package com.evdelia.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.message.UTrack;
import com.evdelia.MyApplication;
import com.evdelia.R;
import com.evdelia.Utils.DataCleanManager;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.setLayoutHightUtils;
import com.evdelia.activity.BanBenInfo;
import com.evdelia.activity.CostActivity;
import com.evdelia.activity.ForGetPass;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.activity.MeInfor;
import com.evdelia.control.UserInfoControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.LoginBean;
import com.evdelia.weidget.CommonPopupWindow;
import com.evdelia.weidget.ImageViewPlus;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MeFragment extends BaseFragment {
    private ImageView iv_sex;
    private TextView exit_app;
    private ImageViewPlus imageViewPlus;
    /**
     * Holds the popup built by the latest exit_app call, and dissmiss closes whichever one is
     * stored here. A new call replaces the reference to the previous popup.
     */
    CommonPopupWindow popupWindow = null;
    private TextView name_tv, tell_tv, tv_payDetails, tv_help, tv_clearn, xiugai_tv, tv_jiance,tv_userinfo;
    private LinearLayout ll_userinfo;
    /**
     * Cache folder path, set by checkCash during initData and read by the clear-cache confirm
     * action, which skips deletion while it is still null.
     */
    String path;
    private String Tag = "MeFragment";

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_person, null);
    }

    @Override
    public void initFindById(View view) {
        // Each menu row is given one twelfth of the display height. For example, a 1920-pixel-tall
        // display gives 160 pixels per row and 150 for the log-out row.
        int height = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 12;
        xiugai_tv = (TextView) view.findViewById(R.id.xiugai_tv);
        iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
        name_tv = (TextView) view.findViewById(R.id.name_tv);
        tell_tv = (TextView) view.findViewById(R.id.tell_tv);
        tv_payDetails = (TextView) view.findViewById(R.id.tv_payDetails);
        tv_help = (TextView) view.findViewById(R.id.tv_help);
        tv_jiance = (TextView) view.findViewById(R.id.tv_jiance);
        exit_app = (TextView) view.findViewById(R.id.exit_app);
        tv_clearn = (TextView) view.findViewById(R.id.tv_clearn);
        imageViewPlus = (ImageViewPlus) view.findViewById(R.id.touxiang_iv);
        ll_userinfo = (LinearLayout) view.findViewById(R.id.ll_userinfo);
        setLayoutHightUtils.setHight(height,tv_payDetails);
        setLayoutHightUtils.setHight(height,tv_help);
        setLayoutHightUtils.setHight(height,tv_clearn);
        setLayoutHightUtils.setHight(height,xiugai_tv);
        setLayoutHightUtils.setHight(height,tv_jiance);
        setLayoutHightUtils.setHight(height-10,exit_app);

        // An empty value hides the gender icon, "0" shows the man icon and any other non-empty
        // value shows the woman icon. The value is whatever was cached at login or by the last
        // profile request.
        String Sex = (String) SpUtils.get(getActivity(), "Sex", "");
        if (TextUtils.isEmpty(Sex)) {

            iv_sex.setVisibility(View.GONE);
        } else {
            iv_sex.setVisibility(View.VISIBLE);
            if (Sex.equals("0")) {
                iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.man));
            } else {
                iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.woman));
            }
        }
    }



    @Override
    public void initData() {

        // Runs first so the clear-cache label shows the current folder size. The name, phone and
        // avatar then come from cached values, and the avatar URL is handed to GildeUtils together
        // with the touxiang drawable.
        checkCash();
        name_tv.setText((String) SpUtils.get(getActivity(), "StuName", ""));
        tell_tv.setText((String) SpUtils.get(getActivity(), "Phone", ""));
        String mImgUrlPath = (String) SpUtils.get(getActivity(), "PhotoImage", "");
        GildeUtils.loadImageViewLoding(getActivity(), mImgUrlPath, imageViewPlus, R.drawable.touxiang);
    }

    /**
     * Kept in a field so the request object stays referenced after pleaseHttp returns; a new one
     * is created on every profile tap.
     */
    UserInfoControl logInControl;

    /**
     * Passes this fragment to UserInfoControl and starts the request. The result arrives in
     * doRequestSuccess or doRequestFall, and both close the dialog opened in widgetClick.
     */
    private void pleaseHttp() {
        logInControl = new UserInfoControl(this,getContext());
        logInControl.doRequest();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The fragment itself is the listener for every row; widgetClick tells them apart by comparing
     * the clicked view with these fields.
     */
    @Override
    protected void setListener() {
        xiugai_tv.setOnClickListener(this);
        tv_payDetails.setOnClickListener(this);
        tv_help.setOnClickListener(this);
        tv_jiance.setOnClickListener(this);
        exit_app.setOnClickListener(this);
        tv_clearn.setOnClickListener(this);
        ll_userinfo.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v == xiugai_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("UpdateType", "1");//修改密码 1

            bundle.putString("typp", "0");//普通跳转

            $startActivity(ForGetPass.class, bundle);
        }
        // The loading dialog shown here stays up until one of the request callbacks calls
        // closeDialog.
        if (v == ll_userinfo) {
           DialLogUtils.showDialog(getContext(),"加载中...");
            pleaseHttp();
        }
        if (v == tv_payDetails) {
            $startActivity(CostActivity.class);
        }
        // This row only shows a toast and opens no screen.
        if (v == tv_help) {
            ShowToast.showToast(getActivity().getApplicationContext(), "别点啦，还没开通呢");
        }
        if (v == tv_jiance) {
            $startActivity(BanBenInfo.class);
        }
        // Both destructive rows go through the same confirmation popup: type 2 logs out and type 1
        // clears the cache.
        if (v == exit_app) {
            exit_app("退出当前账号？", 2);
        }
        if (v == tv_clearn) {
            exit_app("确定清理吗？", 1);

        }
    }

    /**
     * Recomputes the label from the folder on external storage. If getCacheSize throws, the trace
     * is printed and the label keeps its previous text, but path is already set, so clearing still
     * works.
     */
    private void checkCash() {
        //获取缓存的路径
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                "youge1/LearningIMG/";
        //获取缓存文件的大小
        String size = null;
        try {
            size = DataCleanManager.getCacheSize(new File(path));
            setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds and shows the confirmation popup with s as its title. With type 1, the confirm button
     * deletes the cache folder and resets the label. Any other type dismisses the popup, removes
     * REGISTE and calls back(). The cancel button only dismisses.
     */
    private void exit_app(String s, final int type) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The popup is two thirds of the screen width and as tall as its content; for example, a
        // 1080-pixel-wide display gives 720 pixels.
        popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.exitapp_xml)
                .setWidthAndHeight(width * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        final TextView exit_tv_yes = (TextView) view.findViewById(R.id.exit_tv_yes);
                        final TextView exit_app_title = (TextView) view.findViewById(R.id.exit_app_title);
                        exit_app_title.setText(s);
                        exit_tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type == 1) {
                                    // path is non-null once checkCash has run in initData. After
                                    // deletion the label is set straight to "0kb" rather than
                                    // measured again.
                                    if (path != null) {
                                        //根据路径删除缓存文件
                                        DataCleanManager.deleteFolderFile(path, true);
                                        setText("0kb");
                                    }
                                    dissmiss();
                                } else {
                                    dissmiss();
                                    //在这里执行操作，退出到登录界面
                                    SpUtils.remove(getActivity(), "REGISTE");
                                    back();
                                }
                            }
                        });
                        TextView no_exit_no = (TextView) view.findViewById(R.id.no_exit_no);
                        no_exit_no.setOnClickListener(new View.OnClickListener() {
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
        // tv_clearn only serves as the parent view for showAtLocation; with Gravity.CENTER and
        // zero offsets the popup is centred in that window.
        popupWindow.showAtLocation(tv_clearn, Gravity.CENTER, 0, 0);
    }

    /**
     * The size text is appended directly to the label, so a size of "1.2MB" gives 清理缓存1.2MB.
     */
    private void setText(String size) {
        tv_clearn.setText("清理缓存" + size);
    }

    private void dissmiss() {
        popupWindow.dismiss();
    }

    /**
     * Only closes the loading dialog; MeInfor is not opened when the request fails.
     */
    @Override
    public void doRequestFall(String method, BaseBean cb) {
        DialLogUtils.closeDialog();
    }


    /**
     * StuId and Company are read before the key removals below because the push aliases are
     * deleted by those values afterwards. Reading them after removal would no longer yield the
     * stored values.
     */
    public void back() {
        String stuId = (String) SpUtils.get(getContext(), "StuId", "");
        String company = (String) SpUtils.get(getContext(), "Company", "");
        SpUtils.remove(getActivity(), "isFirst");
        SpUtils.remove(getActivity(), "token");
        SpUtils.remove(getActivity(), "StuId");
        SpUtils.remove(getActivity(), "StuName");
        SpUtils.remove(getActivity(), "SysStuName");
        SpUtils.remove(getActivity(), "Sex");
        SpUtils.remove(getActivity(), "IdCard");
        SpUtils.remove(getActivity(), "StuType");
        SpUtils.remove(getActivity(), "Birthday");
        SpUtils.remove(getActivity(), "PhotoImage");
        SpUtils.remove(getActivity(), "Certificate");
        SpUtils.remove(getActivity(), "Phone");
        SpUtils.remove(getActivity(), "Company");
        SpUtils.remove(getActivity(), "IsPay");
        SpUtils.remove(getActivity(), "ArchiveNo");
        SpUtils.remove(getActivity(), "ValidityDate");
        SpUtils.remove(getActivity(), "ProfessionId");
        SpUtils.remove(getActivity(), "CompanyName");
        SpUtils.remove(getActivity(), "CertificateNo");
        SpUtils.remove(getActivity(), "ProfessionName");
        SpUtils.remove(getActivity(), "Role");
        SpUtils.remove(getActivity(), "REGISTE");
        SpUtils.remove(getActivity(), "register");
        // The two callbacks only log the result message, and nothing here waits for them before
        // the login screen is started.
        MyApplication.mPushAgent.deleteAlias(stuId, "UserId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e(Tag+"移除别名UserId==",s);
            }
        });
        MyApplication.mPushAgent.deleteAlias(company, "Company", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e(Tag+"移除别名Company==",s);
            }
        });
        Intent intent = new Intent(getActivity(), LoginActivity2.class);
        // CLEAR_TASK together with NEW_TASK removes the current task's activities, so pressing
        // back on the login screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void doRequestSuccess(String method, BaseBean cb) {
        // The dialog is closed for every successful response, but only UserInfoControl results are
        // stored and acted on.
        DialLogUtils.closeDialog();
        //获取个人资料接口
        if (cb.mControlCode == BaseBean.ControlCode.UserInfoControl) {
            // Numeric fields such as id, sex, company and register are turned into strings by
            // appending "" before they are stored.
            LoginBean mBean = (LoginBean) cb;
            SpUtils.put(getContext(), "StuId", mBean.getReturnDate().getId() + "");
            SpUtils.put(getContext(), "StuName", mBean.getReturnDate().getStuName());
            SpUtils.put(getContext(), "Sex", mBean.getReturnDate().getSex() + "");
            SpUtils.put(getContext(), "IdCard", mBean.getReturnDate().getIdCard());
            SpUtils.put(getContext(), "StuType", mBean.getReturnDate().getStuType());
            SpUtils.put(getContext(), "PhotoImage", mBean.getReturnDate().getPhotoImage());
            SpUtils.put(getContext(), "Phone", mBean.getReturnDate().getPhone());
            SpUtils.put(getContext(), "Address", mBean.getReturnDate().getAddress());
            SpUtils.put(getContext(), "Certificate", mBean.getReturnDate().getCertificate());
            String company = mBean.getReturnDate().getCompany() + "";
            SpUtils.put(getContext(), "Company", company);
            SpUtils.put(getContext(), "IsPay", mBean.getReturnDate().getIsPay());
            SpUtils.put(getContext(), "ArchiveNo", mBean.getReturnDate().getCertificate());
            SpUtils.put(getContext(), "ProfessionId", mBean.getReturnDate().getProfessionId());
            SpUtils.put(getContext(), "register", mBean.getReturnDate().getRegister() + "");
            SpUtils.put(getContext(), "CompanyName", mBean.getReturnDate().getCompanyName());
            SpUtils.put(getContext(), "CertificateNo", mBean.getReturnDate().getCertificateNo());
            SpUtils.remove(getActivity(), "PhotoImage");
            SpUtils.put(getContext(), "PhotoImage", mBean.getReturnDate().getPhotoImage());
            // The avatar is reloaded from the value just stored, then MeInfor is started.
            String img = (String) SpUtils.get(getContext(), "PhotoImage", "");
            GildeUtils.loadImageViewLoding(getContext(), img, imageViewPlus, R.drawable.touxiang);
            $startActivity(MeInfor.class);
        }
    }

    /**
     * 将 yyyy/MM/dd 格式的日期字符串转换为 yyyy-MM-dd
     */
    public static String getMyDate(String strDate) {
        return StringToDate(strDate, "yyyy/MM/dd", "yyyy-MM-dd");
    }


    /**
     * Parses str with pattern sdf1 and formats the result with sdf2. Parsing reads only as much of
     * str as sdf1 needs, so trailing text is ignored. Input that cannot be parsed, such as "abc",
     * prints a trace and is returned unchanged.
     */
    public static String StringToDate(String str, String sdf1, String sdf2) {
        DateFormat df = new SimpleDateFormat(sdf1);
        Date date = null;
        try {
            date = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(sdf2);
        if (date == null) {
            return str;
        }
        return sdf.format(date);
    }

}
