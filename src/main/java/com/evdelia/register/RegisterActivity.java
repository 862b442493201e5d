/*
 * Drives the registration form. Identity fields arrive as Intent extras and are shown in text
 * views, and the company name is fetched from the server. A photo can be taken and uploaded in
 * PhotoUPActivity, and the submit button sends the registration. Network replies come back through
 * doRequestSuccess and doRequestFall and are told apart by mControlCode. Submission needs a
 * non-empty, valid phone number, a filled company field and the agreement checkbox, checked in
 * that order. A successful registration shows a dialog whose only button finishes every activity
 * registered with FinishActivityManager.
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
import android.view.ViewGroup;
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

import com.evdelia.R;
import com.evdelia.Utils.CheckUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.FinishActivityManager;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.GetQiYeLieBiaoControl;
import com.evdelia.control.RegisterControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeBean;
import com.evdelia.modle.bean.RegisterBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.weidget.ImageViewPlus;

public class RegisterActivity extends BaseActivity {

    private GetQiYeLieBiaoControl control;
    private RegisterControl registercontrol;

    private ImageView back;
    private TextView center_tv, tv_xieyi;
    private EditText etPhone;
    private TextView right_iv, mAuto_et;
    private TextView tvName, tvDrivernumber, tvAddress, tvIdCard, tvGender;
    private ImageViewPlus ivUserimg;

    private CheckBox checkbox;

    /**
     * name, idcard, gender and address are filled in initData and sent by PustRegisterHTTP; token
     * is filled from the PhotoUPActivity result.
     */
    private String name, idcard, gender, address, caron, token;
    private String nation;
    private String drivernumber;
    private String register;
    private String CHEDUI;
    private String zgz;

    private void setimgData(String url) {
        GildeUtils.loadImageViewLoding(this, url, ivUserimg, R.mipmap.touxiangupdate);
    }

    private void getGongsiliebiao(String companyName) {
        control = new GetQiYeLieBiaoControl(this, this);
        control.doRequest(companyName);
    }

    /**
     * Sends the stored identity fields with the trimmed phone number and the gender code, plus the
     * fixed values "0" and "" for the last two parameters.
     */
    private void PustRegisterHTTP() {
        DialLogUtils.showDialog(this, "正在注册...");
        registercontrol = new RegisterControl(this, this);
        registercontrol.setData(name, idcard, etPhone.getText().toString().trim(), getGender(), address, "0", "");
        registercontrol.doRequest();
    }

    /**
     * Maps the GENDER extra to a code: "男" gives "0", "女" gives "1", and any other non-null value
     * gives "2".
     */
    public String getGender() {
        String gerber;
        switch (this.gender) {
            case "男":
                gerber = "0";
                break;
            case "女":
                gerber = "1";
                break;
            default:
                gerber = "2";
                break;
        }
        return gerber;
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(v ->
                finish()
        );
        ivUserimg.setOnClickListener(v -> {
            // PhotoUPActivity answers with result code 1241, which onActivityResult tests for; the
            // request code itself is not compared there.
            startActivityForResult(new Intent(this, PhotoUPActivity.class), 1241);
        });
        right_iv.setOnClickListener(v -> {
            // The field checks run first and the agreement checkbox second; the registration
            // request is sent only when both pass.
            if (!CheckData()) {
                return;
            }
            if (checkbox.isChecked() == false) {
                Toast.makeText(getApplicationContext(), "请阅读用户协议。", Toast.LENGTH_SHORT).show();
                return;
            }
            PustRegisterHTTP();
        });
    }

    /**
     * Returns false at the first failing check, after showing its toast: an empty phone number, a
     * phone number rejected by CheckUtils.validPhoneNum, then an empty company field. The company
     * field stays empty until the company lookup succeeds.
     */
    public Boolean CheckData() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!CheckUtils.validPhoneNum(etPhone.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mAuto_et.getText().toString())) {
            Toast.makeText(getApplicationContext(), "企业信息未获取", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // The activity is registered here so that finishAllActivity in the success dialog closes
        // it together with the other registered activities.
        FinishActivityManager.getManager().addActivity(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);//设置透明
        StatusBarUtil.setStatusBarColor(this, 0xff6DA0F3);//设置顶部颜色
        boolean success = StatusBarUtil.setStatusBarDarkTheme(this, false);
        if (!success) {
            StatusBarUtil.setStatusBarColor(this, 0xff6DA0F3);//设置顶部颜色
        }
        FinishActivityManager.getManager().addActivity(this);
        back = (ImageView) this.findViewById(R.id.back);
        center_tv = (TextView) this.findViewById(R.id.center_tv);
        etPhone = this.findViewById(R.id.et_phone);
        mAuto_et = (TextView) $findViewById(R.id.atv_content);
        tvName = this.findViewById(R.id.tv_name);
        tvDrivernumber = this.findViewById(R.id.tv_drivernumber);
        tvAddress = this.findViewById(R.id.tv_address);
        tvIdCard = this.findViewById(R.id.tv_idCard);
        tvGender = this.findViewById(R.id.tv_gender);
        right_iv = (TextView) this.findViewById(R.id.right_iv);
        ivUserimg = this.findViewById(R.id.iv_userimg);
        right_iv.setVisibility(View.VISIBLE);
        checkbox = this.findViewById(R.id.checkbox);
        tv_xieyi = this.findViewById(R.id.tv_xieyi);
        String text = "我已阅读并同意《用户注册协议》";
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                $startActivity(AgreementActivity.class);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // The link text takes the primary color and drops the usual underline.
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false); } };
        // Indices 7 to 15 cover the bracketed agreement title at the end of the 15-character text,
        // so only that part opens AgreementActivity. LinkMovementMethod is what makes the span
        // react to taps.
        spannableString.setSpan(clickableSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xieyi.setText(spannableString);
    }

    @Override
    protected void initData() {
        center_tv.setText("注册");
        right_iv.setText("提交");
        try {
            Intent intent = getIntent();
            if (intent != null) {
                name = intent.getStringExtra("NAME");
                gender = intent.getStringExtra("GENDER");
                nation = intent.getStringExtra("NATION");
                idcard = intent.getStringExtra("ID");
                address = intent.getStringExtra("ADDRESS");
                drivernumber = intent.getStringExtra("DRIVERNUMBER");
                caron = intent.getStringExtra("CARON");
                // REGISTERED is normalized: only the exact string "1" stays "1", anything else,
                // including a missing extra, becomes "0". The result is saved under the "register"
                // key.
                register = intent.getStringExtra("REGISTERED");
                if ("1".equals(register)) {
                    register = "1";
                } else {
                    register = "0";
                }
                SpUtils.put(this, "register", register);
                tvName.setText(name);
                tvDrivernumber.setText(drivernumber);
                tvAddress.setText(address);
                tvIdCard.setText(idcard);
                tvGender.setText(gender);
                // The company name from GONGSI is trimmed and then looked up. A missing extra
                // makes trim throw, which the catch below logs, so no lookup is made.
                CHEDUI = intent.getStringExtra("GONGSI");
                CHEDUI = CHEDUI.trim();
                getGongsiliebiao(CHEDUI);
            }
        } catch (Exception e) {
            // Any exception in the block is only printed, and fields set before the failing line
            // keep their values.
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1241) {
            token = data.getStringExtra("TOKEN");
            photoPath = data.getStringExtra("IMGPATH");
            // The image address is built by prefixing HttpUrl.BaseURLImg to the relative IMGPATH
            // returned by PhotoUPActivity.
            setimgData(HttpUrl.BaseURLImg + photoPath);
        }
    }

    private String photoPath;

    @Override
    public void doRequestFall(String tag, BaseBean baseBean) {
        // A failed request of either kind re-enables the submit button.
        right_iv.setEnabled(true);
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean baseBean) {
        // Both controls report here, so mControlCode decides the cast. The company lookup fills
        // the company field that CheckData requires, and the text in the registration reply's
        // returnDate is shown in the dialog.
        if (baseBean.mControlCode == BaseBean.ControlCode.GetQiYeLieBiaoControl) {
            GetQiYeBean bean = (GetQiYeBean) baseBean;
            mAuto_et.setText(bean.getReturnDate().getCompanyname());
        }
        if (baseBean.mControlCode == BaseBean.ControlCode.RegisterControl) {
            showDialog(((RegisterBean) baseBean).getReturnDate());
            right_iv.setEnabled(true);
        }
    }

    private void showDialog(String content) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_register_s, null);
        final Dialog dialog = new Dialog(this);
        // The dialog is not cancelable, so the OK button is the only way out of it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
        TextView tvTs = layout.findViewById(R.id.tv_ts);
        tvTs.setText(content);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width of 800 is in pixels, so its on-screen size depends on the device's density;
        // the height wraps the content.
        lp.width = 800;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // The window background is made transparent, so the default dialog background does not
        // show behind the layout.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button dialog_ok = layout.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity registered with FinishActivityManager, this one included,
                // before dismissing the dialog.
                FinishActivityManager.getManager().finishAllActivity();
                dialog.dismiss();
            }
        });
    }

}
