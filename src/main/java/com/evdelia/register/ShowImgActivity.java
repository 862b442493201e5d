/*
 * Takes an ID card number, either typed in or returned by CameraActivity, and asks the server
 * whether it may register before opening a registration form. Tapping bt_closs starts
 * CameraActivity with request code 100, and its result fills the preview image from "bitmapPath"
 * and the text field from "IDCARD". Tapping bt_ok trims the text, validates it with
 * CheckUtils.isIDNumber and calls getISokHttp. On a returnCode of 1, the success handler picks the
 * next form by hyType and passes the number under "ID" and hyType under "TYPE".
 */
package com.evdelia.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evdelia.MyApplication;
import com.evdelia.R;
import com.evdelia.Utils.CheckUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.FinishActivityManager;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.modle.HttpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.json.JsonUtils;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.register.view.AssestUtils;

import cz.msebera.android.httpclient.Header;

public class ShowImgActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    TextView tv_type;
    ImageView imageview;
    ImageButton open_write_ib;
    EditText write_et;
    Button bt_closs, bt_ok;
    /**
     * Selects the next form in getISokHttp: 0, 3 and 4 open SafetyRegisterActivity, and any other
     * value opens DlTwoZxRegisterActivity. It starts at 0.
     */
    private int hyType = 0;
    /**
     * Written by both the OK handler and the camera result. The asynchronous success handler reads
     * it only when it builds the next intent, so it forwards whichever value was assigned last.
     */
    String IDCARD;
    String imagePath;
    TextView center_tv;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
        AssestUtils assestUtils = new AssestUtils(this);
        assestUtils.init();
        FinishActivityManager.getManager().addActivity(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }
        tv_type = (TextView) findViewById(R.id.tv_type);
        imageview = (ImageView) findViewById(R.id.trans_imageview);
        open_write_ib = (ImageButton) findViewById(R.id.open_write_ib);
        write_et = (EditText) findViewById(R.id.write_et);
        center_tv = (TextView) findViewById(R.id.center_tv);
        bt_closs = (Button) findViewById(R.id.bt_closs);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        center_tv.setText("身份证信息");
        bt_closs.setOnClickListener((v) -> {
            startActivityForResult(new Intent(ShowImgActivity.this, CameraActivity.class), 100);
        });
        bt_ok.setOnClickListener((v) -> {
            // IDCARD is assigned before validation, so the trimmed text is both what the server
            // checks and what is later forwarded.
            IDCARD = write_et.getText().toString().trim();
            if (CheckUtils.isIDNumber(IDCARD)) {
                getISokHttp(IDCARD);
            } else {
                Toast.makeText(getApplicationContext(), "请输入正确的身份证信息", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled, and the result code is not checked. Any returned
        // Intent updates the screen, and a missing IDCARD extra sets the text field to empty.
        if (requestCode == 100) {
            if (data != null) {
                imagePath = data.getStringExtra("bitmapPath");
                IDCARD = data.getStringExtra("IDCARD");
                Log.d("=getPath===", String.valueOf(imagePath));
                if (imagePath != null) {
                    Glide.with(getApplicationContext()).load(imagePath).into(imageview);
                }
                write_et.setText(IDCARD);
            }
        }
    }

    /**
     * 接口获取信息
     *
     * @param ID 身份证号
     */
    public void getISokHttp(String ID) {
        // Sends a GET to GetISRegister with the number in the card parameter. A returnCode of 1
        // opens the form chosen by hyType, and any other code toasts the server's returnMsg. HTTP
        // failures and parse exceptions show the generic failure toast, and onFinish closes the
        // progress dialog in both cases.
        DialLogUtils.showDialog(ShowImgActivity.this, "获取信息...");
        RequestParams params = new RequestParams();
        params.put("card", ID);
        HttpUtils.getInstence(ShowImgActivity.this).get(ShowImgActivity.this, HttpUrl.BaseURL() + HttpUrl.getIntentenct().GetISRegister, params, new AsyncHttpResponseHandler() {

            private BaseBean mBaseBean;

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialLogUtils.closeDialog();
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                DialLogUtils.closeDialog();
                String mSttr = new String(arg2);
                try {
                    mBaseBean = JsonUtils.getParseInstance().onGetObject(mSttr, BaseBean.class);
                    if (mBaseBean.returnCode == 1) {
                        // The 0 branch and the 3-or-4 branch build the same intent and differ only
                        // in the TYPE value they pass.
                        if (hyType == 0) {//安全员
                            Intent intent = new Intent(ShowImgActivity.this, SafetyRegisterActivity.class);
                            intent.putExtra("ID", IDCARD);

                            intent.putExtra("TYPE", hyType);
                            startActivity(intent);
                        } else if (hyType == 4 || hyType == 3) {

                            Intent intent = new Intent(ShowImgActivity.this, SafetyRegisterActivity.class);
                            intent.putExtra("ID", IDCARD);

                            intent.putExtra("TYPE", hyType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ShowImgActivity.this, DlTwoZxRegisterActivity.class);
                            intent.putExtra("ID", IDCARD);

                            intent.putExtra("TYPE", hyType);
                            // GSGR is true only when the stored PROFESSIONCATEGORY value equals
                            // 11, with 0 passed as the default. Any exception raised while the
                            // intents are built is caught below and reported with the generic
                            // failure toast.
                            intent.putExtra("GSGR", (int) SpUtils.get(MyApplication.context, "PROFESSIONCATEGORY", 0) == 11 ? true : false);
                            startActivity(intent);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), mBaseBean.returnMsg, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
