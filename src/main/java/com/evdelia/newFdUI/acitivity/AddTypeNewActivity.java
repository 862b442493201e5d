/*
 * Collects a company or region, and for some trades a plate number, person type and signature,
 * then submits a new record through PostPerfectControl. initView reads four int extras and a
 * comtype string and shows or hides the plate, person type and signature rows from
 * professionCategory, groupProfessionId, childProfessionId and employmentType. The company field
 * opens SelectDialogFragment, whose callback with flag 1 fills CompanyId, and the signature row
 * starts SignatureActivity, whose returned file onActivityResult decodes. On finish, checkInfo
 * validates only the visible rows; with the signature row shown the image is uploaded as Base64
 * first and AddInfo runs once a URL comes back, otherwise AddInfo runs at once. A successful
 * submit shows a popup whose confirm button finishes the activity.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.R;
import com.evdelia.Utils.Base64Utils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.PostPerfectControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.modle.bean.ImgUpBean;
import com.evdelia.modle.bean.InfoBean;
import com.evdelia.newFdUI.apiService.BeanCallback;
import com.evdelia.newFdUI.apiService.UploadImageModel;
import com.evdelia.newFdUI.utils.LoginStateUtils;
import com.evdelia.weidget.CommonPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 有企业
 */
public class AddTypeNewActivity extends BaseActivity {

    /**
     * Created anew on each AddInfo call with this activity as its callback, so results come back
     * to doRequestSuccess and doRequestFall.
     */
    private PostPerfectControl perfectcontrol;
    //公司ID
    private String CompanyId = "";
    //公司名称
    private String companyName = "";

    //类型
    private int employmentType = 0;
    //子专业
    private int childProfessionId = 0;
    //大团队
    private int groupProfessionId = 0;

    //企业 / 所属地
    private TextView tv_cityqy;
    //工种
    private int professionCategory = 0;

    //新增资格证号码
    private EditText tvZGZ;
    //完成按钮
    private Button bt_addinfo;
    // 主布局
    private RelativeLayout Rl_Main;

    /**
     * Kept so the selection callback can dismiss the fragment it came from.
     */
    private SelectDialogFragment sDialogF;
    //系统弹窗
    private CommonPopupWindow popupWindow = null;

    /**
     * Hidden by initView in every branch, so the certificate text field cannot be seen or filled.
     */
    private LinearLayout ll_num;
    // 列表数据
    private List<GetQiYeLieBiaoBean.ReturnDateBean> gongsilist;

    //日期格式
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    //人员类型
    private RadioGroup tv_rylx_rg;
    /**
     * Checking them sets ryName to "安全员" or "责任人", which getRYTYPE turns into "4" or "5".
     */
    private RadioButton tv_rylx_bt_1, tv_rylx_bt_2;
    //团队
    private String GroupCode = "0";
    private LinearLayout ll_showrylx, ll_showcityqy, ll_chepai_lv;

    private EditText tv_chepai;
    /**
     * Read from tv_chepai only inside checkInfo while the plate row is visible; otherwise it stays
     * "" and is sent that way.
     */
    private String chePaiNo = "";
    /**
     * Replaced in AddInfo before each submit by the stored "register" value from SpUtils.
     */
    private String register = "1";
    private TextView tvQytitle;
    /**
     * ryName is set by the radio group; ryType only serves the check in checkInfo, while AddInfo
     * maps ryName again.
     */
    private String ryType = "", ryName = "";

