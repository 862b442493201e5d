/*
 * Starts password recovery. It checks that both fields are filled and sends them through
 * WangJiMiMaControl. On success it points HttpUrl at the port returned for the user and passes the
 * returned id to ForGetPass.
 */
package com.evdelia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdelia.R;
import com.evdelia.Utils.LogUtils;
import com.evdelia.control.WangJiMiMaControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.WangJIMiMaBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

public class WangJiMiMa extends BaseActivity {


    private EditText shenfen_et;
    private EditText congyezige_et;
    private Button sumbit;
    private String congye;
    private String shenfen;
    WangJiMiMaControl control;

    @Override
    protected void initView() {

        // The first field feeds IdCard and the second feeds CertificateNumber in HttpPost.
        shenfen_et = $findViewById(R.id.et_old_password);
        congyezige_et = $findViewById(R.id.et_new_passWord);
        sumbit = $findViewById(R.id.sumbit);


    }

    @Override
    protected void setListener() {
        sumbit.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        setCent_tv("忘记密码", null);
        setBack_iv();
        setRight_tv(View.INVISIBLE, "");

    }

    @Override
    public void widgetClick(View v) {
        // Sends the request only when isCheck reports nothing missing.
        if (v == sumbit) {
            if (!isCheck()) {
                HttpPost();
            }
        }
    }

    @Override
    public void doRequestFall(String url, BaseBean bean) {
        $toast(bean.returnMsg);
    }

    /**
     * Returns true when a field is empty, after a toast naming it. It also stores the raw texts in
     * shenfen and congye, which HttpPost reads, so it must run before each send.
     */
    private boolean isCheck() {
        shenfen = shenfen_et.getText().toString();
        congye = congyezige_et.getText().toString();
        if (shenfen.length() == 0) {
            $toast("身份证号不能为空");
            return true;
        }
        if (congye.length() == 0) {
            $toast("手机号码不能为空");
            return true;
        }

        return false;
    }

    private void HttpPost() {
        control = new WangJiMiMaControl(this, this);
        control.IdCard = shenfen;
        control.CertificateNumber = congye;
        control.doRequest();
    }

    @Override
    public void doRequestSuccess(String url, BaseBean bean) {
        if (bean.mControlCode == BaseBean.ControlCode.WangJiMiMaControl) {
            WangJIMiMaBean b = (WangJIMiMaBean) bean;
            $toast(b.returnMsg);
            // Sets the port on the shared HttpUrl instance from the first returned entry, so later
            // requests use it; for example, PortNumber 8081 becomes ":8081".
            HttpUrl.getIntentenct().setPORT(":" + b.returnDate.get(0).PortNumber);
            Bundle bundle = new Bundle();
            bundle.putString("UpdateType", "0");
            bundle.putString("typp","1");
            LogUtils.e("=====ID",b.returnDate.get(0).Id);
            bundle.putString("StuId",b.returnDate.get(0).Id);
            $startActivity(ForGetPass.class,bundle);
            // finish() removes this form, so pressing back in ForGetPass does not return to it.
            finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wangjimima;
    }
}
