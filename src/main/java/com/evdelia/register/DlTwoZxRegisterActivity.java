/*
 * Collects registration details for a person whose ID number comes in through the launching
 * intent, then submits them. Phone number and name are validated, and the agreement checkbox must
 * be ticked before the request is sent. The avatar token and path come back from the photo-upload
 * screen. RegisterControl reports its result through doRequestSuccess or doRequestFall. On
 * success, a modal dialog shows the server's message, and its OK button finishes every activity
 * registered with FinishActivityManager, this one included.
 */
package com.evdelia.register;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evdelia.MyApplication;
import com.evdelia.R;
import com.evdelia.Utils.CheckUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.FinishActivityManager;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.RegisterControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.modle.bean.RegisterBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.register.view.WheelViewDialog;
import com.evdelia.weidget.ImageViewPlus;

import java.util.Arrays;

@SuppressWarnings("unchecked")
public class DlTwoZxRegisterActivity extends BaseActivity {


    /**
     * Choices offered by the gender wheel dialog; getGender turns the chosen text into the code
     * that is sent.
     */
    private String[] strs = new String[]{"男", "女"};
    private ImageView back;
    private TextView center_tv;
    private String token, photoPath, drivernumber, idcard;
    private String Code = "", CodeJG = "", CodeCITYQY = "";
    private String GTType = "";
    private ImageViewPlus ivUserimg;
    private TextView right_iv;
    private TextView tvDrivernumber;
    private RelativeLayout ll_showcityqy;
    /**
     * onActivityResult compares this with the result code, not the request code, so the company
     * screen must return 0x65 as its result code.
     */
    private static final int REQUEST_COMPANY = 0x65;
    private EditText etPhone;
    private TextView tvNation;
    private EditText tvName, tvAddress;
    private TextView tvGender;
    private TextView tvIdCard;
    private RegisterControl registercontrol;
    private CheckBox checkbox;
    private TextView tv_xieyi;
    boolean isshow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newdlregister;
    }

    @Override
    protected void initView() {
        // Registering with the manager lets the success dialog close this screen together with the
        // rest of the registration flow.
        FinishActivityManager.getManager().addActivity(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }
        FinishActivityManager.getManager().addActivity(this);
        back = ((ImageView) findViewById(R.id.back));
        center_tv = ((TextView) findViewById(R.id.center_tv));
        etPhone = ((EditText) findViewById(R.id.et_phone));
        tvName = findViewById(R.id.tv_name);
        ll_showcityqy = findViewById(R.id.ll_showcityqy);
        tvDrivernumber = findViewById(R.id.tv_drivernumber);
        tvAddress = findViewById(R.id.tv_address);
        tvIdCard = findViewById(R.id.tv_idCard);
        tvNation = findViewById(R.id.tv_nation);
        tvGender = findViewById(R.id.tv_gender);
        right_iv = (TextView) findViewById(R.id.right_iv);
        ivUserimg = findViewById(R.id.iv_userimg);
        right_iv.setVisibility(View.VISIBLE);
        checkbox = findViewById(R.id.checkbox);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        // The prefix before the bracketed agreement title is 7 characters long and the title with
        // its brackets is 8, so the span 7 to 15 below covers exactly the title.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户注册协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                $startActivity(AgreementActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link text is drawn in the primary color with no underline.
                ds.setColor(ContextCompat.getColor(DlTwoZxRegisterActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // agreement link would not open.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xieyi.setText(spannableString);
    }


    private void setimgData(String path) {
        GildeUtils.loadImageViewLoding(this, path, ivUserimg, R.mipmap.touxiangupdate);
    }

    /**
     * Shows a progress dialog, then sends the trimmed name, phone and address, the ID number from
     * the intent and the gender code, plus the fixed arguments "0" and "". The reply arrives
     * through doRequestSuccess or doRequestFall.
     */
    private void PustRegisterHTTP() {
        DialLogUtils.showDialog(this, "正在注册...");
        registercontrol = new RegisterControl(this, this);
        registercontrol.setData(tvName.getText().toString().trim(), idcard, etPhone.getText().toString()
                .trim(), getGender(tvGender.getText().toString().trim()), tvAddress.getText().toString().trim(), "0", "");
        registercontrol.doRequest();
    }

    /**
     * "男" maps to "0" and "女" maps to "1"; any other text, such as an empty field with no gender
     * picked, maps to "2".
     */
    public String getGender(String gender) {
        switch (gender) {
            case "男":
                return "0";
            case "女":
                return "1";
            default:
                return "2";
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void setListener() {
        // The wheel dialog's selection callback writes the chosen string straight into the gender
        // field.
        tvGender.setOnClickListener(view -> new WheelViewDialog<>(DlTwoZxRegisterActivity.this, Arrays.asList(strs), level -> tvGender.setText((String) level)).show());
        back.setOnClickListener(v -> finish());
        // onActivityResult recognizes the photo screen's reply by result code 0x4d9, so that
        // screen must finish with that code.
        ivUserimg.setOnClickListener(v -> startActivityForResult(new Intent(DlTwoZxRegisterActivity.this, PhotoUPActivity.class), 0x4d9));
        // Submission runs only when CheckData passes and the agreement box is ticked; otherwise a
        // toast explains what is missing.
        right_iv.setOnClickListener(v -> {
            if (!CheckData()) {
                return;
            }
            if (checkbox.isChecked()) {
                PustRegisterHTTP();
            } else {
                Toast.makeText(getApplicationContext(), "请阅读用户协议。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks run in order: phone present, phone format accepted by CheckUtils, then name present.
     * The first failure shows its toast and returns false, so only one message appears at a time.
     */
    public Boolean CheckData() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!CheckUtils.validPhoneNum(etPhone.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "请填写姓名", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            int baseUrlType = (int) SpUtils.get(MyApplication.context, "ISBASEURL", 0);
            return true;
        }
    }

    @Override
    protected void initData() {
        center_tv.setText("注册");
        right_iv.setText("提交");
        // The "ID" extra fills both the driver-number and ID-card fields. The "GSGR" flag, false
        // when absent, decides whether the city/company row is shown.
        Intent getIntent = getIntent();
        if (getIntent != null) {
            drivernumber = getIntent.getStringExtra("ID");
            idcard = drivernumber;
            isshow = getIntent.getBooleanExtra("GSGR", false);
            tvDrivernumber.setText(drivernumber);
            tvIdCard.setText(idcard);
        }
        if (isshow) {
            ll_showcityqy.setVisibility(View.VISIBLE);
        }
        int baseUrlType = (int) SpUtils.get(MyApplication.context, "ISBASEURL", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected company arrives as a serializable "Company" extra, and only its id is kept.
        if (resultCode == REQUEST_COMPANY) {
            if (data != null && data.getExtras() != null) {
                GetQiYeLieBiaoBean.ReturnDateBean company = (GetQiYeLieBiaoBean.ReturnDateBean) data.getSerializableExtra("Company");
                CodeCITYQY = company.getId();
            }
        }
        // The upload screen returns a token and a relative image path; the avatar loads from
        // HttpUrl.BaseURLImg plus that path, with the touxiangupdate image as placeholder.
        if (resultCode == 0x4d9) {
            token = data.getStringExtra("TOKEN");
            photoPath = data.getStringExtra("IMGPATH");
            setimgData(HttpUrl.BaseURLImg + photoPath);
        }
    }

    @Override
    public void doRequestFall(String error, BaseBean falseBean) {
        // Re-enables the submit button so the user can try again after a failed request.
        right_iv.setEnabled(true);
    }

    @Override
    public void doRequestSuccess(String message, BaseBean mBaseBean) {
        // Only responses tagged as RegisterControl are handled here; their return text becomes the
        // dialog message.
        if (mBaseBean.mControlCode == BaseBean.ControlCode.RegisterControl) {
            RegisterBean registerBean = (RegisterBean) mBaseBean;
            showDialog(registerBean.getReturnDate());
            right_iv.setEnabled(true);
        }

    }

    /**
     * Builds a modal, non-cancelable dialog with no title. Its window is 800 pixels wide, sized to
     * its content in height, and has a transparent background so the layout's own shape shows.
     */
    private void showDialog(String content) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.dialog_register_s, null);
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.show();
        TextView tvdone = contentView.findViewById(R.id.tv_ts);
        tvdone.setText(content);
        // The window attributes are changed after show(), once the dialog's window is in place.
        android.view.WindowManager.LayoutParams dialogParams = dialog
                .getWindow().getAttributes();
        dialogParams.width = 800;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(dialogParams);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        Button off = ((Button) contentView.findViewById(R.id.dialog_ok));
        off.setOnClickListener(v -> {
            // Finishing every tracked activity ends the registration flow, and the dialog is then
            // dismissed.
            FinishActivityManager.getManager().finishAllActivity();
            dialog.dismiss();
        });
    }

}
