/*
 * Runs a form screen whose visible rows and required fields depend on the INDUSTRYTYPE string read
 * from the launching intent. Tapping a row starts a request through a control object, and the
 * reply comes back in doRequestSuccess, which chooses a branch by mControlCode and opens a
 * WheelViewDialog. The chosen id goes into one of the shared string fields Code, CodeCITY, CodeJG,
 * CodeCITYQY and IndustryId. Order matters: a province must be picked before cities or issuing
 * organs can be fetched, a city before its companies, and a new province or city clears the ids
 * that depend on it. On submit, checkInfo validates the fields for the current type, AddInfo posts
 * them, and OK_Info shows the returned text in a popup that closes the screen on confirm.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.adapter.SearchAdapter;
import com.evdelia.control.GetCityControl;
import com.evdelia.control.GetCompanyControl;
import com.evdelia.control.GetOrganControl;
import com.evdelia.control.GetQiYeLieBiaoNewControl;
import com.evdelia.control.GetShengFenControl;
import com.evdelia.control.PostPerfectControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.modle.bean.InfoBean;
import com.evdelia.modle.bean.ShengFenBean;
import com.evdelia.modle.bean.ShengFenItemBean;
import com.evdelia.register.view.WheelViewDialog;
import com.evdelia.weidget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebViewActivity extends BaseActivity {

    /**
     * Each request method creates a fresh control and stores it here; replies are told apart in
     * doRequestSuccess by mControlCode, not by which field made the request.
     */
    private GetShengFenControl controls;
    private GetOrganControl controlss;
    private GetCityControl controlcity;
    private GetCompanyControl controlcityqy;
    private PostPerfectControl perfectcontrol;
    private LinearLayout ll_show_enterprise;
    private RadioGroup radioGroup;
    private RadioButton rb_enterprice, rb_personality;
    private TextView tv_personality;
    private LinearLayout ll_showcity, ll_showcityqy, ll_showhylx, ll_showprovince, ll_showfzjg, ll_showaqqy;
    private TextView tv_suoshousf, tv_fzjg, tv_city, tv_cityqy, tv_hylx;
    private Button bt_addinfo;
    /**
     * Empty means not chosen yet. The province picker sets it and, in the same step, clears
     * CodeJG, CodeCITY and CodeCITYQY so nothing from a previous province remains.
     */
    private String Code = "";//省份代码
    /**
     * Decides which rows initData hides, which checks checkInfo runs, and which number range the
     * industry picker writes to IndustryId.
     */
    private String IndustryType = "";//判断类型
    private String IndustryId = "";//行业ID
    private String CodeJG = "";//发证机关id
    private String CodeCITY = "";//城市id
    private String CodeCITYQY = "";//城市企业id
    private AutoCompleteTextView tv_aqqy;
    private GetQiYeLieBiaoNewControl control;
    /**
     * Filled only for type 9 from the company-list reply, so that getboolean can turn a typed
     * company name back into its id.
     */
    private List<GetQiYeLieBiaoBean.ReturnDateBean> gongsilist;
    private RelativeLayout rl_main;
    /**
     * Kept as a field so the button lambdas built inside OK_Info can dismiss the same popup.
     */
    CommonPopupWindow popupWindow = null;

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);

        // If the dark status-bar theme cannot be applied, the status bar colour is set again so it
        // still matches the header.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }
        setBack_iv();
        setCent_tv("请完善相关信息");
        // initData and setListener use these references, so the lookups must run before either of
        // them.
        ll_show_enterprise = (LinearLayout) findViewById(R.id.ll_show_enterprise);
        radioGroup = (RadioGroup) findViewById(R.id.rg_type);
        rb_personality = (RadioButton) findViewById(R.id.rb_personality);
        rb_enterprice = (RadioButton) findViewById(R.id.rb_enterprice);
        tv_personality = (TextView) findViewById(R.id.tv_personality);
        ll_showcity = (LinearLayout) findViewById(R.id.ll_showcity);
        ll_showcityqy = (LinearLayout) findViewById(R.id.ll_showcityqy);
        ll_showhylx = (LinearLayout) findViewById(R.id.ll_showhylx);
        ll_showprovince = (LinearLayout) findViewById(R.id.ll_showprovince);
        ll_showfzjg = (LinearLayout) findViewById(R.id.ll_showfzjg);
        tv_suoshousf = (TextView) findViewById(R.id.tv_suoshousf);
        ll_showaqqy = (LinearLayout) findViewById(R.id.ll_showaqqy);
        tv_fzjg = (TextView) findViewById(R.id.tv_fzjg);
        tv_aqqy = (AutoCompleteTextView) findViewById(R.id.tv_aqqy);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_cityqy = (TextView) findViewById(R.id.tv_cityqy);
        tv_hylx = (TextView) findViewById(R.id.tv_hylx);
        bt_addinfo = (Button) findViewById(R.id.bt_addinfo);

    }

    /**
     * 获取安全企业列表
     */
    private void getGongsiliebiao(String companyname) {
        // Callers always pass an empty name, so the reply holds whatever list the control returns
        // for an empty query.
        control = new GetQiYeLieBiaoNewControl(this, this);
        control.doRequest(companyname);
    }

    /**
     * 获取发证机关
     */
    private void GetOrgan(String codeID) {
        controlss = new GetOrganControl(this, this);
        controlss.doRequest(codeID);
    }

    /**
     * 获取所有省份
     */
    private void getShengFEN() {
        // The reply goes to the GetShengFenControl branch of doRequestSuccess, which shows the
        // province picker.
        controls = new GetShengFenControl(this, this);
        controls.doRequest("", "");
    }

    /**
     * 获取城市
     */
    private void GetCity(String codeid) {
        // The reply is handled by the GetCityControl branch, which requires at least one city
        // before it shows a picker.
        controlcity = new GetCityControl(this, this);
        controlcity.doRequest(codeid);
    }

    /**
     * 获取企业
     */
    private void GetCompany(String codeid) {
        controlcityqy = new GetCompanyControl(this, this);
        controlcityqy.doRequest(codeid);
    }

    /**
     * 新增类型信息
     */
    private void AddInfo() {
        // The progress dialog stays open until doRequestFall or the PostPerfectControl branch of
        // doRequestSuccess closes it.
        DialLogUtils.showDialog(this, "新增数据中...");
        perfectcontrol = new PostPerfectControl(this, this);
        // Arguments go in this order: company id, industry id, province, city, issuing organ.
        // Fields the current type never fills are sent as empty strings.
        perfectcontrol.doRequest(CodeCITYQY, IndustryId, Code, CodeCITY, CodeJG);
    }

    /**
     * Checks the fields in a fixed order, toasts about the first missing one and returns false.
     * For example, type "4" with Code set and CodeCITY empty shows the city toast and returns
     * false before the company is checked.
     */
    private boolean checkInfo() {
        if (IndustryType.equals("9")) {

            // For type 9 the company is typed, not picked, so the typed name is matched here to
            // set CodeCITYQY before the checks below read it. With no match, CodeCITYQY is cleared
            // and the user is asked to choose a company.
            if (!getboolean(tv_aqqy.getText().toString().trim())) {
                CodeCITYQY = "";
                Toast.makeText(getApplicationContext(), "请选择企业。", Toast.LENGTH_SHORT).show();
                return false;
            }

        }

        // Type 5 needs only a company, because initData hides every other row for that type.
        if (IndustryType.equals("5")) {
            if (TextUtils.isEmpty(CodeCITYQY)) {
                Toast.makeText(getApplicationContext(), "请选择企业信息。", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (IndustryType.equals("4")) {
            if (TextUtils.isEmpty(Code)) {
                Toast.makeText(getApplicationContext(), "请选择省份。", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(CodeCITY)) {
                Toast.makeText(getApplicationContext(), "请选择城市。", Toast.LENGTH_SHORT).show();
                return false;
            }
            if ("企业".equals(tv_personality.getText().toString())) {
                if (TextUtils.isEmpty(CodeCITYQY)) {
                    Toast.makeText(getApplicationContext(), "请选择企业。", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }else if (IndustryType.equals("9")){
            if (TextUtils.isEmpty(IndustryId)) {
                Toast.makeText(getApplicationContext(), "请选择行业。", Toast.LENGTH_SHORT).show();
                return false;
            }
            if ("企业".equals(tv_personality.getText().toString())) {
                if (TextUtils.isEmpty(CodeCITYQY)) {
                    Toast.makeText(getApplicationContext(), "请选择企业。", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            if (TextUtils.isEmpty(Code)) {
                Toast.makeText(getApplicationContext(), "请选择省份。", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(CodeJG)) {
                Toast.makeText(getApplicationContext(), "请选择发证机关。", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(IndustryId)) {
                Toast.makeText(getApplicationContext(), "请选择行业。", Toast.LENGTH_SHORT).show();
                return false;
            }


        }
        return true;
    }

    @Override
    protected void initData() {
        // Created before any request goes out, so a type-9 reply can append to it.
        gongsilist = new ArrayList<>();
        Intent intent = getIntent();//获取传入的类型
        if (intent != null) {
            IndustryType = intent.getStringExtra("INDUSTRYTYPE");
        }
        ll_showcityqy.setVisibility(View.GONE);
        // The default "1" is the same value the industry picker gives "货运" for non-9 types. Type 9
        // overrides it below with "7", its own value for "货运", so the default already matches the
        // first choice.
        IndustryId = "1";//行业ID默认是1
        // Type 5 shows only the company row. Tapping it loads the full company list instead of
        // companies for one city.
        if (IndustryType.equals("5")) {
            ll_showcity.setVisibility(View.GONE);
            ll_showprovince.setVisibility(View.GONE);
            ll_showfzjg.setVisibility(View.GONE);
            ll_showhylx.setVisibility(View.GONE);

            ll_showcityqy.setVisibility(View.VISIBLE);
            ll_show_enterprise.setVisibility(View.GONE);
        } else if (IndustryType.equals("4")) {
            ll_showfzjg.setVisibility(View.GONE);
            ll_showhylx.setVisibility(View.GONE);
        } else if (IndustryType.equals("9")){
            IndustryId = "7";
            // Type 9 loads the company list at startup so the autocomplete field has suggestions
            // before the user types.
            getGongsiliebiao("");
            ll_showprovince.setVisibility(View.GONE);
            ll_showcity.setVisibility(View.GONE);
            ll_showfzjg.setVisibility(View.GONE);
            ll_show_enterprise.setVisibility(View.GONE);
            ll_showcityqy.setVisibility(View.GONE);
            ll_showaqqy.setVisibility(View.VISIBLE);
        } else {
            ll_showcity.setVisibility(View.GONE);
            ll_showcityqy.setVisibility(View.GONE);
            ll_show_enterprise.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        tv_suoshousf.setOnClickListener(this);
        tv_fzjg.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_cityqy.setOnClickListener(this);
        bt_addinfo.setOnClickListener(this);
        ll_showhylx.setOnClickListener(this);
        tv_personality.setOnClickListener(this);
        tv_personality.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            selectRadioBtn();
        });
    }

    private void selectRadioBtn() {
        RadioButton rdbtn = findViewById(radioGroup.getCheckedRadioButtonId());
    }

    @Override
    public void widgetClick(View v) {
        if (v == tv_personality) {
            List<String> names = Arrays.asList("个人", "企业");
            // Choosing "个人" hides the company row and clears both CodeCITYQY and its text, so
            // checkInfo and AddInfo do not pick up a company chosen earlier.
            WheelViewDialog<String> wheelViewDialog = new WheelViewDialog<>(this, names, data -> {
                tv_personality.setText((String) data);
                if (data.equals("企业")) {
                    ll_showcityqy.setVisibility(View.VISIBLE);
                } else {
                    ll_showcityqy.setVisibility(View.GONE);
                    CodeCITYQY = "";
                    tv_cityqy.setText("");
                }
            });
            wheelViewDialog.show();
        } else if (v == ll_showhylx) {
            // Type 9 maps the three choices to "7", "8" and "9", and every other type maps them to
            // "1", "2" and "3". For example, "客运" under type 4 sets IndustryId to "2".
            List<String> huoyun = Arrays.asList("货运", "客运", "危运");
            WheelViewDialog<String> wheelHylx = new WheelViewDialog<>(this, huoyun, data -> {
                tv_hylx.setText((String) data);
                if ("货运".equals(data)) {
                    if (IndustryType.equals("9")) {
                        IndustryId = "7";
                    } else {
                        IndustryId = "1";
                    }
                } else if ("客运".equals(data)) {
                    if (IndustryType.equals("9")) {
                        IndustryId = "8";
                    } else {
                        IndustryId = "2";
                    }
                } else {
                    if (IndustryType.equals("9")) {
                        IndustryId = "9";
                    } else {
                        IndustryId = "3";
                    }
                }
            });
            wheelHylx.show();
        } else if (v == bt_addinfo) {
            // The request is sent only after validation passes. The log line below runs whether or
            // not it passes.
            if (checkInfo()) {
                AddInfo();
            }
            Log.d("------>", "CodeCITYQY---->" + CodeCITYQY + "  IndustryId--->" + IndustryId + "  Code--->" + Code + " CodeCITY-->" + CodeCITY + "  CodeJG--->" + CodeJG);
        } else if (v == tv_suoshousf) {
            getShengFEN();
        } else if (v == tv_fzjg) {
            // Issuing organs are fetched per province, so this needs Code to be set first.
            if (!TextUtils.isEmpty(Code)) {
                GetOrgan(Code);
            } else {
                Toast.makeText(getApplicationContext(), "请选择发证省份。", Toast.LENGTH_SHORT).show();
            }
        } else if (v == tv_city) {
            if (!TextUtils.isEmpty(Code)) {
                GetCity(Code);
            } else {
                Toast.makeText(getApplicationContext(), "请选择省份。", Toast.LENGTH_SHORT).show();
            }
        } else if (v == tv_cityqy) {
            // Types other than 5 fetch companies for the chosen city. Type 5 has no city row, so
            // it fetches the whole list through getGongsiliebiao instead.
            if (!IndustryType.equals("5")) {
                if (!TextUtils.isEmpty(CodeCITY)) {
                    GetCompany(CodeCITY);
                } else {
                    Toast.makeText(getApplicationContext(), "请选择城市。", Toast.LENGTH_SHORT).show();
                }
            } else {
                getGongsiliebiao("");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addtype;
    }

    @Override
    public void doRequestFall(String requestTag, BaseBean baseBean) {
        // A failed request only closes the progress dialog; no message is shown, and the fields
        // stay as they were.
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String requestTag, BaseBean baseBean) {
        // The city, company, province and issuing-organ replies all arrive as ShengFenBean, and
        // only mControlCode tells them apart.
        if (baseBean.mControlCode == BaseBean.ControlCode.GetCityControl) {
            ShengFenBean shengFenBean = (ShengFenBean) baseBean;
            List<ShengFenItemBean> sengfen = shengFenBean.getReturnDate();
            if (sengfen.size() > 0) {
                WheelViewDialog<ShengFenItemBean> wheelViewLanguage = new WheelViewDialog<>(this, sengfen, dates -> {
                    ShengFenItemBean sfdt = (ShengFenItemBean) dates;
                    tv_city.setText(sfdt.getName());
                    CodeCITY = sfdt.getId();
                    // Companies are fetched per city, so picking a new city drops any company
                    // picked for the old one.
                    CodeCITYQY = "";
                    tv_cityqy.setText("");
                });
                wheelViewLanguage.show();
            } else {
                Toast.makeText(getApplicationContext(), "该省份未获取城市信息。", Toast.LENGTH_SHORT).show();
            }
        } else if (baseBean.mControlCode == BaseBean.ControlCode.GetCompanyControl) {
            ShengFenBean shengFenBean3 = (ShengFenBean) baseBean;
            List<ShengFenItemBean> sengfen3 = shengFenBean3.getReturnDate();
            if (sengfen3.size() > 0) {
                WheelViewDialog<ShengFenItemBean> wheelViewLanguage = new WheelViewDialog<>(this, sengfen3, dates -> {
                    ShengFenItemBean sfdt = (ShengFenItemBean) dates;
                    tv_cityqy.setText(sfdt.getName());
                    CodeCITYQY = sfdt.getId();
                });
                wheelViewLanguage.show();
            } else {
                Toast.makeText(getApplicationContext(), "该城市未获取到企业信息。", Toast.LENGTH_SHORT).show();
            }

        } else if (baseBean.mControlCode == BaseBean.ControlCode.GetQiYeLieBiaoNewControl) {

            GetQiYeLieBiaoBean getQiYeLieBiaoBean = (GetQiYeLieBiaoBean) baseBean;
            List<GetQiYeLieBiaoBean.ReturnDateBean> sengfen1 = getQiYeLieBiaoBean.returnDate;

            // Types other than 9 pick a company from a wheel dialog. Type 9 instead feeds the
            // names to the autocomplete field, and its id is resolved later by getboolean.
            if (sengfen1.size() > 0 && !IndustryType.equals("9")) {
                WheelViewDialog<GetQiYeLieBiaoBean.ReturnDateBean> wheelViewLanguage = new WheelViewDialog<>(this, sengfen1, dates -> {
                    GetQiYeLieBiaoBean.ReturnDateBean sfdt = (GetQiYeLieBiaoBean.ReturnDateBean) dates;
                    tv_cityqy.setText(sfdt.getCompanyName());
                    CodeCITYQY = sfdt.getId();
                });
                wheelViewLanguage.show();
            } else if (sengfen1.size() > 0 && IndustryType.equals("9")){

                // Entries are appended here so getboolean can match a typed name; the adapter
                // itself receives only the company names.
                gongsilist.addAll(getQiYeLieBiaoBean.returnDate);
                List<String> list = new ArrayList<>();
                for (GetQiYeLieBiaoBean.ReturnDateBean returnDateBean : getQiYeLieBiaoBean.returnDate) {
                    list.add(returnDateBean.getCompanyName());
                }
                SearchAdapter<String> adapter = new SearchAdapter<>(this, android.R.layout.simple_list_item_1, list, -1);
                tv_aqqy.setAdapter(adapter);

            } else {
                Toast.makeText(getApplicationContext(), "未获取到企业信息。", Toast.LENGTH_SHORT).show();
            }

        } else if (baseBean.mControlCode == BaseBean.ControlCode.GetShengFenControl) {
            ShengFenBean shengFenBean = (ShengFenBean) baseBean;
            // Unlike the other branches, there is no empty-list check before the picker is shown.
            List<ShengFenItemBean> sengfen = shengFenBean.getReturnDate();
            WheelViewDialog<ShengFenItemBean> wheelViewLanguage = new WheelViewDialog<>(this, sengfen, dates -> {
                ShengFenItemBean sfdt = (ShengFenItemBean) dates;
                // The issuing organ, city and company all belong to the previous province, so
                // their ids and texts are cleared before Code changes.
                CodeJG = "";
                CodeCITYQY = "";
                CodeCITY = "";
                tv_suoshousf.setText(sfdt.getName());
                tv_fzjg.setText("");
                tv_cityqy.setText("");
                tv_city.setText("");
                Code = sfdt.getId();//省份ID
            });
            wheelViewLanguage.show();
        } else if (baseBean.mControlCode == BaseBean.ControlCode.GetOrganControl) {
            ShengFenBean shengFenBean2 = (ShengFenBean) baseBean;
            List<ShengFenItemBean> sengfen2 = shengFenBean2.getReturnDate();
            if (sengfen2.size() > 0) {
                WheelViewDialog<ShengFenItemBean> wheelViewLanguage = new WheelViewDialog<>(this, sengfen2, dates -> {
                    ShengFenItemBean sfdt = (ShengFenItemBean) dates;
                    tv_fzjg.setText(sfdt.getName());
                    CodeJG = sfdt.getId();
                });
                wheelViewLanguage.show();
            } else {
                Toast.makeText(getApplicationContext(), "该省份未获取发证机关信息。", Toast.LENGTH_SHORT).show();
            }
        } else if (baseBean.mControlCode == BaseBean.ControlCode.PostPerfectControl) {
            // The submission reply closes the progress dialog opened in AddInfo and shows the
            // returned text.
            DialLogUtils.closeDialog();
            InfoBean infoBean = (InfoBean) baseBean;
            OK_Info(infoBean.returnDate);
        }
    }

    /**
     * 显示对话框
     */
    private void OK_Info(String hintinfo) {
        WindowManager windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        // The popup is two-thirds of the display width; on a 1080-pixel-wide display that is 1080
        // * 2 / 3 = 720 pixels.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.exitapp_xml)
                .setWidthAndHeight(windowManager.getDefaultDisplay().getWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener((view, layoutResId) -> {
                    TextView tv_yes = (TextView) view.findViewById(R.id.exit_tv_yes);
                    tv_yes.setText("确定");
                    TextView tv_item = (TextView) view.findViewById(R.id.exit_app_title);
                    tv_item.setText(hintinfo);
                    // Confirming dismisses the popup and finishes the activity, which ends the
                    // form once the submission has succeeded.
                    tv_yes.setOnClickListener(v -> {
                        popupWindow.dismiss();
                        finish();
                    });
                    TextView tv_cancel = (TextView) view.findViewById(R.id.no_exit_no);
                    tv_cancel.setOnClickListener(v -> {
                        popupWindow.dismiss();
                    });
                    // The cancel button is hidden, so confirming is the only button left in the
                    // popup.
                    tv_cancel.setVisibility(View.GONE);
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.setFocusable(false);
        // Anchored to rl_main and centred on it with no offset.
        popupWindow.showAtLocation(rl_main, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取企业id
     */
    public boolean getboolean(String companyName) {
        for (GetQiYeLieBiaoBean.ReturnDateBean dateBean : gongsilist) {
            if (companyName.equals(dateBean.getCompanyName())) {
                CodeCITYQY = dateBean.getId();
                return true;
            }
        }
        return false;
    }
}