    //新增签名
    private LinearLayout layout_signature;
    /**
     * Request code whose result carries a serialized company under the "Company" extra.
     */
    private static final int REQUEST_COMPANY = 101;
    private TextView tv_signature;
    /**
     * Path returned by SignatureActivity under "newFilePath"; UpImageUploadBody reads this file as
     * Base64.
     */
    private String filePath;
    /**
     * Non-null only after a signature file has been decoded; checkInfo requires it while the
     * signature row is visible.
     */
    private Bitmap imageSignatureBitmap = null;
    //上传图片地址
    private String imgSignatureUrl = null;
    /**
     * Set from a string extra, so it is null when the extra is absent; only "999" hides the
     * signature row for professionCategory 3.
     */
    private String comtype = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addnewtype;
    }

    @Override
    protected void initData() {
        gongsilist = new ArrayList<>();


    }

    @Override
    protected void initView() {

        if (!LoginStateUtils.getInstance().GetLoginState(this)) {
            ShowToast.showToast(this, "未登录，请先登录");
            finish();
        }

        Intent intent = getIntent();
        if (intent != null) {
            // id
            employmentType = intent.getIntExtra("employmentType", 0);
            // 子专业ID
            childProfessionId = intent.getIntExtra("childProfessionId", 0);
            // 专业ID
            professionCategory = intent.getIntExtra("professionCategory", 0);
            // 大团队ID
            groupProfessionId = intent.getIntExtra("groupProfessionId", 0);
            this.comtype = getIntent().getStringExtra("comtype");
        }

        // set status bar status
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xff6DA0F3);
        }
        // 设置标题栏
        setBack_iv();
        setCent_tv("请完善相关信息");

        layout_signature = findViewById(R.id.layout_signature);
        // Shown here, but the professionCategory test below sets the final visibility.
        layout_signature.setVisibility(View.VISIBLE);
        tv_signature = findViewById(R.id.tv_signature);
        layout_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddTypeNewActivity.this, SignatureActivity.class);
                intent.putExtra("isFlag", 1);
                // Request code 10000 is matched in onActivityResult to pick up the saved signature
                // file.
                startActivityForResult(intent, 10000);
            }
        });

        if (professionCategory == 3) {
            // Example: professionCategory 3 with comtype null, "" or "12" shows the row, and "999"
            // hides it; any other category hides it.
            if (comtype == null || comtype.equals("") || !comtype.equals("999")) {
                layout_signature.setVisibility(View.VISIBLE);
            } else {
                layout_signature.setVisibility(View.GONE);
            }
        } else {
            layout_signature.setVisibility(View.GONE);
        }

        ll_chepai_lv = findViewById(R.id.ll_chepai_lv);
        ll_chepai_lv.setVisibility(View.GONE);
        //车牌
        tv_chepai = findViewById(R.id.tv_chepai);

        tv_cityqy = findViewById(R.id.tv_cityqy);
        // 人员类型
        ll_showrylx = findViewById(R.id.ll_showrylx);
        Rl_Main = findViewById(R.id.rl_main);
        //完成按钮
        bt_addinfo = findViewById(R.id.bt_addinfo);

        tvQytitle = findViewById(R.id.tv_qytitle);
        // 资格证号码
        tvZGZ = findViewById(R.id.tv_zgzh);
        ll_num = findViewById(R.id.ll_num);
        ll_num.setVisibility(View.GONE);
        // 企业列表
        ll_showcityqy = findViewById(R.id.ll_showcityqy);
        //安全员
        tv_rylx_bt_1 = findViewById(R.id.tv_rylx_bt_1);
        //责任人
        tv_rylx_bt_2 = findViewById(R.id.tv_rylx_bt_2);
        tv_rylx_rg = findViewById(R.id.tv_rylx_rg);
        tv_rylx_rg.setOnCheckedChangeListener((group, checkedId) ->
        {

            if (tv_rylx_bt_1.getId() == checkedId) {
                ryName = "安全员";
            }
            if (tv_rylx_bt_2.getId() == checkedId) {
                ryName = "责任人";
            }
        });

        // The plate row shows only for groupProfessionId 5 with childProfessionId 10.
        if (groupProfessionId == 5) {
            if (childProfessionId == 10) {
                ll_chepai_lv.setVisibility(View.VISIBLE);
            } else {
                ll_chepai_lv.setVisibility(View.GONE);
            }
        } else {
            ll_chepai_lv.setVisibility(View.GONE);
        }
        // Group 41 shows the person type picker and labels the field as a company to pick; every
        // other group hides the picker and labels it as a location.
        if (groupProfessionId == 41) {
            ll_num.setVisibility(View.GONE);
            ll_showrylx.setVisibility(View.VISIBLE);
            tvQytitle.setText("企业：");
            tv_cityqy.setHint("请选择企业");
        } else {
            ll_num.setVisibility(View.GONE);
            ll_showrylx.setVisibility(View.GONE);
            tvQytitle.setText("所属：");
            tv_cityqy.setHint("请选择所属地");
        }

        // Runs last, so employmentType 0 overrides both blocks above: plate and person rows
        // hidden, the label changed and the hint cleared.
        if (employmentType == 0) {
            ll_chepai_lv.setVisibility(View.GONE);
            ll_num.setVisibility(View.GONE);
            ll_showrylx.setVisibility(View.GONE);
            tvQytitle.setText("选择地区");
            tv_cityqy.setHint("");
        }

    }


    /**
     * 新增过程
     */
    private void AddInfo() {
        DialLogUtils.showDialog(this, "新增数据中...");
        // The stored value replaces the field; a missing or empty value, or the text "null", falls
        // back to "1".
        String registertemp = (String) SpUtils.get(this, "register", "1");
        if (registertemp == null || registertemp.length() == 0 || registertemp.equals("") || registertemp.equals("null")) {
            this.register = "1";
        } else {
            this.register = registertemp;
        }
        perfectcontrol = new PostPerfectControl(this, this);
        // GroupCode stays "0" and the person type is "4", "5" or "" from ryName; chePaiNo stays ""
        // and imgSignatureUrl null when their rows were hidden.
        perfectcontrol.doRequestType(CompanyId, childProfessionId + "", GroupCode, getRYTYPE(ryName), employmentType + "", tv_cityqy.getText().toString().trim(), professionCategory + "", df.format(new Date()), register, tvZGZ.getText().toString().trim(), chePaiNo, imgSignatureUrl);
    }

    // 人员类型名称转类型代码
    private String getRYTYPE(String ryName) {
        // Any other name, including "" when nothing was picked, maps to "".
        String rytype = "";
        if ("安全员".equals(ryName)) {
            rytype = "4";
        } else if ("责任人".equals(ryName)) {
            rytype = "5";
        }
        return rytype;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 验证是不是填写正确
     *
     * @return
     */
    private boolean checkInfo() {
        // Checks follow the row visibility set in initView, so hidden rows are never validated;
        // for example group 5 with child 10 and employmentType other than 0 requires a plate.
        if (ll_chepai_lv.getVisibility() == View.VISIBLE) {
            chePaiNo = tv_chepai.getText().toString().trim();
            if (TextUtils.isEmpty(chePaiNo)) {
                Toast.makeText(this, "请输入车牌", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (ll_showrylx.getVisibility() == View.VISIBLE) {
            ryType = getRYTYPE(ryName);
            if (ryType.isEmpty()) {
                Toast.makeText(this, "请选择人员类型", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // CompanyId is filled by the dialog callback or by a REQUEST_COMPANY result.
        if (CompanyId.isEmpty()) {
            Toast.makeText(this, "请填写正确的企业信息", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only a shown signature row needs a decoded signature. This matches widgetClick, which
        // uploads the signature before submitting in that case.
        if (layout_signature.getVisibility() == View.VISIBLE) {
            if (imageSignatureBitmap == null) {
                Toast.makeText(getApplicationContext(), "请签名！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }


    @Override
    protected void setListener() {
        bt_addinfo.setOnClickListener(this);
        tv_cityqy.setOnClickListener(this);
        ll_showcityqy.setOnClickListener(v -> {
        });
    }

    /**
     * filePath must already hold the file from onActivityResult; checkInfo has confirmed a decoded
     * bitmap before this runs. Both callbacks post their work with runOnUiThread before touching
     * the dialog or toasts.
     */
    public void UpImageUploadBody() {
        DialLogUtils.showDialog(this, "请稍后...");
        String base64Image = Base64Utils.ImageToBase64ByLocal(filePath);
        UploadImageModel model = new UploadImageModel();
        model.imageUploadBody(this, base64Image, new BeanCallback<ImgUpBean>() {
            @Override
            public void onError(String errorMsg) {
                AddTypeNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error the message is shown and nothing is submitted, so tapping
                        // finish again repeats the upload.
                        DialLogUtils.closeDialog();
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess(ImgUpBean mBaseBean) {
                AddTypeNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialLogUtils.closeDialog();
                        // Any returnCode other than 1 closes the dialog and shows the server's message.
                        if (mBaseBean.returnCode == 1) {

                            // A null URL stops here with the sign prompt, so AddInfo never runs
                            // without an uploaded image.
                            imgSignatureUrl = mBaseBean.returnDate.imgUrl;
                            if (imgSignatureUrl == null) {
                                Toast.makeText(getApplicationContext(), "请签名！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            AddInfo();
                        } else {
                            Toast.makeText(getApplicationContext(), mBaseBean.returnMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v == bt_addinfo) {
            // 点击完成
            if (checkInfo()) {
                // 需要签名时先上传签名图片
                if (layout_signature.getVisibility() == View.VISIBLE) {
                    // With a signature, AddInfo runs only after the upload returns a non-null URL.
                    // It is never called directly here.
                    UpImageUploadBody();
                } else {
                    AddInfo();
                }
            }
        } else if (v == tv_cityqy) {
            // 选择企业 / 所属地
            sDialogF = new SelectDialogFragment();
            Bundle b = new Bundle();
            b.putString("GroupCode", GroupCode);
            b.putString("IndustryType", professionCategory + "");
            sDialogF.setArguments(b);
            sDialogF.show(getSupportFragmentManager(), "ceshi");
            sDialogF.setOnDateInputListener(new SelectDialogFragment.OnSelectInputListener() {

                @Override
                public void getDate(String aera, String titletop, int flag) {
                    if (flag == 1) {
                        CompanyId = aera;

                        companyName = titletop;
                        tv_cityqy.setText(companyName);
                    }
                    sDialogF.dismiss();
                }
            });

        }
    }

    @Override
    public void doRequestFall(String requestType, BaseBean bean) {
        // Only the progress dialog is closed; the form keeps its values for another try.
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String requestType, BaseBean bean) {

        try {
            // closeDialog is wrapped so an exception there cannot stop the result handling below.
            DialLogUtils.closeDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A successful submit stores the uploaded signature's URL under "signaturephoto" before
        // showing the result popup.
        if (bean.mControlCode == BaseBean.ControlCode.PostPerfectControl) {
            InfoBean bean1 = (InfoBean) bean;
            //签名
            if (imageSignatureBitmap != null) {
                SpUtils.put(this, "signaturephoto", imgSignatureUrl);
            }
            OK_Info(bean1.returnDate);
        }

        // An upload result arriving through the control path gets the same null-URL guard as
        // UpImageUploadBody before AddInfo runs.
        if (bean.mControlCode == BaseBean.ControlCode.UpImageUploadControl) {
            imgSignatureUrl = ((ImgUpBean) bean).returnDate.imgUrl;
            if (imgSignatureUrl == null) {
                Toast.makeText(getApplicationContext(), "请签名！", Toast.LENGTH_SHORT).show();
                return;
            }
            AddInfo();
        }

    }

    private void OK_Info(String msg) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The popup is two thirds of the default display width (1080 px gives 720 px) and wraps
        // its content in height.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.exitapp_xml)

                .setWidthAndHeight(wm.getDefaultDisplay().getWidth() * 2 / 3
                        , ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)// 0.0:全透明 1.0:不透明
                .setViewOnclickListener((view, layoutResId) ->
                {
                    TextView tv_yes = view.findViewById(R.id.exit_tv_yes);
                    tv_yes.setText("确定");

                    TextView tv_title = view.findViewById(R.id.exit_app_title);
                    tv_title.setText(msg);
                    // Confirming clears popupWindow and finishes the activity; the cancel view
                    // below is hidden, so this is the only button offered.
                    tv_yes.setOnClickListener(v -> {
                        popupWindow.dismiss();
                        popupWindow = null;
                        finish();
                    });
                    TextView tv_no = view.findViewById(R.id.no_exit_no);
                    tv_no.setOnClickListener(v -> popupWindow.dismiss());
                    tv_no.setVisibility(View.GONE);
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(Rl_Main, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the started activity sets no result, and then both branches are
        // skipped.
        if (requestCode == REQUEST_COMPANY && data != null) {
            GetQiYeLieBiaoBean.ReturnDateBean bean = (GetQiYeLieBiaoBean.ReturnDateBean) data.getSerializableExtra("Company");
            tv_cityqy.setText(bean.getCompanyName());
            this.CompanyId = bean.getId();
        }
        //新增签名
        if (requestCode == 10000 && data != null) {
            // An empty or missing path leaves filePath and the bitmap as they were and only
            // changes the label, so checkInfo still blocks if no file was decoded before.
            if (!TextUtils.isEmpty(data.getStringExtra("newFilePath"))) {
                filePath = data.getStringExtra("newFilePath");
                // Sample size 2 decodes at half width and half height, a quarter of the pixels;
                // for example 800x400 becomes 400x200.
                imageSignatureBitmap = BitmapFactory.decodeFile(filePath, getBitmapOption(2));
                tv_signature.setText("已签名");
            } else {
                tv_signature.setText("已点击签名");
            }
        }
    }

    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // The value is passed straight through, and BitmapFactory treats values below 1 as 1.
        options.inSampleSize = inSampleSize;
        return options;
    }
}
