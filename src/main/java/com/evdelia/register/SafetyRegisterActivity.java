/*
 * Collects a registration form (phone, name, ID number entered twice, gender, address) and submits
 * it through a fixed chain of requests. Tapping submit runs CheckData, then checks the agreement
 * checkbox, then calls getISokHttp, which asks the server whether the ID number may register. Only
 * a returnCode of 1 from that check leads on to PustRegisterHTTP. RegisterControl and
 * UpImageUploadControl both report back through doRequestSuccess, which tells them apart by
 * mControlCode. An upload stores its URL and then registers, while a registration shows the
 * server's text in a modal dialog that closes the whole flow.
 */
package com.evdelia.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evdelia.R;
import com.evdelia.Utils.Base64Utils;
import com.evdelia.Utils.CheckUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.FinishActivityManager;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.RegisterControl;
import com.evdelia.control.UpImageUploadControl;
import com.evdelia.modle.HttpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.modle.bean.ImgUpBean;
import com.evdelia.modle.bean.RegisterBean;
import com.evdelia.modle.json.JsonUtils;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.register.view.WheelViewDialog;
import com.evdelia.weidget.ImageViewPlus;

import cz.msebera.android.httpclient.Header;

import java.util.Arrays;

/**
 * 安全员注册
 */
public class SafetyRegisterActivity extends BaseActivity {
    /**
     * Used only as a case label in onActivityResult's switch, which is keyed on the result code.
     */
    private static final int REQUEST_COMPANY = 101;
    private EditText etPhone;//手机号码
    private EditText tvName;//姓名
    private EditText tvAddress;//地址
    private TextView tv_drivernumber;//驾驶证
    private TextView tvGender;//性别
    private TextView tvNation;//民族名族
    private TextView qy_tv;//区域
    private CheckBox checkbox;//用户协议定
    private EditText tvIdCard;//身份证号
    private EditText tvReIdCard;//再次输入身份证号
    private ImageViewPlus ivUserimg;//头像
    private TextView tv_xieyi;//用户协议
    private LinearLayout layout_signature;
    private TextView tv_signature;
    /**
     * Choices offered by the gender wheel; getGender maps exactly these two strings to codes, so
     * changing their text changes the code sent.
     */
    private String[] strs = {"男", "女"};
    private TextView submit_tv;
    private ImageView back;
    private TextView center_tv;
    UpImageUploadControl upImageUploadControl;
    private RegisterControl registercontrol;
    private String idcard;
    /**
     * Holds the decoded signature bitmap returned under result code 10000.
     */
    private Bitmap imageSignatureBitmap = null;
    /**
     * Signature image URL sent with the registration; it stays empty unless an
     * UpImageUploadControl success fills it before PustRegisterHTTP runs.
     */
    private String imgSignatureUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_register;
    }

    @Override
    protected void initView() {
        // Registering with FinishActivityManager lets the success dialog's OK button close this
        // screen together with the other registered screens.
        FinishActivityManager.getManager().addActivity(SafetyRegisterActivity.this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        // The status bar color is applied a second time when setStatusBarDarkTheme returns false.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(SafetyRegisterActivity.this, 0xFF6DA0F3);
        }
        FinishActivityManager.getManager().addActivity(this);

        tv_signature = (TextView) findViewById(R.id.tv_signature);
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        back = (ImageView) findViewById(R.id.back);
        center_tv = (TextView) findViewById(R.id.center_tv);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvName = (EditText) findViewById(R.id.tv_name);
        tv_drivernumber = (TextView) findViewById(R.id.tv_drivernumber);
        tvAddress = (EditText) findViewById(R.id.tv_address);
        tvIdCard = (EditText) findViewById(R.id.tv_idCard);
        tvReIdCard = (EditText) findViewById(R.id.tv_re_idCard);
        tvNation = (TextView) findViewById(R.id.tv_nation);
        qy_tv = (TextView) findViewById(R.id.qy_tv);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        ivUserimg = (ImageViewPlus) findViewById(R.id.iv_userimg);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        // The text has 15 characters and 《 sits at index 7, so the span from 7 to 15 covers the
        // whole bracketed title from 《 through 》 at index 14.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户注册协议》");
        ClickableSpan Clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                $startActivity(AgreementActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colors the link with colorPrimary and removes the default underline that
                // ClickableSpan would draw.
                ds.setColor(ContextCompat.getColor(SafetyRegisterActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);

            }
        };
        spannableString.setSpan(Clickable, 7, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, so
        // tapping the title would not open AgreementActivity.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xieyi.setText(spannableString);


    }

    /**
     * 设置图片路径
     *
     * @param url
     */
    private void setimgData(String url) {
        // Loads the URL into the avatar view through GildeUtils, with touxiangupdate as the
        // placeholder image.
        GildeUtils.loadImageViewLoding(SafetyRegisterActivity.this, url, ivUserimg, R.mipmap.touxiangupdate);
    }

    /**
     * 注册HTTP
     */
    private void PustRegisterHTTP() {
        // Shows a progress dialog, then sends the trimmed form fields through a new
        // RegisterControl; the outcome arrives in doRequestSuccess or doRequestFall. The fixed "0"
        // argument and imgSignatureUrl, which is empty unless an upload has set it, are passed as
        // they stand.
        DialLogUtils.showDialog(SafetyRegisterActivity.this, "正在注册...");
        registercontrol = new RegisterControl(SafetyRegisterActivity.this, SafetyRegisterActivity.this);
        registercontrol.setData(tvName.getText().toString().trim(),
                tvIdCard.getText().toString().trim(),
                etPhone.getText().toString().trim(),
                getGender(tvGender.getText().toString().trim()),
                tvAddress.getText().toString().trim(),
                "0",
                imgSignatureUrl);

        registercontrol.doRequest();
    }

    /**
     * 性别
     *
     * @param gesder
     * @return
     */
    public String getGender(String gesder) {
        // Maps the gender text to a code: "男" gives "0", "女" gives "1", and anything else,
        // including the empty text when no gender was picked, gives "2".
        String re = "0";
        switch (gesder) {
            case "男":
                re = "0";
                break;
            case "女":
                re = "1";
                break;
            default:
                re = "2";
        }
        return re;
    }

    /**
     * 图片上传
     *
     * @param bitmap
     */
    private void upImageUpload(Bitmap bitmap) {
        // Encodes the bitmap as Base64 into the control's ImageDate field before doRequest. A
        // success lands in doRequestSuccess, which stores the returned URL and then starts
        // registration.
        DialLogUtils.showDialog(SafetyRegisterActivity.this, "请稍后...");
        upImageUploadControl = new UpImageUploadControl(SafetyRegisterActivity.this, SafetyRegisterActivity.this);
        upImageUploadControl.ImageDate = Base64Utils.Bitmap2StrByBase64(bitmap);
        upImageUploadControl.doRequest();
    }

    @Override
    protected void setListener() {
        //性别
        tvGender.setOnClickListener((v) -> {
            // The wheel dialog writes the picked string straight into tvGender, whose text
            // getGender later converts to a code.
            new WheelViewDialog<String>(SafetyRegisterActivity.this, Arrays.asList(strs), (str) -> {
                tvGender.setText((String) str);
            }).show();
        });
        //返回
        back.setOnClickListener((v) -> {
            finish();
        });

        //点击头像
        ivUserimg.setOnClickListener((v) -> {
            // The switch in onActivityResult compares 1241 with the result code, so the avatar
            // updates only when PhotoUPActivity returns 1241 as its result.
            startActivityForResult(new Intent(this, PhotoUPActivity.class), 1241);
        });

        //确定提交信息
        submit_tv.setOnClickListener((v) -> {
            // CheckData has already shown a toast for any failure, so the handler just stops. The
            // checkbox is checked only after the fields pass, and the server ID check runs last.
            if (CheckData()) {
            } else {
                return;
            }
            //用户协议选择框
            if (!checkbox.isChecked()) {
                Toast.makeText(getApplicationContext(), "请阅读用户协议。", Toast.LENGTH_SHORT).show();
                return;
            }
            getISokHttp(tvIdCard.getText().toString().trim());
        });
    }

    /**
     * Checks phone, name, ID and repeated ID in that order, stopping at the first failure with a
     * toast that names it. The phone text is tested untrimmed, while both ID fields are trimmed
     * before validation and comparison. For example, " 1234" and "1234 " compare as equal once
     * trimmed, but only after each has passed isIDNumber.
     */
    public Boolean CheckData() {
        //手机号
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (!CheckUtils.validPhoneNum(etPhone.getText().toString())) {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "请填写姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tvIdCard.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "请填写身份证号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (!CheckUtils.isIDNumber(tvIdCard.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), "请填写正确的身份证号", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (TextUtils.isEmpty(tvReIdCard.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "请再次填写身份证号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (!CheckUtils.isIDNumber(tvReIdCard.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), "请再次填写正确的身份证号", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (!tvIdCard.getText().toString().trim().equals(tvReIdCard.getText().toString().trim())) {
                    $toast("两次身份证号不一致");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        center_tv.setText("注册");
        // ShowImgActivity puts the ID number it has checked under the "ID" extra before opening
        // this screen.
        tvIdCard.setText(getIntent().getStringExtra("ID"));//身份证页传入的身份证号
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is keyed on resultCode, so its cases match values the called screens set as
        // their result, not the request codes used to start them. requestCode is examined only
        // after the switch.
        switch (resultCode) {
            case 1241://头像返回
                // The returned IMGPATH is appended to HttpUrl.BaseURLImg to form the URL loaded
                // into the avatar.
                setimgData(HttpUrl.BaseURLImg + data.getStringExtra("IMGPATH"));
                break;
            case 10000: {
                //签名返回
                byte[] resultByte = data.getByteArrayExtra("imageSignatureBitmap");
                if (resultByte != null) {
                    imageSignatureBitmap = BitmapFactory.decodeByteArray(resultByte, 0, resultByte.length);
                    tv_signature.setText("已签名");
                } else {
                    tv_signature.setText("已点击签名");
                }
                // Each field is rewritten with its own trimmed text, which removes surrounding
                // whitespace from what is later submitted.
                tvName.setText(tvName.getText().toString().trim());
                tvIdCard.setText(tvIdCard.getText().toString().trim());
                etPhone.setText(etPhone.getText().toString().trim());
                tvAddress.setText(tvAddress.getText().toString().trim());
                tvGender.setText(tvGender.getText().toString().trim());
            }
            // fall through
            case RESULT_CANCELED:
            // Case 10000 falls through into this block, so a signature result also runs the extras
            // lookup below and then breaks. RESULT_CANCELED equals 0, so resultCode 0 reads the
            // "SearchCompany" extra and every other code that reaches this block reads "Company".
            case REQUEST_COMPANY: {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (resultCode == 0) {
                            GetQiYeLieBiaoBean.ReturnDateBean region = (GetQiYeLieBiaoBean.ReturnDateBean) bundle.getSerializable("SearchCompany");//选中企业

                        } else {
                            GetQiYeLieBiaoBean.ReturnDateBean region = (GetQiYeLieBiaoBean.ReturnDateBean) bundle.getSerializable("Company");//选中企业

                        }
                    }
                }
                break;
            }
        }

        // Request code 100 replaces the ID field with the IDCARD extra, whatever result code the
        // switch above matched.
        if (requestCode == 100) {
            if (data != null) {
                tvIdCard.setText(data.getStringExtra("IDCARD"));
            }
        }
    }

    @Override
    public void doRequestFall(String methodName, BaseBean basebean) {
        // A failed control request, whatever its method, re-enables the submit button so the user
        // can try again.
        submit_tv.setEnabled(true);
    }

    @Override
    public void doRequestSuccess(String methodName, BaseBean helper) {
        // mControlCode identifies which control answered. A registration shows its returned text
        // in the final dialog. An image upload records its URL and then chains into registration,
        // so every upload success triggers PustRegisterHTTP.
        if (helper.mControlCode == BaseBean.ControlCode.RegisterControl) {
            showDialog(((RegisterBean) helper).getReturnDate());
            submit_tv.setEnabled(true);
        }
        if (helper.mControlCode == BaseBean.ControlCode.UpImageUploadControl) {
            imgSignatureUrl = ((ImgUpBean) helper).returnDate.imgUrl;
            PustRegisterHTTP();
        }
    }

    /**
     * 接口获取信息
     *
     * @param ID 身份证号
     */
    public void getISokHttp(String ID) {
        // Sends a GET to the GetISRegister endpoint with the ID in the card parameter. In
        // onSuccess the body is parsed into BaseBean: returnCode 1 proceeds to PustRegisterHTTP,
        // any other code toasts the server's returnMsg, and a parse exception toasts the generic
        // failure text. onFinish closes the progress dialog after failures as well as successes.
        DialLogUtils.showDialog(SafetyRegisterActivity.this, "获取信息...");
        RequestParams params = new RequestParams();
        params.put("card", ID);
        HttpUtils.getInstence(SafetyRegisterActivity.this).get(SafetyRegisterActivity.this, HttpUrl.BaseURL() + HttpUrl.getIntentenct().GetISRegister, params, new AsyncHttpResponseHandler() {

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
                            PustRegisterHTTP();
                    } else {
                        Toast.makeText(getApplicationContext(), mBaseBean.returnMsg, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showDialog(String taishu) {
        // Shows the server's registration text in a modal dialog. Because setCancelable is false,
        // neither back presses nor outside taps close it, so OK is the only way out.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(SafetyRegisterActivity.this).inflate(R.layout.dialog_register_s, null);
        Dialog dialog = new Dialog(SafetyRegisterActivity.this);
        dialog.setCancelable(false);// 设置不能取消
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
        TextView tv_ts = (TextView) layout.findViewById(R.id.tv_ts);
        tv_ts.setText(taishu);
        // The size is set after show(), when the window exists; the width is a fixed 800 pixels
        // with no density scaling.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = 800;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口大小
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button dialog_ok = (Button) layout.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener((v) -> {
            // finishAllActivity closes this screen and every other screen registered with
            // FinishActivityManager, which ends the registration flow.
            FinishActivityManager.getManager().finishAllActivity();
            dialog.dismiss();
        });
    }
}
