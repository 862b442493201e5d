/*
 * Shows a contact page with two phone numbers and places a call to the one tapped. Before each
 * call, canCall checks the CALL_PHONE runtime permission. If it is missing, canCall requests it
 * and the tap is dropped, so the user has to tap again once the permission is granted.
 */
package com.evdelia.newFdUI.acitivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evdelia.R;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.bean.BaseBean;

public class ContactUsActivity extends BaseActivity {


    private TextView tv_phone1, tv_phone2;

    @Override
    protected int getLayoutId() {
        return R.layout. activity_contact_us;
    }

    @Override
    protected void initView() {
        // Status bar setup: fits system windows, turns translucent, then sets 0xff6da0f3, whose
        // top byte ff makes the colour fully opaque.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }

        setBack_iv();
        setCent_tv("联系我们");

        tv_phone1 = $findViewById(R.id.tv_phone1);
        tv_phone2 = $findViewById(R.id.tv_phone2);

    }

    @Override
    protected void setListener() {


        // ACTION_CALL dials at once rather than opening the dialer, so the CALL_PHONE permission
        // is needed: until it is granted, a tap asks for it instead. The number is taken from the
        // label text, so the label must hold only a dialable number.
        tv_phone1.setOnClickListener(v -> {
            if (!canCall()) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // For example, a label reading 12345 yields the URI tel:12345.
            intent.setData(Uri.parse("tel:"+tv_phone1.getText().toString()));
            startActivity(intent);
        });

        tv_phone2.setOnClickListener(v -> {
            if (!canCall()) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+tv_phone2.getText().toString()));
            startActivity(intent);
        });

    }

    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it starts the asynchronous
     * permission request with request code 1 and returns false at once, without waiting for the
     * user's answer, so the pending call is not placed automatically.
     */
    private boolean canCall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {

    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {

    }
}
