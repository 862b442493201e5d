/*
 * Collects the choices a user must make before adding a record, then submits them in one request.
 * The INDUSTRYTYPE extra decides which rows initData shows and which fields checkInfo requires:
 * "5" needs only a company, "4" a province and city (plus a company when the category reads 企业),
 * "9" a company typed into an autocomplete box, and any other value a province, issuing authority
 * and industry. Each picker click starts a lookup through a Get*Control, and doRequestSuccess
 * routes each reply by its control code to a wheel dialog whose choice fills an id field. The
 * submit button validates, posts every id and shows the returned text in a popup that closes the
 * activity.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Context;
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

public class AddTypeActivity extends BaseActivity {


    private RadioGroup radioGroup;
    private RadioButton rb_personality;
    private RadioButton rb_enterprice;
    private TextView tv_personality;//类别
    private LinearLayout ll_showcity;//城市
    private LinearLayout ll_showcityqy;//城市企业
    private LinearLayout ll_showhylx;//货运类型
    private LinearLayout ll_showprovince;//所属省份
    private LinearLayout ll_showfzjg;//所属发证机关
    private LinearLayout ll_showaqqy;
    private LinearLayout ll_show_enterprise;
    private RelativeLayout rl_main;
    private Button bt_addinfo;
    private TextView tv_suoshousf;
    private TextView tv_fzjg;
    private TextView tv_city;
    private TextView tv_cityqy;
    private TextView tv_hylx;
    private AutoCompleteTextView tv_aqqy;
    private GetOrganControl controlss;
    private GetCityControl controlcity;
    private GetCompanyControl controlcityqy;
    private GetShengFenControl controls;
    private GetQiYeLieBiaoNewControl control;
    private PostPerfectControl perfectcontrol;
    /**
     * Id of the chosen province. Choosing a new province clears CodeJG, CodeCITY and CodeCITYQY,
     * so none of them can outlive the province they were looked up from.
     */
    private String Code = "";
    /**
     * Copied from the INDUSTRYTYPE extra in initData and compared as a string everywhere. It
     * selects the visible rows, the validation branch and which id range IndustryId uses.
     */
    private String IndustryType = "";
    /**
     * Industry id sent with the request. It starts at "1", or at "7" for type "9", and both match
     * the 货运 entry of the freight-type picker.
     */
    private String IndustryId = "";
    /**
     * Issuing-authority id, set from the GetOrganControl reply; only valid for the current Code.
     */
    private String CodeJG = "";
    /**
     * City id, set from the GetCityControl reply; picking a city clears CodeCITYQY.
     */
    private String CodeCITY = "";
    /**
     * Company id, filled by three paths: the GetCompanyControl wheel, the company-list wheel, or
     * getboolean matching typed text in type "9". Any id a type never fills stays empty and is
     * still sent.
     */
    private String CodeCITYQY = "";
    /**
     * Kept as a field so the popup's own button handlers, built before create() returns, can
     * dismiss it later.
     */
    CommonPopupWindow popupWindow = null;
    /**
     * Company entries received for type "9"; getboolean searches it to turn a typed name into
     * CodeCITYQY.
     */
    private List<GetQiYeLieBiaoBean.ReturnDateBean> gongsilist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addtype;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this,0xff6DA0F3);
        boolean b= StatusBarUtil.setStatusBarDarkTheme(this,false);
        if(!b){
            StatusBarUtil.setStatusBarColor(this,0xff6DA0F3);
        }

        this.setBack_iv();
        this.setCent_tv("请完善相关信息");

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
     * Each lookup helper builds a new control with this activity as both context and callback,
     * replacing the previous one in its field, so replies come back through doRequestSuccess or
     * doRequestFall. Types "5" and "9" both pass an empty name here.
     */
    private void getGongsiliebiao(String companyNames) {
        control = new GetQiYeLieBiaoNewControl(this, this);
        control.doRequest(companyNames);
    }

    private void GetOrgan(String Codeg) {
        controlss = new GetOrganControl(this, this);
        controlss.doRequest(Codeg);
    }

    /**
     * Called with two empty arguments; the reply is handled by the GetShengFenControl branch of
     * doRequestSuccess.
     */
    private void getShengFEN() {
        controls = new GetShengFenControl(this, this);
        controls.doRequest("", "");
    }

    private void GetCity(String code) {
        controlcity = new GetCityControl(this, this);
        controlcity.doRequest(code);
    }

    private void GetCompany(String code) {
        controlcityqy = new GetCompanyControl(this, this);
        controlcityqy.doRequest(code);
    }

    /**
     * Opens a progress dialog that is closed by doRequestFall or by the PostPerfectControl success
     * branch. The argument order is company, industry, province, city, authority, and ids a type
     * never asks for go out as their empty initial value.
     */
    private void AddInfo() {
        DialLogUtils.showDialog(this, "新增数据中...");
        perfectcontrol = new PostPerfectControl(this, this);
        perfectcontrol.doRequest(CodeCITYQY, IndustryId, Code, CodeCITY, CodeJG);
    }

    /**
     * The type "9" name check runs before the per-type branches because getboolean is what sets
     * CodeCITYQY for that type. A failed match also clears any earlier company id.
     */
    private boolean checkInfo() {
        if (IndustryType.equals("9") && !getboolean(tv_aqqy.getText().toString().trim())) {
            CodeCITYQY = "";
            Toast.makeText(getApplicationContext(), "请选择企业。", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (IndustryType.equals("5")) {
            if (TextUtils.isEmpty(CodeCITYQY)) {
                Toast.makeText(getApplicationContext(), "请选择企业信息。", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (IndustryType.equals("4")) {
            if (TextUtils.isEmpty(Code)) {
                Toast.makeText(getApplicationContext(), "请选择省份。", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(CodeCITY)) {
                Toast.makeText(getApplicationContext(), "请选择城市。", Toast.LENGTH_SHORT).show();
                return false;
            } else if ("企业".equals(tv_personality.getText().toString())) {
                if (TextUtils.isEmpty(CodeCITYQY)) {
                    Toast.makeText(getApplicationContext(), "请选择企业。", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else if (IndustryType.equals("9")) {
            if (TextUtils.isEmpty(IndustryId)) {
                Toast.makeText(getApplicationContext(), "请选择行业。", Toast.LENGTH_SHORT).show();
                return false;
            } else if ("企业".equals(tv_personality.getText().toString())) {
                if (TextUtils.isEmpty(CodeCITYQY)) {
                    Toast.makeText(getApplicationContext(), "请选择企业。", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            if (TextUtils.isEmpty(Code)) {
                Toast.makeText(getApplicationContext(), "请选择省份。", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(CodeJG)) {
                Toast.makeText(getApplicationContext(), "请选择发证机关。", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(IndustryId)) {
                Toast.makeText(getApplicationContext(), "请选择行业。", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        gongsilist = new ArrayList<>();
        Intent intent = getIntent();
        // The INDUSTRYTYPE extra is required, because every branch below calls equals on
        // IndustryType.
        if (intent != null) {
            IndustryType = intent.getStringExtra("INDUSTRYTYPE");
        }
        // The company row starts hidden. Only type "5" shows it here, while type "4" reveals it
        // later when the category is set to 企业.
        ll_showcityqy.setVisibility(View.GONE);
        IndustryId = "1";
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
        } else if (IndustryType.equals("9")) {
            IndustryId = "7";
            // Type "9" fetches the full company list at once, so the autocomplete box has
            // suggestions before the user types. The freight-type row stays visible for this type.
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
        // Each view registered here is matched by identity in widgetClick.
        tv_suoshousf.setOnClickListener(this);
        tv_fzjg.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_cityqy.setOnClickListener(this);
        bt_addinfo.setOnClickListener(this);
        ll_showhylx.setOnClickListener(this);
        tv_personality.setOnClickListener(this);
        tv_personality.setOnClickListener(this);
        // The handler only looks up the checked button. The category actually used comes from
        // tv_personality's wheel dialog.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            selectRadioBtn();
        });
    }

    private void selectRadioBtn() {
        RadioButton radioBtn = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
    }

    @Override
    public void widgetClick(View v) {
        // Switching the category back to 个人 hides the company row and clears CodeCITYQY and its
        // label. checkInfo ignores it unless the label reads 企业.
        if (v == tv_personality) {
            List<String> stringList = Arrays.asList("个人", "企业");
            WheelViewDialog wheelViewDialog = new WheelViewDialog(this, stringList, data -> {
                String txt = (String) data;
                tv_personality.setText(txt);
                if (txt.equals("企业")) {
                    ll_showcityqy.setVisibility(View.VISIBLE);
                } else {
                    ll_showcityqy.setVisibility(View.GONE);
                    CodeCITYQY = "";
                    tv_cityqy.setText("");
                }
            });
            wheelViewDialog.show();
        } else if (v == ll_showhylx) {
            // Freight-type picker: the three entries map to "1", "2" and "3", or to "7", "8" and
            // "9" for type "9". For example, choosing 客运 in type "9" sets IndustryId to "8".
            List<String> stringList = Arrays.asList("货运", "客运", "危运");
            WheelViewDialog wheelViewDialog = new WheelViewDialog(this, stringList, data -> {
                String txt = (String) data;
                tv_hylx.setText(txt);
                if ("货运".equals(txt)) {
                    if (IndustryType.equals("9"))
                        IndustryId = "7";
                    else
                        IndustryId = "1";
                } else if ("客运".equals(txt)) {
                    if (IndustryType.equals("9"))
                        IndustryId = "8";
                    else
                        IndustryId = "2";
                } else {
                    if (IndustryType.equals("9"))
                        IndustryId = "9";
                    else
                        IndustryId = "3";
                }
            });
            wheelViewDialog.show();
        } else if (v == bt_addinfo) {
            if (checkInfo()) {
                AddInfo();
            }
            // Logged after validation, whether or not it passed.
            Log.d("------>", "CodeCITYQY---->" + CodeCITYQY + "  IndustryId--->" + IndustryId + "  Code--->" + Code + " CodeCITY-->" + CodeCITY + "  CodeJG--->" + CodeJG);
        } else if (v == tv_suoshousf) {
            getShengFEN();
        } else if (v == tv_fzjg) {
            // The authority and city lookups both depend on Code, so the province must be picked
            // first.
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
            // Type "5" has no city row, so it lists companies directly instead of filtering by
            // CodeCITY.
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
    public void doRequestFall(String requestCode, BaseBean responseData) {
        // Closes the progress dialog from AddInfo; failed lookups open no dialog and show no
        // message here.
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String requestCode, BaseBean responseData) {
        // Replies are told apart by mControlCode, not requestCode. City, company, province and
        // authority replies all arrive as ShengFenBean lists.
        if (responseData.mControlCode == BaseBean.ControlCode.GetCityControl) {
            ShengFenBean sfbean = (ShengFenBean) responseData;
            List<ShengFenItemBean> listK = sfbean.getReturnDate();
            if (listK.size() > 0) {
                WheelViewDialog wheelViewDialog = new WheelViewDialog(this, listK, data -> {
                    ShengFenItemBean KSS = (ShengFenItemBean) data;
                    tv_city.setText(KSS.getName());
                    CodeCITY = KSS.getId();
                    // A new city invalidates the chosen company, so both its id and its label are
                    // cleared.
                    CodeCITYQY = "";
                    tv_cityqy.setText("");

                });
                wheelViewDialog.show();
            } else {
                Toast.makeText(getApplicationContext(), "该省份未获取城市信息。", Toast.LENGTH_SHORT).show();
            }
        } else if (responseData.mControlCode == BaseBean.ControlCode.GetCompanyControl) {
            ShengFenBean sfbean = (ShengFenBean) responseData;
            List<ShengFenItemBean> listK = sfbean.getReturnDate();
            if (listK.size() > 0) {
                WheelViewDialog wheelViewDialog = new WheelViewDialog(this, listK, data -> {
                    ShengFenItemBean KSS = (ShengFenItemBean) data;
                    tv_cityqy.setText(KSS.getName());
                    CodeCITYQY = KSS.getId();

                });
                wheelViewDialog.show();
            } else {
                Toast.makeText(getApplicationContext(), "该城市未获取到企业信息。", Toast.LENGTH_SHORT).show();
            }
        } else if (responseData.mControlCode == BaseBean.ControlCode.GetQiYeLieBiaoNewControl) {
            GetQiYeLieBiaoBean qybap = (GetQiYeLieBiaoBean) responseData;
            List<GetQiYeLieBiaoBean.ReturnDateBean> listK = qybap.returnDate;
            // Outside type "9" the company list is shown as a wheel; in type "9" it feeds the
            // autocomplete box instead.
            if (listK.size() > 0 && !IndustryType.equals("9")) {
                WheelViewDialog wheelViewDialog = new WheelViewDialog(this, listK, data -> {
                    GetQiYeLieBiaoBean.ReturnDateBean KSS = (GetQiYeLieBiaoBean.ReturnDateBean) data;
                    tv_cityqy.setText(KSS.getCompanyName());
                    CodeCITYQY = KSS.getId();

                });
                wheelViewDialog.show();
            } else if (listK.size() > 0 && IndustryType.equals("9")) {
                // Entries are appended, not replaced, so every list received stays searchable by
                // getboolean.
                gongsilist.addAll(qybap.returnDate);
                List<String> items = new ArrayList<>();
                for (GetQiYeLieBiaoBean.ReturnDateBean gsname : qybap.returnDate) {
                    items.add(gsname.getCompanyName());
                }
                // Only names go into the adapter; the matching id is recovered later by name
                // through gongsilist.
                SearchAdapter<String> adapter = new SearchAdapter<String>(this,
                        android.R.layout.simple_list_item_1, items, -1);
                tv_aqqy.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), "未获取到企业信息。", Toast.LENGTH_SHORT).show();
            }
        } else if (responseData.mControlCode == BaseBean.ControlCode.GetShengFenControl) {
            ShengFenBean sfbean = (ShengFenBean) responseData;
            List<ShengFenItemBean> listK = sfbean.getReturnDate();
            // Unlike the other lookup branches, this one has no empty-list check, so an empty
            // province list still opens the wheel.
            WheelViewDialog wheelViewDialog = new WheelViewDialog(this, listK, data -> {
                ShengFenItemBean KS = (ShengFenItemBean) data;
                // Authority, city and company were each looked up from the previous province, so
                // their ids and labels are reset before Code changes.
                CodeJG = "";
                CodeCITYQY = "";
                CodeCITY = "";
                tv_suoshousf.setText(KS.getName());
                tv_fzjg.setText("");
                tv_cityqy.setText("");
                tv_city.setText("");
                Code = KS.getId();
            });
            wheelViewDialog.show();
        } else if (responseData.mControlCode == BaseBean.ControlCode.GetOrganControl) {
            ShengFenBean sfbean = (ShengFenBean) responseData;
            List<ShengFenItemBean> listK = sfbean.getReturnDate();
            if (listK.size() > 0) {
                WheelViewDialog wheelViewDialog = new WheelViewDialog(this, listK, data -> {
                    ShengFenItemBean KS = (ShengFenItemBean) data;
                    tv_fzjg.setText(KS.getName());
                    CodeJG = KS.getId();
                });
                wheelViewDialog.show();
            } else {
                Toast.makeText(getApplicationContext(), "该省份未获取发证机关信息。", Toast.LENGTH_SHORT).show();
            }
        } else if (responseData.mControlCode == BaseBean.ControlCode.PostPerfectControl) {
            // Pairs with the progress dialog opened in AddInfo.
            DialLogUtils.closeDialog();
            InfoBean infoBean = (InfoBean) responseData;
            OK_Info(infoBean.returnDate);
        }
    }

    /**
     * Shows the reply's returnDate text in a centred popup two thirds of the screen wide, for
     * example 720 px on a 1080 px display. The cancel button is hidden, and 确定 dismisses the popup
     * and finishes the activity.
     */
    private void OK_Info(String titleInfo) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.exitapp_xml)
                .setWidthAndHeight(windowManager.getDefaultDisplay().getWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener((view, layoutResId) -> {
                    TextView btn_determine = (TextView) view.findViewById(R.id.exit_tv_yes);
                    btn_determine.setText("确定");
                    TextView tv_title = (TextView) view.findViewById(R.id.exit_app_title);
                    tv_title.setText(titleInfo);
                    btn_determine.setOnClickListener(v -> {
                        popupWindow.dismiss();
                        finish();
                    });
                    TextView btn_cancel = (TextView) view.findViewById(R.id.no_exit_no);
                    btn_cancel.setOnClickListener(v -> popupWindow.dismiss());
                    btn_cancel.setVisibility(View.GONE);
                })
                // 设置外部是否可以点击
                .setOutsideTouchable(true)
                .create();
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(rl_main, Gravity.CENTER, 0, 0);
    }

    /**
     * Looks for an exact, case-sensitive match of the name among gongsilist company names. The
     * first match sets CodeCITYQY as a side effect and returns true. An empty list, such as one
     * for a name typed before the company list arrived, returns false.
     */
    public boolean getboolean(String name) {
        boolean flag = false;
        for (GetQiYeLieBiaoBean.ReturnDateBean gm : gongsilist) {
            if (name.equals(gm.getCompanyName())) {
                CodeCITYQY = gm.getId();
                flag = true;
                break;
            }
        }
        return flag;
    }
}
