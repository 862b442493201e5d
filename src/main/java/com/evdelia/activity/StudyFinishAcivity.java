/*
 * Shows one company's current-month completion figures as a summary header over a paged list of
 * trainees, with the labels and request flag chosen by the "type" intent extra (1, 2 or anything
 * else). initData sets the title and column weight and calls getHttpURL. getHttpURL sends two
 * requests: a StudyFinishControl summary and a FinishPeopleControl page. Both answers return
 * through doRequestSuccess or doRequestFall, told apart by mControlCode. PageIndex is shared
 * state: onRefresh resets it to 1, onLoadMore raises it, and a failed list request lowers it
 * again; every page load also re-requests the summary.
 */
package com.evdelia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.adapter.StudyFinishAadapter;
import com.evdelia.control.FinishPeopleControl;
import com.evdelia.control.StudyFinishControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.FinishPeopleBean;
import com.evdelia.modle.bean.StudyFinishBean;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 前台-已完成的学时、学员详情
 */
public class StudyFinishAcivity extends BaseActivity implements RefreshListView.IRefreshListViewListener {


    private TextView Sum_tv, finish_tv,plan_tv,tv_txt,tv_txt1;
    private RefreshListView listView;
    private StudyFinishAadapter adapter;
    private List<FinishPeopleBean.ReturnDateBean> beanList = new ArrayList<>();

