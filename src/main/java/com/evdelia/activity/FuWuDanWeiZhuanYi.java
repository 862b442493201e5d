/*
 * Screen for requesting a move of the student's service company. initData shows the current
 * company from SpUtils and asks GetGongSiLieBiaoControl for the company list. doRequestSuccess
 * stores that list in gongsilist and feeds the names to the AutoCompleteTextView. On the "完成" tap,
 * the typed name must exactly match a listed company (whose id becomes xindanwei) and the
 * certificate number must be filled in. Only then is FuWuDanWeiControl sent, carrying the fee and
 * training codes kept by onCheckedChanged, and success shows a toast and closes the screen.
 */
package com.evdelia.activity;

import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.adapter.SearchAdapter;
import com.evdelia.control.FuWuDanWeiControl;
import com.evdelia.control.GetGongSiLieBiaoControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetGongSiLieBiaoBean;
import com.evdelia.modle.bean.GetGongSiLieBiaoBean.ReturnDateBean;

import java.util.ArrayList;
import java.util.List;

public class FuWuDanWeiZhuanYi extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    private ImageButton newdanwei_ib;
    private EditText congye_et,yuanlai_et;
    private RadioGroup tuifei_rg,peixun_rg;
    private RadioButton  tuifei_true,tuifei_false,peixun_true,peixun_false;
    private String congye,yundanwei,yuanlia,CertificateNumber,TypeDanwei;
    private TextView danwei_type;
    FuWuDanWeiControl fuWuDanWeiControl;
    /**
     * Codes sent as ChargeType and TrainOwnership. Both start at "2" and change with the radio
     * groups; isPeiXun also changes from the intent extra and on a failed GetIsStudyFinishControl
     * reply.
     */
    private String isTuiFie="2",isPeiXun="2";
    private boolean isshow=false;
    private String congyezige,xindanwei;
    /**
     * Companies whose names can be chosen. getboolean searches it to turn a typed name into an id,
     * and an empty list blocks the submit.
     */
    private List<ReturnDateBean> gongsilist;
    private AutoCompleteTextView mAuto_et;
    private GetGongSiLieBiaoControl control;

    @Override
    protected int getLayoutId() {
        // Set while the layout id is fetched, so the window pans rather than resizes when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.fuwudanwei_activity;
    }

    @Override
    protected void initView() {
        gongsilist=new ArrayList<>();
        yuanlai_et=(EditText) $findViewById(R.id.yuandanwei_et);
        congye_et=(EditText) $findViewById(R.id.congye_et);
        newdanwei_ib=(ImageButton) $findViewById(R.id.newdanwei_ib);
        tuifei_rg=(RadioGroup) $findViewById(R.id.tuifei_rg);
        peixun_rg=(RadioGroup) $findViewById(R.id.peixun_rg);
        tuifei_true=(RadioButton) $findViewById(R.id.tuifei_true);
        tuifei_false=(RadioButton) $findViewById(R.id.tuifei_false);
        peixun_true=(RadioButton) $findViewById(R.id.peixun_true);
        peixun_false=(RadioButton) $findViewById(R.id.peixun_false);
        danwei_type=(TextView) $findViewById(R.id.danwei_type);
        // TYPE_NULL keeps the soft keyboard from opening for this field, which only displays the
        // current company name.
        yuanlai_et.setInputType(InputType.TYPE_NULL);
        mAuto_et=(AutoCompleteTextView) $findViewById(R.id.atv_content);
        mAuto_et.setDropDownVerticalOffset(10);
        setCent_tv("服务单位转移");
        setRight_tv(0, "完成");
        setBack_iv();
    }

    private void getGongsiliebiao() {
        control=new GetGongSiLieBiaoControl(this, this);
        control.doRequest();
    }

    @Override
    protected void setListener() {
        right_tv.setOnClickListener(this);
        newdanwei_ib.setOnClickListener(this);
        tuifei_rg.setOnCheckedChangeListener(this);
        peixun_rg.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        yundanwei=(String) SpUtils.get(this,"CompanyName", "");
        congyezige=(String)SpUtils.get(this,"Certificate", "");
        yuanlai_et.setText(yundanwei);
        getGongsiliebiao();

        try {
          // getStringExtra gives null for an absent extra, so isPeiXun may become null here. The
          // catch swallows any exception and keeps whatever values were already set.
          isPeiXun=  getIntent().getStringExtra("isPeiXun");
            String type=  getIntent().getStringExtra("danwei_type");
            TypeDanwei=type;
            danwei_type.setText(type);
        }catch (Exception e){

        }
    }
    /**
     * Fills gongsilist with 40 generated entries that all share id "112", named "0dasdasdas"
     * through "39dasdasdas", and binds those names to the autocomplete field.
     */
    public  void  setdatags(){
        List<String> mVals=new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            ReturnDateBean returnDateBean=new  ReturnDateBean();
            returnDateBean.setId("112");
            returnDateBean.setCompanyName(i+"dasdasdas");
            returnDateBean.setCompanyType("dasdasdas");
            gongsilist.add(returnDateBean);
            mVals.add(i+"dasdasdas");
        }
        SearchAdapter<String> mAdapter = new SearchAdapter<>(this,android.R.layout.simple_list_item_1, mVals, -1);
        mAuto_et.setAdapter(mAdapter);

    }
    /**
     * Linear search for the first company whose name equals text exactly. On a match its id goes
     * to xindanwei; otherwise xindanwei becomes empty. With duplicate names, the first entry's id
     * wins.
     */
    public boolean getboolean(String text){
        for (ReturnDateBean returnDateBean:gongsilist){
            if (text.equals(returnDateBean.getCompanyName())) {
                xindanwei=returnDateBean.getId();
                return true;
            }
        }
        xindanwei="";
        return false;
    }

    @Override
    public void widgetClick(View view) {
        if (view==right_tv) {
            // With no company loaded no match is possible, so the user is told the transfer has no
            // target.
            if (gongsilist.size()<1) {
                Toast.makeText(getApplicationContext(), "转移企业无信息，无法转移。", Toast.LENGTH_SHORT).show();
                return;
            }
            if (getboolean(mAuto_et.getText().toString().trim())) {
                setFuWuDanWeiHttp();
            }else{
                Toast.makeText(getApplicationContext(), "请输入正确的新单位。", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
    /**
     * 更换服务单位
     */
    private void setFuWuDanWeiHttp() {
        // The control is created before validation, so a blank certificate number returns without
        // sending a request or opening the loading dialog.
        fuWuDanWeiControl=new FuWuDanWeiControl(this, this);
        if (checkIsEmplty()) {
            return;
        }
        DialLogUtils.showDialog(FuWuDanWeiZhuanYi.this, "加载中...");
        fuWuDanWeiControl.CertificateNumber=CertificateNumber;
        // The old company id comes from the "Company" preference, which is separate from the
        // "CompanyName" shown in the form.
        fuWuDanWeiControl.OldCompanyId=(String)SpUtils.get(this,"Company", "");
        fuWuDanWeiControl.NewCompanyId=xindanwei;
        fuWuDanWeiControl.ChargeType=isTuiFie;
        fuWuDanWeiControl.TrainOwnership=isPeiXun;
        fuWuDanWeiControl.StuId=(String) SpUtils.get(this, "StuId", "");
        fuWuDanWeiControl.doRequest();
    }
    /**
     * 检测是否为空
     */
    private boolean checkIsEmplty() {
        CertificateNumber=congye_et.getText().toString();
        if (CertificateNumber.length()==0) {
            $toast("从业资格证编号不能为空");
            return true;
        }
        return false;
    }
    @Override
    public void doRequestFall(String tag, BaseBean baseBean) {
        // Any failed request closes the loading dialog. Only a GetIsStudyFinishControl failure
        // also forces the training choice back to peixun_true with code "2".
        DialLogUtils.closeDialog();
        if (baseBean.mControlCode == BaseBean.ControlCode.GetIsStudyFinishControl) {
            peixun_false.setChecked(false);
            peixun_true.setChecked(true);
            isPeiXun="2";
        }
    }
    @Override
    public void doRequestSuccess(String tag, BaseBean baseBean) {
        if (baseBean.mControlCode == BaseBean.ControlCode.GetGongSiControl) {
            GetGongSiLieBiaoBean bean=(GetGongSiLieBiaoBean)baseBean;
            // An empty list returns at once, leaving gongsilist and the adapter as they were.
            if (bean.returnDate.size()==0) {
                return;
            }
            if (bean.returnDate.size()!=0) {
                // Entries are appended to whatever gongsilist already holds rather than replacing
                // it.
                gongsilist.addAll(bean.returnDate);
                List<String> mVals=new ArrayList<>();
                for (ReturnDateBean returnDateBean:bean.returnDate) {
                    mVals.add(returnDateBean.getCompanyName());
                }
                SearchAdapter<String> mAdapter = new SearchAdapter<>(this,android.R.layout.simple_list_item_1, mVals, -1);
                mAuto_et.setAdapter(mAdapter);
            } else {
                mAuto_et.setText("暂无数据");
            }
        }
        if (baseBean.mControlCode == BaseBean.ControlCode.FuWuDanWeiControl) {
            // Closes the dialog that setFuWuDanWeiHttp opened before sending.
            DialLogUtils.closeDialog();
            $toast("保存成功，请等待后台审核");
            finish();
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fee group: tuifei_true gives "1" and tuifei_false gives "2". Training group: peixun_true
        // gives "2" and peixun_false gives "3". An id matching neither button leaves the old code
        // unchanged.
        switch (group.getId()) {
            case R.id.tuifei_rg:
                if (checkedId==tuifei_true.getId()) {
                    isTuiFie="1";
                }else if (checkedId==tuifei_false.getId()) {
                    isTuiFie="2";
                }
                break;
            case R.id.peixun_rg:
                if (checkedId==peixun_true.getId()) {
                    isPeiXun="2";
                }else if (checkedId==peixun_false.getId()) {
                    isPeiXun="3";
                }
                break;
            default:
                break;
        }
    }

}
