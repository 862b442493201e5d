/*
 * Collects a company choice for a new record and submits it through PostPerfectControl. initView
 * reads four int extras from the launching Intent, styles the status bar and title, and sets
 * register to "1" with the registration and certificate rows hidden. Tapping the company field
 * opens SelectDialog2Fragment with register and employmentType, and a callback flag of 1 stores
 * CompanyId and shows the name. The finish button runs checkInfo and then AddInfo, which shows a
 * progress dialog and sends the request. doRequestSuccess or doRequestFall closes that dialog, and
 * on success a popup shows the server's text and finishes the activity when confirmed.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.PostPerfectControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.InfoBean;
import com.evdelia.newFdUI.utils.LoginStateUtils;
import com.evdelia.weidget.CommonPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 有企业
 */
public class AddTypeNew2Activity extends BaseActivity {

    /**
     * Created anew on each AddInfo call with this activity as its callback, so results come back
     * to doRequestSuccess and doRequestFall.
     */
    private PostPerfectControl perfectcontrol;
    //公司ID
    private String CompanyId = "";
    //公司名称
    private String companyName;
    //类型
    private int employmentType = 0;
    //子专业
    private int childProfessionId = 0;
    //企业
    private TextView tv_cityqy;
    //工种
    private int professionCategory = 0;
    //新增资格证号码
    private EditText tvZGZ;
    //完成按钮
    private Button bt_addinfo;
    // 主布局
    private LinearLayout Rl_Main;
    // 是否 在册
    private String register = "";
    /**
     * Their ids are compared with checkedId in the group listener to set register to "1" or "0".
     */
    private RadioButton tv_register_bt_1, tv_register_bt_2;
    private RadioGroup tv_register_rg;
    //系统弹窗
    private CommonPopupWindow popupWindow = null;
    private SelectDialog2Fragment sDialogF;
    private LinearLayout ll_show_register, ll_num;
    // 大团队
    private int groupProfessionId = 0;

    //日期格式
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addnewtype2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // finish only schedules closing, so the rest of initView still runs and binds the views.
        if (!LoginStateUtils.getInstance().GetLoginState(this)) {
            ShowToast.showToast(this, "未登录，请先登录");
            finish();
        }

        // 接收
        Intent intent = getIntent();
        // A missing extra reads as 0, which for employmentType takes the first branch below.
        if (intent != null) {
            //专业状态
            employmentType = intent.getIntExtra("employmentType", 0);
            //子专业
            childProfessionId = intent.getIntExtra("childProfessionId", 0);
            // 专业ID
            professionCategory = intent.getIntExtra("professionCategory", 0);
            // 大团队
            groupProfessionId = intent.getIntExtra("groupProfessionId", 0);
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

        //在册切换
        ll_show_register = findViewById(R.id.ll_show_register);
        // 主布局
        Rl_Main = findViewById(R.id.rl_main);
        // 完成 按钮
        bt_addinfo = findViewById(R.id.bt_addinfo);
        // 企业
        tv_cityqy = findViewById(R.id.tv_cityqy);
        // 资格证号码
        tvZGZ = findViewById(R.id.tv_zgzh);
        // 资格证号码 隐藏
        ll_num = findViewById(R.id.ll_num);
        //是否在册
        tv_register_bt_1 = findViewById(R.id.tv_register_bt_1);
        tv_register_bt_2 = findViewById(R.id.tv_register_bt_2);
        // Either branch hides the registration and certificate rows and sets register to "1", so
        // with no radio change the dialog and the request both get "1".
        if (employmentType == 0 || employmentType == 68)
        {
            // 在册不显示 资格证
            ll_show_register.setVisibility(View.GONE);
            ll_num.setVisibility(View.GONE);
            register = "1";
        }
        else
        {
            ll_show_register.setVisibility(View.GONE);
            ll_num.setVisibility(View.GONE);
            register = "1";
        }

        tv_register_rg = findViewById(R.id.tv_register_rg);
        // Changing the choice discards any picked company, because the selection dialog is opened
        // with the register value and a company chosen under the old value no longer matches it.
        tv_register_rg.setOnCheckedChangeListener((group, checkedId) ->
        {
            if (tv_register_bt_1.getId() == checkedId)
            {
                register = "1";
                tv_cityqy.setText("");
                CompanyId = "";
            }
            if (tv_register_bt_2.getId() == checkedId)
            {
                register = "0";
                tv_cityqy.setText("");
                CompanyId = "";
            }
        });
    }

