/*
 * Shows the signed-in user's profile: initData starts a UserInfoControl request behind a loading
 * dialog. When a success reply tagged as user info arrives, the bean is saved through
 * LoginStateUtils and then setRefresh fills the views from SpUtils. A failure only closes the
 * dialog, so the fields stay as they are.
 */
package com.evdelia.activity;

import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.control.UserInfoControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.LoginBean;
import com.evdelia.newFdUI.utils.LoginStateUtils;
import com.evdelia.weidget.ImageViewPlus;

public class MeInfor extends BaseActivity {

    private TextView tv_tel, tv_professionName, tv_idCard, tv_congye, tv_brith, tv_IsPay, tv_companyName, tv_userName, tv_address;
    private ImageViewPlus ImageViewPlus;
    UserInfoControl logInControl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalinfo;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //一般的手机的状态栏透明化
        StatusBarUtil.setTranslucentStatus(this);
        // Sets the blue status bar colour first, and sets it again if the light-text style cannot
        // be applied.
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }
        setBack_iv();
        setCent_tv("个人信息", null);
        setRight_tv(View.INVISIBLE, "");

        tv_professionName = (TextView) $findViewById(R.id.tv_professionName);
        tv_idCard = (TextView) $findViewById(R.id.tv_idCard);
        tv_congye = (TextView) $findViewById(R.id.tv_congye);
        tv_brith = (TextView) $findViewById(R.id.tv_brith);
        tv_IsPay = (TextView) $findViewById(R.id.tv_IsPay);
        tv_companyName = (TextView) $findViewById(R.id.tv_companyName);
        tv_userName = (TextView) $findViewById(R.id.tv_userName);
        ImageViewPlus = (ImageViewPlus) $findViewById(R.id.image_icon);
        tv_tel = (TextView) $findViewById(R.id.tv_tel);
        tv_address = (TextView) $findViewById(R.id.tv_address);

    }

    /**
     * 请求用户信息
     */
    private void pleaseHttp() {
        DialLogUtils.showDialog(this,"加载中...");
        logInControl = new UserInfoControl(this, this);
        // The reply arrives through doRequestSuccess or doRequestFall, and both of them close the
        // loading dialog.
        logInControl.doRequest();
    }

    @Override
    protected void initData() {
        pleaseHttp();
    }

    @Override
    protected void setListener() {
    }


    public void setRefresh() {
        // Reads every value back from SpUtils, not from the reply itself. Missing keys fall back
        // to empty text.
        tv_professionName.setText((String) SpUtils.get(this, "ProfessionName", ""));
        tv_idCard.setText((String) SpUtils.get(this, "IdCard", ""));
        tv_congye.setText((String) SpUtils.get(this, "Certificate", ""));
        // Only the stored string "1" shows as paid. Anything else, including an empty value, shows
        // as unpaid.
        if (((String) SpUtils.get(this, "IsPay", "")).equals("1")) {
            tv_IsPay.setText("已支付");
        } else {
            tv_IsPay.setText("未支付");
        }
        tv_companyName.setText((String) SpUtils.get(this, "CompanyName", ""));
        tv_userName.setText((String) SpUtils.get(this, "StuName", ""));
        tv_tel.setText((String) SpUtils.get(this, "Phone", ""));
        // Converts the stored value, whatever its type, to text before parsing it. With no stored
        // value the default 0 gives "no status", and 2 gives the escort label.
        int StuType = Integer.parseInt("" + SpUtils.get(this, "StuType", 0));
        tv_address.setText(getStuTypeName(StuType));
        GildeUtils.loadImageViewLoding(this, (String) SpUtils.get(this, "PhotoImage", ""), ImageViewPlus, R.drawable.touxiang);
    }


    @Override
    public void widgetClick(View v) {
    }


    private String getStuTypeName(int stuType) {
        switch (stuType) {
            case 1:
                return "驾驶员";
            case 2:
                return "押运员";
            case 3:
                return "装卸员";
            case 4:
                return "安全员";
            case 5:
                return "责任人";
            default:
                return "无状态";
        }
    }

    @Override
    public void doRequestFall(String msg, BaseBean bean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String msg, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean.mControlCode == BaseBean.ControlCode.UserInfoControl){ // 用户信息接口
            LoginBean beanUser = (LoginBean) bean;
            // Saves the bean before refreshing, so that setRefresh, which reads only from SpUtils,
            // sees whatever that call stored.
            LoginStateUtils.getInstance().AddLogBeanInfo(this, beanUser);
            setRefresh();
        }
    }
}