    /**
     * One-based page counter sent as the list request's PageIndex; page 1 replaces the list
     * contents and later pages append to them.
     */
    private int PageIndex=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_studyfinish;
    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        // Only a failed list request above page 1 rolls the counter back. For example, if loading
        // page 3 fails, PageIndex returns to 2, so the next onLoadMore asks for page 3 again.
        if (bean != null && bean.mControlCode == BaseBean.ControlCode.FinishPeopleControl && PageIndex > 1) {
            PageIndex--;
        }
        onLoad();
        // Pull-up loading is turned back on after any failure so the user can retry, even if an
        // earlier empty page had turned it off.
        listView.setPullLoadEnable(true);
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean.mControlCode == BaseBean.ControlCode.StudyFinishControl) {
            StudyFinishBean studyBean = (StudyFinishBean) bean;
            // Type 2 shows hour figures and falls back to "0" or "0分钟" when a value is null. Any
            // other type shows head counts with a "人" suffix. Both branches read only the first
            // returnDate entry.
            if(  getIntent().getIntExtra("type",-1)==2){
                tv_txt1.setText("已完成学时");
                tv_txt.setText("总学时");
                Sum_tv.setText(studyBean.returnDate.get(0).hourTotal!=null?studyBean.returnDate.get(0).hourTotal+"":"0");
                finish_tv.setText(studyBean.returnDate.get(0).ValidHours !=null? studyBean.returnDate.get(0).ValidHours+"":"0分钟");
            }else{
                tv_txt1.setText("完成人数");
                tv_txt.setText("总人数");
                Sum_tv.setText(studyBean.returnDate.get(0).stuNumM + "人");
                finish_tv.setText(studyBean.returnDate.get(0).FinishM + "人");
            }

        }
        if (bean.mControlCode == BaseBean.ControlCode.FinishPeopleControl) {
            onLoad();
            FinishPeopleBean finishBean = (FinishPeopleBean) bean;
            // The first page replaces beanList and the adapter data. An empty first page hides the
            // whole list instead of showing an empty one.
            if (PageIndex == 1) {
                if (finishBean.returnDate == null || finishBean.returnDate.size() == 0) {
                    listView.setVisibility(View.GONE);
                } else {
                    adapter.setListData(finishBean.returnDate);
                    beanList.clear();
                    beanList.addAll(finishBean.returnDate);
                }
                listView.setPullLoadEnable(true);
            } else {
                // An empty later page means there is nothing more to load, so pull-up loading is
                // switched off. A non-empty page is appended, and the whole accumulated list is
                // handed back to the adapter.
                if (finishBean.returnDate == null || finishBean.returnDate.size() == 0) {
                    listView.setPullLoadEnable(false);
                } else {
                    beanList.addAll(finishBean.returnDate);
                    adapter.setListData(beanList);

                }
            }

        }
    }

    @Override
    protected void initView() {
        Sum_tv = (TextView) $findViewById(R.id.Sum_tv);
        finish_tv = (TextView) $findViewById(R.id.finis_tv);
        plan_tv = (TextView) $findViewById(R.id.plan_tv);
        tv_txt = (TextView) $findViewById(R.id.tv_txt);
        tv_txt1 = (TextView) $findViewById(R.id.tv_txt1);
        listView = (RefreshListView) $findViewById(R.id.refresh_lv);
        listView.setPullLoadEnable(true);
        listView.setLoad(true);
        listView.setFreish(true);
        listView.setRefreshListViewListener(this);
        // initData reads this view's layout params, so it has to be assigned here before initData
        // runs.
        finish_tved = (TextView) $findViewById(R.id.finished_tv);
        adapter = new StudyFinishAadapter(this,beanList);
        listView.setAdapter(adapter);
        setBack_iv();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response replace the list rather than append to it.
        PageIndex = 1;
       getHttpURL();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The counter is raised before the request goes out; doRequestFall undoes this if the
        // request fails.
        PageIndex++;
         getHttpURL();
    }

    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    //学时完成情况
    private void getStudyFinishData() {
        StudyFinishControl control = new StudyFinishControl(this, this);
        control.CompanyId = getIntent().getStringExtra("CompanyId");
        // The month parameter is the current date from getDataUtils with its dashes removed.
        control.strYearMonth = getDataUtils.getTime().replace("-","");

        control.doRequest();
    }
    //获取完成人员列表
    private FinishPeopleControl control;
    private void getFinishPeopleData(String isFinish) {
         control = new FinishPeopleControl(this, this);
        control.CompanyId = getIntent().getStringExtra("CompanyId");
        control.strYearMonth = getDataUtils.getTime().replace("-","");
        control.isFinish = isFinish;
        control.PageIndex = PageIndex;
        // The page size is fixed at 20 rows per request.
        control.PageSize = 20;
        control.doRequest();
    }

    private TextView finish_tved;


    @Override
    protected void initData() {

        // The "finished" column gets weight 2 for type 1 and the default case, and weight 1 for
        // type 2, where the plan column is also shown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finish_tved.getLayoutParams();
         //type  1 ====>学习完成率
        if(getIntent().getIntExtra("type",-1)==1){
            setCent_tv("学习完成率");
            layoutParams.weight = 2;
        }else if (getIntent().getIntExtra("type",-1)==2){
            //type  2 ====>学时完成率
            setCent_tv("学时完成率");
            layoutParams.weight = 1.0f;
        }else{
            setCent_tv("从业人员完成率");
            layoutParams.weight = 2;
        }
        finish_tved.setLayoutParams(layoutParams);
        getHttpURL();

    }

    private void getHttpURL(){
        DialLogUtils.showDialog(this,"加载中...");
        //判断学习完成率或者从业人员完成率   type 1 或 3
        int type = getIntent().getIntExtra("type", -1);
        // Types 1 and 3 request the list with isFinish "1", label the column "企业名" and hide the
        // plan column and its divider. Every other type uses isFinish "2" and shows them.
        if (type == 1||type ==3) {
            getStudyFinishData();
            adapter.setType(type);

            getFinishPeopleData("1");

            finish_tved.setText("企业名");
            findViewById(R.id.tttt_v).setVisibility(View.INVISIBLE);
            plan_tv.setVisibility(View.GONE);
        }else{
            getStudyFinishData();
            adapter.setType(type);
            finish_tved.setText("已完成学时");

            findViewById(R.id.tttt_v).setVisibility(View.VISIBLE);
            plan_tv.setVisibility(View.VISIBLE);

            getFinishPeopleData("2");
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last list control and clears the reference so it is not reused.
        if (control != null) {
            control.onDestroy();
            control = null;
        }
    }
}
