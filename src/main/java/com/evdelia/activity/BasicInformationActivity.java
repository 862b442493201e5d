/*
 * Shows the details of one person's record taken from a serializable list passed in the intent
 * under "list", at the index given by the int extra "point" (0 if missing). initView fills every
 * field from that record and keeps its Id, and a tap on the details text opens
 * PictureDetailedActivity with that Id as "StuId". Nothing is loaded in initData.
 */
package com.evdelia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.SearchBean;
import com.evdelia.weidget.ImageViewPlus;

import java.util.List;

/**
 * 基本信息
 */
public class BasicInformationActivity extends BaseActivity {
    private TextView Details_tv;
    /**
     * Id of the shown record, passed on as "StuId" when the details view is tapped; stays null if
     * the list is empty.
     */
    private String StuId;

    @Override
    public void doRequestSuccess(String tag, BaseBean result) {
    }

    @Override
    public void doRequestFall(String tag, BaseBean result) {

    }
    /**
     * All content comes from the intent extras read in initView, so there is nothing to load here.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Details_tv = $findViewById(R.id.Details_tv);
        ImageViewPlus image_icon = $findViewById(R.id.image_icon);
        TextView name_tv = $findViewById(R.id.name_tv);
        TextView sex_tv = $findViewById(R.id.sex_tv);
        TextView brith_tv = $findViewById(R.id.brith_tv);
        TextView tell_tv = $findViewById(R.id.tell_tv);
        TextView shenfen_tv = $findViewById(R.id.shenfen_tv);
        TextView address_tv = $findViewById(R.id.address_tv);
        TextView congye_tv = $findViewById(R.id.congye_tv);
        TextView jiazhao_tv = $findViewById(R.id.jiazhao_tv);
        TextView danwei_tv = $findViewById(R.id.danwei_tv);
        TextView zigezheng_tv = $findViewById(R.id.zigezheng_tv);
        TextView hangye_tv = $findViewById(R.id.hangye_tv);
        TextView fazheng_tv = $findViewById(R.id.fazheng_tv);
        TextView chepai_tv = $findViewById(R.id.chepai_tv);

        List<SearchBean.ReturnDateBean> list = (List<SearchBean.ReturnDateBean>) getIntent().getSerializableExtra("list");
        // With an empty list, the method returns before any field is filled or setBack_iv is
        // wired.
        if (list.size() == 0) {
            return;
        }
        StuId = list.get(getIntent().getIntExtra("point", 0)).Id;
        // Concatenating with "" makes a null field show as the text "null" instead of throwing.
        name_tv.setText(list.get(getIntent().getIntExtra("point", 0)).StuName + "");
        // A Sex value of "0" shows as 男 and any other value as 女.
        sex_tv.setText(list.get(getIntent().getIntExtra("point", 0)).Sex.equals("0") ? "男" : "女");
        // Keeps only the part before the first space, so "1990-01-01 00:00:00" shows as
        // "1990-01-01"; the same is done for the certificate date.
        brith_tv.setText(list.get(getIntent().getIntExtra("point", 0)).Birthday.split(" ")[0].toString());
        tell_tv.setText(list.get(getIntent().getIntExtra("point", 0)).Phone + "");
        shenfen_tv.setText(list.get(getIntent().getIntExtra("point", 0)).IdCard + "");
        address_tv.setText(list.get(getIntent().getIntExtra("point", 0)).Address + "");
        congye_tv.setText(list.get(getIntent().getIntExtra("point", 0)).Certificate + "");
        fazheng_tv.setText(list.get(getIntent().getIntExtra("point", 0)).CertificateDate.split(" ")[0].toString());
        jiazhao_tv.setText(list.get(getIntent().getIntExtra("point", 0)).TbDrivingType + "");
        danwei_tv.setText(list.get(getIntent().getIntExtra("point", 0)).CompanyName + "");
        hangye_tv.setText(list.get(getIntent().getIntExtra("point", 0)).ProfessionName + "");
        chepai_tv.setText(list.get(getIntent().getIntExtra("point", 0)).CertiDepartment + "");
        // Loads the record's photo into the round image view, passing the touxiang drawable along
        // with it.
        GildeUtils.loadImageViewLoding(this, list.get(getIntent().getIntExtra("point", 0)).PhotoImage,image_icon, R.drawable.touxiang);
        setBack_iv();
    }

    @Override
    protected void setListener() {
        Details_tv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Compares by reference, so only the exact Details_tv view found in initView opens the
        // picture screen.
        if (v == Details_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("StuId", StuId);
            $startActivity(PictureDetailedActivity.class,bundle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basic_information_xml;
    }
}
