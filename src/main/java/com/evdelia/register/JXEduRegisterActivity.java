/*
 * Collects a new user's phone, name, gender, ID number and household address on a registration
 * form, checks them locally, and submits them through a RegisterControl request. initView binds
 * the views and makes part of the agreement text a link, and setListener wires the back button,
 * photo picker, gender wheel and submit button. On submit, CheckData fills the name, idcard,
 * address and genders fields that PustRegisterHTTP then sends, so it must run first. Results come
 * back through doRequestSuccess or doRequestFall, and a successful registration shows a dialog
 * whose button finishes every activity tracked by FinishActivityManager.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evdelia.R;
import com.evdelia.Utils.CheckUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.FinishActivityManager;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.GetQiYeLieBiaoControl;
import com.evdelia.control.RegisterControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeBean;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.modle.bean.RegisterBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.register.view.WheelViewDialog;
import com.evdelia.weidget.ImageViewPlus;

import java.util.Arrays;

/**
 * 功能描述：注册
 **/

public class JXEduRegisterActivity extends BaseActivity {

    private ImageView back;
    private TextView center_tv;
    private EditText etPhone, tvName, tvDrivernumber, tvAddress, tvIdCard, tvNation;
    /**
     * CheckData sets name, idcard and address from the trimmed inputs right before a submission.
     */
    private String name, idcard, address, zgz, drivernumber, caron;
    private TextView right_iv;
    private CheckBox checkbox;
    private TextView tv_xieyi;
    private ImageViewPlus ivUserimg;
    /**
     * Both come from the PhotoUPActivity result, and photoPath is appended to HttpUrl.BaseURLImg
     * to load the avatar.
     */
    private String token, photoPath;
    /**
     * Compared against the result code in onActivityResult to pick out a returned company.
     */
    private static final int REQUEST_COMPANY = 101;
    private String CodeCITYQY = "", register, nation;
    private GetQiYeLieBiaoControl control;
    private RegisterControl registercontrol;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_register;
    }

    @Override
    protected void initView() {
        // Adding this screen to FinishActivityManager lets the success dialog's button close it
        // along with the others.
        FinishActivityManager.getManager().addActivity(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //设置状态栏主题失败时，重新设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }
        FinishActivityManager.getManager().addActivity(this);
        back = (ImageView) findViewById(R.id.back);
        center_tv = (TextView) findViewById(R.id.center_tv);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvName = (EditText) findViewById(R.id.tv_name);
        tvDrivernumber = (EditText) findViewById(R.id.tv_drivernumber);
        tvAddress = (EditText) findViewById(R.id.tv_address);
        tvIdCard = (EditText) findViewById(R.id.tv_idCard);
        tvNation = (EditText) findViewById(R.id.tv_nation);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        right_iv = (TextView) findViewById(R.id.right_iv);
        ivUserimg = (ImageViewPlus) findViewById(R.id.iv_userimg);
        right_iv.setVisibility(View.VISIBLE);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        // The span set below covers indices 7 up to 15, which are the eight characters of the
        // bracketed agreement title after the seven-character prefix, so only the title is
        // clickable; editing this text means editing those offsets.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户注册协议》");
        //设置文字的单击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                $startActivity(AgreementActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(JXEduRegisterActivity.this, R.color.colorPrimary));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // The caller can prefill the ID number through the "idcardNo" extra, and the user can
        // still edit it before submitting.
        idcardNo = getIntent().getStringExtra("idcardNo");
        tvIdCard.setText(idcardNo);
        //为《用户注册协议》设置点击事件
        spannableString.setSpan(clickableSpan, 7, 7 + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //使文字中的链接可点击
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xieyi.setText(spannableString);
    }

    /**
     * 加载头像
     *
     * @param path 图片地址
     */
    private void setimgData(String path) {

        // Loads the image at the given URL into the round avatar view through GildeUtils, passing
        // the touxiangupdate drawable.
        GildeUtils.loadImageViewLoding(JXEduRegisterActivity.this, path, ivUserimg, R.mipmap.touxiangupdate);
    }

    /**
     * 获取公司列表
     */
    private void getGongsiliebiao(String name) {

        // A new control is built for each call, and its result is delivered to doRequestSuccess
        // under the GetQiYeLieBiaoControl code.
        control = new GetQiYeLieBiaoControl(this, this);
        control.doRequest(name);
    }

    /**
     * 请求注册接口
     */
    private void PustRegisterHTTP() {
        DialLogUtils.showDialog(this, "正在注册...");
        registercontrol = new RegisterControl(this, this);
        // Arguments go in this order: name, ID number, trimmed phone, the "0"/"1" gender code,
        // address, then the fixed values "0" and "".
        registercontrol.setData(name, idcard, etPhone.getText().toString().trim(), genders, address, "0", "");
        registercontrol.doRequest();
    }

    private TextView tvGender;
    private String sex;
    private String[] strs = {"男", "女"};
    private String gender, idcardNo = "";

    //性别;
    String genders;

    /**
     * Maps "男" to "0", "女" to "1" and anything else to "", storing the result in genders as well
     * as returning it. A null sex makes the switch throw, which is caught and returns "" without
     * changing genders; CheckData rejects an empty sex before it gets here.
     */
    public String getGender(String sex) {
        try {
            switch (sex) {
                case "男":
                    genders = "0";
                    break;
                case "女":
                    genders = "1";
                    break;
                default:
                    genders = "";
            }
        } catch (Exception e) {
            return "";
        }
        return genders;
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(v -> finish());
        ivUserimg.setOnClickListener(v -> {
            // The photo screen is opened with code 1241, and onActivityResult recognises its reply
            // by a result code of 1241.
            startActivityForResult(new Intent(JXEduRegisterActivity.this, PhotoUPActivity.class), 1241);
        });
        tvGender.setOnClickListener(v -> {
            // The wheel offers strs, and the picked item is stored in sex, which CheckData later
            // requires.
            WheelViewDialog wheelView = new WheelViewDialog(this, Arrays.asList(strs), obj -> {
                sex = (String) obj;
                tvGender.setText(sex);
            });
            wheelView.show();
        });
        right_iv.setOnClickListener(v -> {
            // A failed check has already shown its own toast, so nothing more happens; a passing
            // form is still sent only while the agreement box is ticked.
            if (CheckData() == false) {
            } else {
                if (checkbox.isChecked()) {
                    //开始注册
                    PustRegisterHTTP();
                } else {
                    Toast.makeText(getApplicationContext(), "请阅读用户协议。", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks, in order, an empty phone, the phone format via CheckUtils, the name, the gender, the
     * ID number and the address, and stops at the first failure with a toast and false. For
     * example, a valid phone with a name of only spaces trims to empty, shows "请填写姓名" and returns
     * before the gender is looked at. It also stores the trimmed values used by PustRegisterHTTP,
     * and the ID number is only checked for being non-empty.
     */
    public Boolean CheckData() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入手机号码。", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!CheckUtils.validPhoneNum(etPhone.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        name = tvName.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getApplicationContext(), "请填写姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(sex)) {
            Toast.makeText(getApplicationContext(), "请选择性别", Toast.LENGTH_SHORT).show();
            return false;
        }
        gender = getGender(sex);

        idcard = tvIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idcard)) {
            Toast.makeText(getApplicationContext(), "请填写身份证号。", Toast.LENGTH_SHORT).show();
            return false;
        }
        address = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(getApplicationContext(), "请填写户口地址。", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {

        center_tv.setText("注册");
        right_iv.setText("提交");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo screen returns a TOKEN and an IMGPATH; an IMGPATH of "a.jpg" loads
        // HttpUrl.BaseURLImg + "a.jpg" into the avatar.
        if (resultCode == 1241) {
            token = data.getStringExtra("TOKEN");
            photoPath = data.getStringExtra("IMGPATH");
            setimgData(HttpUrl.BaseURLImg + photoPath);
        }
        if (resultCode == REQUEST_COMPANY) {
            // A company result is read only when the intent carries extras, and the "Company"
            // extra is cast to GetQiYeLieBiaoBean.ReturnDateBean.
            if (data != null && data.getExtras() != null) {
                GetQiYeLieBiaoBean.ReturnDateBean date = (GetQiYeLieBiaoBean.ReturnDateBean) data.getSerializableExtra("Company");
            }
        }
    }


    @Override
    public void doRequestSuccess(String tag, BaseBean baseBean) {
        if (baseBean.mControlCode == BaseBean.ControlCode.GetQiYeLieBiaoControl) {
            GetQiYeBean returnDate = (GetQiYeBean) baseBean;
        }
        if (baseBean.mControlCode == BaseBean.ControlCode.RegisterControl) {
            RegisterBean returnDate = (RegisterBean) baseBean;
            showDialog(returnDate.getReturnDate());
            right_iv.setEnabled(true);
        }

    }

    @Override
    public void doRequestFall(String tag, BaseBean baseBean) {
        // Any failed request enables the submit button again so the user can retry.
        right_iv.setEnabled(true);
    }

    /**
     * Builds a dialog that can't be cancelled and has no title, with the message s. Width is set
     * to 800 pixels and height wraps content, and the window background is made transparent so
     * only the inflated layout shows. The window attributes are set after show().
     */
    private void showDialog(String s) {
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_register_s, null);
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
        TextView tv_ts = layout.findViewById(R.id.tv_ts);
        tv_ts.setText(s);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = 800;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button button = layout.findViewById(R.id.dialog_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes every activity registered with FinishActivityManager, this one included
                // since initView added it, and then dismisses the dialog.
                FinishActivityManager.getManager().finishAllActivity();
                dialog.dismiss();
            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }


}
