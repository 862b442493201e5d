/*
 * Lists the people of one company for the current month, filtered by the isFinish extra, in pages
 * of 20 in a pull-to-refresh list. PageIndex is the shared state: onRefresh resets it to 1,
 * onLoadMore advances it, and the success callback replaces the rows on page 1 and appends them on
 * later pages. The failure callback steps a failed later page back, so the next load asks for it
 * again. Each request opens a loading dialog that both callbacks close.
 */
package com.evdelia.activity;

import android.view.View;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.adapter.FinishPeopleAdapter;
import com.evdelia.control.FinishPeopleControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.FinishPeopleBean;
import com.evdelia.weidget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FinishPeopleActivity extends BaseActivity implements RefreshListView.IRefreshListViewListener {

    private RefreshListView listView;
    private FinishPeopleAdapter adapter;
    /**
     * Page counter starting at 1; getFinishPeopleData reads it, and the request callbacks depend
     * on it to choose between replacing and appending.
     */
    private int PageIndex=1;
    /**
     * Accumulates every page loaded; the adapter is built over it and is given it again after each
     * later page.
     */
    List<FinishPeopleBean.ReturnDateBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finishpeople;
    }

    @Override
    protected void initView() {
        listView = (RefreshListView) $findViewById(R.id.refresh_lv);
        listView.setPullLoadEnable(true);
        listView.setFreish(true);
        // Pull-down calls onRefresh and pull-up calls onLoadMore on this activity.
        listView.setRefreshListViewListener(this);
        list=new ArrayList<>();
        adapter=new FinishPeopleAdapter(this,list);
        listView.setAdapter(adapter);
        setBack_iv();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        setCent_tv(title);
        getFinishPeopleData();
    }

    @Override
    public void widgetClick(View v) {

    }


    private void getFinishPeopleData() {
        DialLogUtils.showDialog(this, "加载中...");
        FinishPeopleControl control = new FinishPeopleControl(this, this);
        control.CompanyId = getIntent().getStringExtra("CompanyId");
        // The month is always the current one from getDataUtils.getTime with its dashes removed;
        // no month extra is read.
        control.strYearMonth = getDataUtils.getTime().replace("-", "");
        control.isFinish = getIntent().getStringExtra("isFinish");
        // With 20 rows per page, page 3 covers rows 41 to 60.
        control.PageSize = 20;
        control.PageIndex = PageIndex;
        control.doRequest();
    }

    @Override
    public void onRefresh() {
        PageIndex = 1;
        getFinishPeopleData();
    }

    @Override
    public void onLoadMore() {
        PageIndex++;
        getFinishPeopleData();
    }

    @Override
    public void doRequestSuccess(String apiAdress, BaseBean bean) {
        DialLogUtils.closeDialog();
        // Responses whose control code is not FinishPeopleControl are ignored, apart from closing
        // the dialog.
        if (bean.mControlCode == BaseBean.ControlCode.FinishPeopleControl) {
            onLoad();
            FinishPeopleBean finishPeopleBean = (FinishPeopleBean) bean;
            // Page 1 replaces all rows, so a refresh drops pages loaded earlier.
            if (PageIndex == 1) {
                if (finishPeopleBean.returnDate != null && finishPeopleBean.returnDate.size() != 0) {
                    adapter.setListData(finishPeopleBean.returnDate);
                    list.clear();
                    list.addAll(finishPeopleBean.returnDate);
                } else {
                    // An empty first page hides the list. Nothing in this class makes it visible
                    // again.
                    listView.setVisibility(View.GONE);
                }
                listView.setPullLoadEnable(true);
            } else {
                if (finishPeopleBean.returnDate != null && finishPeopleBean.returnDate.size() != 0) {
                    list.addAll(finishPeopleBean.returnDate);
                    adapter.setListData(list);
                    // After page 2 the list holds 40 rows, which reaches 10, so loading stays on;
                    // the check counts all rows loaded, not only the new page.
                    if(list.size()>=10){//如果加载数据小于10条，就不需要上拉加载了
                        listView.setLoad(true);
                    }
                } else {
                    // An empty later page turns pull-up loading off until a refresh or a failed
                    // request turns it back on.
                    listView.setPullLoadEnable(false);
                }
            }
        }
    }

    @Override
    public void doRequestFall(String apiAdress, BaseBean bean) {
        // Undoes the increment from onLoadMore: a failed page 3 sets PageIndex back to 2, so the
        // next pull-up asks for page 3 again. Page 1 is never decremented.
        if (PageIndex > 1) {
            PageIndex--;
        }
        onLoad();
        listView.setPullLoadEnable(true);
        DialLogUtils.closeDialog();
    }

    /**
     * Ends both the refresh and the load-more states, whichever one started the request.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
