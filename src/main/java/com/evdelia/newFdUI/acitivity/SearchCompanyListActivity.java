/*
 * Runs a company-only keyword search and returns the tapped result to the caller inside a Bundle.
 * The search button, wired in setListener, trims the input and sends it to
 * GetQiYeLieBiaoNewControl. The reply's returnDate list goes straight to SeachCompanyListAdapter.
 * Tapping an item hides the keyboard, returns the item under "SearchCompany" with result code 0,
 * finishes the activity and fades it out.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.GetQiYeLieBiaoNewControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.newFdUI.adapter.SeachCompanyListAdapter;

/*
     公司搜索
*/
public class SearchCompanyListActivity extends BaseActivity {
    private EditText etSearch;
    private RecyclerView rvSearch;
    private RelativeLayout rl_ok;
    private RelativeLayout ll_show_dataerror;
    private GetQiYeLieBiaoNewControl control;
    private SeachCompanyListAdapter seachEventTeamAdapter;

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //不支持设置深色风格时，仍设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }

        setBack_iv();

        etSearch = (EditText) findViewById(R.id.et_search);
        rvSearch = (RecyclerView) findViewById(R.id.rv_list);
        rl_ok = (RelativeLayout) findViewById(R.id.rl_search);
        ll_show_dataerror = findViewById(R.id.ll_show_dataerror);

        seachEventTeamAdapter = new SeachCompanyListAdapter(this);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(seachEventTeamAdapter);
        seachEventTeamAdapter.setOnItemClickListener(tbCorporationListBean -> {
            // The keyboard is hidden before finishing so it does not stay open over the screen
            // being returned to.
            hintKeyboard(etSearch);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SearchCompany", tbCorporationListBean);
            intent.putExtras(bundle);
            // Result code 0 equals Activity.RESULT_CANCELED, so the caller has to read the
            // returned data instead of relying on the code.
            setResult(0, intent);
            finish();
            // Called after finish so that this exit uses a fade instead of the default transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
    }

    /**
     * Static helper that works with any attached view, because it takes both the input service and
     * the window token from that view.
     */
    public static void hintKeyboard(View view) { //动态隐藏软键盘
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void getGongsiliebiao(String keyword) {
        DialLogUtils.showDialog(this, "获取中...");
        control = new GetQiYeLieBiaoNewControl(this, this);
        control.doRequest(keyword);
    }

    @Override
    protected void setListener() {
        rl_ok.setOnClickListener(view -> {
            // The input is trimmed before the check, so text made only of spaces is rejected and
            // the trimmed keyword is what gets sent.
            if (!etSearch.getText().toString().trim().isEmpty()) {
                getGongsiliebiao(etSearch.getText().toString().trim());
            } else {
                ShowToast.showToast(this, "请输入查询信息");
            }
        });
    }


    @Override
    protected void initData() {
        getIntent();
        setCent_tv("搜索企业");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_serchlist_activity;
    }


    @Override
    public void widgetClick(View v) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void doRequestFall(String message, BaseBean baseBeanFall) {
        // A failure shows the server message as a toast and reveals the empty-state view, while
        // the adapter keeps its earlier results.
        DialLogUtils.closeDialog();
        ShowToast.showToast(this, message);
        ll_show_dataerror.setVisibility(View.VISIBLE);
    }

    @Override
    public void doRequestSuccess(String message, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        if (baseBean.mControlCode == BaseBean.ControlCode.GetQiYeLieBiaoNewControl) {
            GetQiYeLieBiaoBean bean = (GetQiYeLieBiaoBean) baseBean;
            // An empty reply shows a toast and the empty-state view; the adapter still receives
            // the list, so earlier results are replaced either way.
            if (bean.returnDate.size() > 0) {
                ll_show_dataerror.setVisibility(View.GONE);
            } else {
                Toast.makeText(SearchCompanyListActivity.this, "暂无对应数据", Toast.LENGTH_SHORT).show();
                ll_show_dataerror.setVisibility(View.VISIBLE);
            }
            seachEventTeamAdapter.setNewData(bean.returnDate);
        }
    }
}
