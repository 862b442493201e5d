/*
 * Keeps the signed-in user's profile in shared preferences through SpUtils and mirrors the user id
 * and company as push aliases. The add methods copy fields from a login response into preferences
 * and register both aliases; the clear methods read id and company first, remove the stored keys,
 * then delete the same two aliases. The login flag is read from the REGISTE key with a false
 * default. Callers reach all of it through the lazily built singleton.
 */
package com.evdelia.newFdUI.utils;

import android.content.Context;
import android.content.Intent;

import anet.channel.util.Utils;

import com.umeng.message.UTrack;
import com.evdelia.MyApplication;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.modle.bean.LogBean1;
import com.evdelia.modle.bean.LoginBean;

public class LoginStateUtils {


    //   使用同步锁获取对象
    public static volatile LoginStateUtils instance;
    private LoginStateUtils() {
    }
    /**
     * Double-checked locking: the outer check skips the lock once built, and the inner check stops
     * two threads that both saw null from each creating an instance.
     */
    public static LoginStateUtils getInstance() {
        if (instance == null) {
            synchronized (Utils.class) {
                if (instance == null) {
                    instance = new LoginStateUtils();
                }
            }
        }
        return instance;
    }


    //    获取登录状态
    public Boolean GetLoginState(Context mContext) {

        // The cast requires REGISTE to hold a Boolean; false is the default handed to SpUtils.
        return  (Boolean) SpUtils.get(mContext, "REGISTE", false);
    }
    //    登录状态提醒
    public Boolean GetLoginStateTost(Context mContext) {
        Boolean loginState =  (Boolean) SpUtils.get(mContext, "REGISTE", false);
        // Same read as GetLoginState, plus a please-log-in toast when the flag is false; the flag
        // is still returned so the caller can branch on it.
        if(loginState== false){
        ShowToast.showToast(mContext.getApplicationContext(),"请先登录");
        }
        return loginState;
    }
    //    清空登录信息
    public void ClearLoginInfo(Context mContext) {

        // 别名需在清除前读取
        String stuId = (String) SpUtils.get(mContext, "StuId", "");
        String company = (String) SpUtils.get(mContext, "Company", "");

        SpUtils.remove(mContext, "isFirst");
        SpUtils.remove(mContext, "token");
        SpUtils.remove(mContext, "StuId");
        SpUtils.remove(mContext, "StuName");
        SpUtils.remove(mContext, "SysStuName");
        SpUtils.remove(mContext, "Sex");
        SpUtils.remove(mContext, "PLATFORM");
        SpUtils.remove(mContext, "IdCard");
        SpUtils.remove(mContext, "ISBASEURL");
        SpUtils.remove(mContext, "StuType");
        SpUtils.remove(mContext, "Birthday");
        SpUtils.remove(mContext, "PhotoImage");
        SpUtils.remove(mContext, "Certificate");
        SpUtils.remove(mContext, "Phone");
        SpUtils.remove(mContext, "Company");
        SpUtils.remove(mContext, "IsPay");
        SpUtils.remove(mContext, "ArchiveNo");
        SpUtils.remove(mContext, "ValidityDate");
        SpUtils.remove(mContext, "ProfessionId");
        SpUtils.remove(mContext, "CompanyName");
        SpUtils.remove(mContext, "CertificateNo");
        SpUtils.remove(mContext, "ProfessionName");
        SpUtils.remove(mContext, "Role");
        // Once REGISTE is removed, GetLoginState gets its false default, so the user counts as
        // logged out.
        SpUtils.remove(mContext, "REGISTE");


        SpUtils.remove(mContext, "register");

        // The result arrives in a callback that only logs it; nothing here retries a failed
        // deletion or waits for it.
        MyApplication.mPushAgent.deleteAlias(stuId, "UserId", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e("移除别名UserId==", s);
            }
        });



        // Both alias deletions are started before the login screen opens, without waiting for
        // either result.
        MyApplication.mPushAgent.deleteAlias(company, "Company", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e("移除别名Company==", s);
            }
        });




        // Unlike ClearInfo, this ends by opening the login screen.
        mContext.startActivity(new Intent(mContext, LoginActivity2.class));
    }

    //    清空信息
    public void ClearInfo(Context mContext) {

        // 别名需在清除前读取
        String stuId = (String) SpUtils.get(mContext, "StuId", "");
        String company = (String) SpUtils.get(mContext, "Company", "");

        // Same removals and alias deletions as ClearLoginInfo, in a slightly different order, but
        // with no jump to the login screen.
        SpUtils.remove(mContext, "isFirst");
        SpUtils.remove(mContext, "token");
        SpUtils.remove(mContext, "PLATFORM");
        SpUtils.remove(mContext, "StuId");
        SpUtils.remove(mContext, "StuName");
        SpUtils.remove(mContext, "SysStuName");
        SpUtils.remove(mContext, "Sex");
        SpUtils.remove(mContext, "IdCard");
        SpUtils.remove(mContext, "StuType");
        SpUtils.remove(mContext, "ISBASEURL");
        SpUtils.remove(mContext, "Birthday");
        SpUtils.remove(mContext, "PhotoImage");
        SpUtils.remove(mContext, "Certificate");
        SpUtils.remove(mContext, "Phone");
        SpUtils.remove(mContext, "Company");
        SpUtils.remove(mContext, "IsPay");
        SpUtils.remove(mContext, "ArchiveNo");
        SpUtils.remove(mContext, "ValidityDate");
        SpUtils.remove(mContext, "ProfessionId");
        SpUtils.remove(mContext, "CompanyName");
        SpUtils.remove(mContext, "CertificateNo");
        SpUtils.remove(mContext, "ProfessionName");
        SpUtils.remove(mContext, "Role");

        SpUtils.remove(mContext, "REGISTE");


        SpUtils.remove(mContext, "register");



        MyApplication.mPushAgent.deleteAlias(stuId, "UserId", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e("移除别名UserId==", s);
            }
        });



        MyApplication.mPushAgent.deleteAlias(company, "Company", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e("移除别名Company==", s);
            }
        });


    }

    //    增加登录信息
    public void AddLoginInfo(Context mContext, LogBean1 logBean) {

        // Every field comes from the first element of getReturnDate(); an empty list throws
        // IndexOutOfBoundsException before anything is saved, and a failure partway leaves the
        // keys already written in place.
        SpUtils.put(mContext, "PLATFORM", "" + logBean.getReturnDate().get(0).getPlatform());
        SpUtils.put(mContext, "token", "" + logBean.getReturnDate().get(0).getToken());
        // The "" + prefix turns a number into its string form and a null into the text null, so
        // these keys are always stored as strings.
        SpUtils.put(mContext, "StuId", "" + logBean.getReturnDate().get(0).getId());
        SpUtils.put(mContext, "StuName", logBean.getReturnDate().get(0).getStuName());
        SpUtils.put(mContext, "SysStuName", logBean.getReturnDate().get(0).getLoginName());
        SpUtils.put(mContext, "Sex", "" + logBean.getReturnDate().get(0).getSex());
        SpUtils.put(mContext, "IdCard", logBean.getReturnDate().get(0).getIdCard());
        SpUtils.put(mContext, "Status", logBean.getReturnDate().get(0).getStatus());
        SpUtils.put(mContext, "StuType", logBean.getReturnDate().get(0).getStuType());
        SpUtils.put(mContext, "Birthday", logBean.getReturnDate().get(0).getBirthday());
        SpUtils.put(mContext, "PhotoImage", logBean.getReturnDate().get(0).getPhotoImage());
        SpUtils.put(mContext, "Phone", logBean.getReturnDate().get(0).getPhone());
        SpUtils.put(mContext, "Certificate", logBean.getReturnDate().get(0).getCertificate());
        // Company is built once so the stored value and the alias registered below are the same
        // string; it is effectively final, which lets the callback capture it.
        String Company = "" + logBean.getReturnDate().get(0).getCompany();
        SpUtils.put(mContext, "Company", Company);
        SpUtils.put(mContext, "IsPay", logBean.getReturnDate().get(0).getIsPay());
        SpUtils.put(mContext, "ArchiveNo", logBean.getReturnDate().get(0).getArchiveNo());
        SpUtils.put(mContext, "ValidityDate", logBean.getReturnDate().get(0).getValidityDate());
        SpUtils.put(mContext, "ProfessionId", logBean.getReturnDate().get(0).getProfessionId());
        SpUtils.put(mContext, "CompanyName", logBean.getReturnDate().get(0).getCompanyName());
        SpUtils.put(mContext, "CertificateNo", logBean.getReturnDate().get(0).getCertificateNo());
        SpUtils.put(mContext, "ProfessionName", logBean.getReturnDate().get(0).getProfessionName());
        SpUtils.put(mContext, "Role", "" + logBean.getReturnDate().get(0).getRole());

        // This writes register; REGISTE, which GetLoginState reads, is not written by this method.
        SpUtils.put(mContext, "register", "" + logBean.getReturnDate().get(0).getRegister());


        // Registers the user id and company under the alias types UserId and Company, the same
        // pairs the clear methods delete; results are only logged.
        MyApplication.mPushAgent.addAlias("" + logBean.getReturnDate().get(0).getId(), "UserId", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e("===========Login", s.toString());
            }
        });



        MyApplication.mPushAgent.addAlias(Company, "Company", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e("===========Login", s.toString()+"=============" + Company);
            }
        });

    }

    //    增加LogBean信息
    public void AddLogBeanInfo(Context mContext, LoginBean logBean) {

        // Same mapping for a LoginBean, whose getReturnDate() is one object rather than a list, so
        // no index is needed; it writes a subset of the keys, adds Address, and leaves PLATFORM,
        // token and Role untouched.
        SpUtils.put(mContext, "StuId", "" + logBean.getReturnDate().getId());
        SpUtils.put(mContext, "StuName", logBean.getReturnDate().getStuName());
        SpUtils.put(mContext, "Sex", "" + logBean.getReturnDate().getSex());
        SpUtils.put(mContext, "IdCard", logBean.getReturnDate().getIdCard());
        SpUtils.put(mContext, "StuType", logBean.getReturnDate().getStuType());
        SpUtils.put(mContext, "Phone", logBean.getReturnDate().getPhone());
        SpUtils.put(mContext, "Address", logBean.getReturnDate().getAddress());
        SpUtils.put(mContext, "Certificate", logBean.getReturnDate().getCertificate());
        String Company = "" + logBean.getReturnDate().getCompany();
        SpUtils.put(mContext, "Company", Company);
        SpUtils.put(mContext, "IsPay", logBean.getReturnDate().getIsPay());
        SpUtils.put(mContext, "ArchiveNo", logBean.getReturnDate().getArchiveNo());
        SpUtils.put(mContext, "ProfessionId", logBean.getReturnDate().getProfessionId());
        SpUtils.put(mContext, "register", "" + logBean.getReturnDate().getRegister());
        SpUtils.put(mContext, "CompanyName", logBean.getReturnDate().getCompanyName());
        SpUtils.put(mContext, "CertificateNo", logBean.getReturnDate().getCertificateNo());
        SpUtils.put(mContext, "PhotoImage", logBean.getReturnDate().getPhotoImage());


        // Registers the same two alias types as AddLoginInfo, so either add method pairs with
        // either clear method.
        MyApplication.mPushAgent.addAlias("" + logBean.getReturnDate().getId(), "UserId", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e("===========Login", s.toString());
            }
        });



        MyApplication.mPushAgent.addAlias(Company, "Company", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.e("===========Login", s.toString()+"=============" + Company);
            }
        });
    }

}