    /**
     *  新增基本数据
     */
    private void AddInfo()
    {
        // The dialog stays open until doRequestSuccess or doRequestFall closes it.
        DialLogUtils.showDialog(this, "新增数据中...");
        perfectcontrol = new PostPerfectControl(this, this);
        // All values go as strings: ints become decimal text (employmentType 68 gives "68"), the
        // company text is trimmed, the date is today formatted by df as yyyy-MM-dd, and the last
        // two arguments are empty strings.
        perfectcontrol.doRequestType(CompanyId, childProfessionId + "", "0", "1", employmentType + "", tv_cityqy.getText().toString().trim(), professionCategory + "", df.format(new Date()), register, tvZGZ.getText().toString().trim(),"","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     *  验证基本信息 是否填写正确
     * @return
     */
    private boolean checkInfo()
    {
        // initView sets register to "1" in both branches and the radio listener only sets "1" or
        // "0", so once initView has run this test passes.
        if (register.isEmpty()) {
            Toast.makeText(this, "请选择是否在册", Toast.LENGTH_SHORT).show();
            return false;
        }

        // CompanyId is filled only by the dialog callback with flag 1.
        if (CompanyId.isEmpty()) {
            Toast.makeText(this, "请填写正确的企业信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void setListener() {
        // Clicks on these three views come back to this activity, and widgetClick tells them apart
        // by comparing the view with each field.
        bt_addinfo.setOnClickListener(this);
        tv_cityqy.setOnClickListener(this);
        ll_show_register.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v == bt_addinfo)
        {
            // 点击完成
            if (checkInfo())
            {
                AddInfo();
            }
        }
        else if (v == tv_cityqy)
        {
            // Same register guard as checkInfo, because the dialog needs the register value to be
            // passed in.
            if (TextUtils.isEmpty(register)) {
                Toast.makeText(this, "请选择是否在册", Toast.LENGTH_LONG).show();
                return;
            }
            //选择企业
            sDialogF = new SelectDialog2Fragment();
            Bundle b = new Bundle();
            b.putString("register", this.register);
            b.putString("employmentType", employmentType + "");
            sDialogF.setArguments(b);
            sDialogF.show(getSupportFragmentManager(), "ceshi2");
            sDialogF.setOnDateInputListener(new SelectDialog2Fragment.OnSelectInputListener() {

                @Override
                public void getDate(String aera, String titletop, int flag) {
                    // Any other flag keeps the previous company and only dismisses the dialog.
                    if (flag == 1) {
                        CompanyId = aera;
                        companyName = titletop;
                        tv_cityqy.setText(companyName);
                    }
                    sDialogF.dismiss();
                }
            });

        }else if(v == ll_show_register){
            getIsReigister();
        }
    }

    private void getIsReigister()
    {
        final String[] items = {"在册", "不在册"};
    }

    /**
     * 失败
     * @param requestType
     * @param bean
     */
    @Override
    public void doRequestFall(String requestType, BaseBean bean) {
        // Only the progress dialog is closed: no message is shown and the form keeps its values,
        // so finish can be tapped again.
        DialLogUtils.closeDialog();
    }

    /**
     * 成功
     * @param requestType
     * @param bean
     */
    @Override
    public void doRequestSuccess(String requestType, BaseBean bean) {

        // closeDialog is wrapped so an exception there cannot stop the result handling below.
        try {
            DialLogUtils.closeDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only results tagged PostPerfectControl are handled; they are cast to InfoBean, whose
        // returnDate is the text the popup shows.
        if(bean.mControlCode == BaseBean.ControlCode.PostPerfectControl){
            InfoBean bean1 = (InfoBean)bean;
            OK_Info(bean1.returnDate);
        }
    }

    private void OK_Info(String msg) {
        // The popup is two thirds of the default display width (1080 px gives 720 px) and wraps
        // its content in height.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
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
                    // Confirming clears popupWindow and finishes the activity.
                    tv_yes.setOnClickListener(v -> {
                        popupWindow.dismiss();
                        popupWindow = null;
                        finish();
                    });
                    TextView tv_no = view.findViewById(R.id.no_exit_no);
                    tv_no.setOnClickListener(v -> popupWindow.dismiss());
                    // The cancel view is hidden, so the confirm button is the only button offered.
                    tv_no.setVisibility(View.GONE);
                })
                .setOutsideTouchable(true)
                .create();
        // Shown centered over the root layout with zero offsets.
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(Rl_Main, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

}
