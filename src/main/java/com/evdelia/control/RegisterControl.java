/*
 * Registers a new user by posting name, ID card, phone, sex, address, signature photo URL and an
 * occupation category to the registration endpoint, with the reply parsed as RegisterBean. Callers
 * fill the fields through setData and then call doRequest; the occupation category is read from
 * shared preferences at send time rather than passed in.
 */
package com.evdelia.control;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.evdelia.MyApplication;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.RegisterBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * 注册接口
 */

public class RegisterControl extends BaseControl {

    /**
     * Filled only by setData; until it is called each field is null.
     */
    private String userName, idCard, phone, sex, ost, addres,imgSignatureUrl;
    private Context mContext;

    /**
     * The argument order puts addres before ost, which differs from the field declaration order,
     * so callers must match this signature and not the field list.
     */
    public void setData(String userName, String idCard, String phone, String sex, String addres, String ost,String imgSignatureUrl) {
        this.userName = userName;
        this.idCard = idCard;
        this.phone = phone;
        this.sex = sex;
        this.addres = addres;
        this.imgSignatureUrl = imgSignatureUrl;
        this.ost = ost;
    }

    public RegisterControl(BaseInfo controlInfo, Context Ctx) {
        super(controlInfo, Ctx);
        this.mContext = Ctx;
        mControlCode = BaseBean.ControlCode.RegisterControl;

    }

    @Override
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("idCard", idCard);
        params.put("phone", phone);
        params.put("sex", sex);
        params.put("addres", addres);
        // The ost parameter is always sent as the literal "0", whatever setData stored in the
        // field.
        params.put("ost","0");
        params.put("signaturephoto", imgSignatureUrl);
        // Reads the int stored under "ISBASEURL" (default 0) and appends "" to turn it into text,
        // so a stored 3 is sent as "3". A stored value that is not an Integer fails the cast with
        // ClassCastException.
        params.put("professionCategory", (int) SpUtils.get(MyApplication.context,"ISBASEURL",0)+ "");//职业类别


        mBasesModel.doRequest(HttpUrl.getIntentenct().PostRegister, params, RegisterBean.class);
    }

    /**
     * 职业类别为 11 或 12 时归为 4，其余原样返回
     */
    private int GETprofessionId() {
        // Reads "PROFESSIONCATEGORY", a different key from the one doRequest sends, so with
        // nothing stored the result is 0.
        int professionCategory = (int) SpUtils.get(MyApplication.context, "PROFESSIONCATEGORY", 0);
        if (professionCategory == 11) return 4;
        if (professionCategory == 12) return 4;
        return professionCategory;
    }

    /**
     * Maps category 12 to "1" and 11 to "0". Any other category, including the default 0, returns
     * the empty local string, which hides the field of the same name.
     */
    private String GEleaveInfo() {
        String ost = "";
        int professionCategory = (int) SpUtils.get(MyApplication.context, "PROFESSIONCATEGORY", 0);
        if (professionCategory == 12) return "1";
        if (professionCategory == 11) return "0";
        return ost;
    }
}
