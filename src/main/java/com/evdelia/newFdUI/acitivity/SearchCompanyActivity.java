/*
 * Searches by keyword and hands the tapped result back to the caller. The TYPE extra sets the
 * title and picks the control: type 1 queries GetQiYeLieBiaoNewControl, and any other type queries
 * GetSectionControl. Both replies carry a GetQiYeLieBiaoBean whose returnDate list replaces
 * listdata and is passed to RvAdapter. Tapping a row puts the chosen entry into the result intent
 * under "Company" with result code 101 and finishes the activity.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.GetQiYeLieBiaoNewControl;
import com.evdelia.control.GetSectionControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetQiYeLieBiaoBean;
import com.evdelia.newFdUI.adapter.RvAdapter;

import java.util.ArrayList;
import java.util.List;

/*
     公司搜索
*/
public class SearchCompanyActivity extends BaseActivity {
    private RecyclerView rv_list;
    private RelativeLayout rl_search;
    private RvAdapter rvAdapter;
    private EditText et_search;
    private RelativeLayout ll_show_dataerror;
    /**
     * Read from the "TYPE" extra (0 by default); 1 selects the company search and any other value
     * selects the section search, and it also sets the title.
     */
    private int type;
    /**
     * Used as the result code passed to setResult, not as a request code.
     */
    private static final int REQUEST_COMPANY = 101;
    private GetQiYeLieBiaoNewControl control;
    private GetSectionControl controls;
    /**
     * Backing list reused across searches: each successful reply clears it and refills it before
     * it is passed to the adapter.
     */
    private List<GetQiYeLieBiaoBean.ReturnDateBean> listdata = new ArrayList<>();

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
        rv_list = findViewById(R.id.rv_list);
        rl_search = findViewById(R.id.rl_search);
        et_search = findViewById(R.id.et_search);
        ll_show_dataerror = findViewById(R.id.ll_show_dataerror);
        rvAdapter = new RvAdapter(new ArrayList<>());
        //默认为垂直
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(rvAdapter);
        rvAdapter.setMyClickListener(new RvAdapter.MyClickListener() {
            @Override
            public void setOnClickListener(int adapterPosition, GetQiYeLieBiaoBean.ReturnDateBean returnDateBean) {
                Intent intent = new Intent();
                // The tapped entry travels as an intent extra, so ReturnDateBean has to be
                // Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("Company", returnDateBean);
                // The result code is 101 rather than RESULT_OK, so the caller has to test for 101.
                setResult(REQUEST_COMPANY, intent);
                finish();
            }

            @Override
            public void setOnLongClickListener(int adapterPosition) {

            }
        });
    }

    @Override
    protected void setListener() {
        rl_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent, type stays 0, which gives an empty title and routes searches to
        // GetSectionControl.
        if (intent != null) {
            type = intent.getIntExtra("TYPE", 0);
        }
        setCent_tv(getTYPEStr(type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void widgetClick(View v) {
        if (v == rl_search) {
            // Only a completely empty field is rejected; the text is not trimmed, so input made of
            // spaces is still sent.
            if (!"".equals(et_search.getText().toString())) {
                if (type == 1) {
                    getGongsiliebiao(et_search.getText().toString());
                } else {
                    getHangGuanBuMen(et_search.getText().toString());
                }
            } else {
                Toast.makeText(SearchCompanyActivity.this, "请输入企业查询信息", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void doRequestFall(String message, BaseBean baseBeanFall) {
        DialLogUtils.closeDialog();
        // Any failure shows the empty-state view, but the server's returnMsg is shown as a toast
        // only for these two controls.
        ll_show_dataerror.setVisibility(View.VISIBLE);
        if (baseBeanFall.mControlCode == BaseBean.ControlCode.GetQiYeLieBiaoNewControl) {
            Toast.makeText(SearchCompanyActivity.this, baseBeanFall.returnMsg, Toast.LENGTH_SHORT).show();
        } else if (baseBeanFall.mControlCode == BaseBean.ControlCode.GetSectionControl) {
            Toast.makeText(SearchCompanyActivity.this, baseBeanFall.returnMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doRequestSuccess(String message, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        if (baseBean.mControlCode == BaseBean.ControlCode.GetSectionControl) {
            GetQiYeLieBiaoBean bean = (GetQiYeLieBiaoBean) baseBean;
            // The list is cleared before the new results are added, so an empty reply also wipes
            // the previous results and then shows the toast and empty-state view.
            listdata.clear();
            listdata.addAll(bean.returnDate);
            if (bean.returnDate.size() > 0) {
                ll_show_dataerror.setVisibility(View.GONE);
            } else {
                Toast.makeText(SearchCompanyActivity.this, "暂无对应数据", Toast.LENGTH_SHORT).show();
                ll_show_dataerror.setVisibility(View.VISIBLE);
            }

            rvAdapter.setNewData(listdata);
        } else if (baseBean.mControlCode == BaseBean.ControlCode.GetQiYeLieBiaoNewControl) {
            GetQiYeLieBiaoBean bean = (GetQiYeLieBiaoBean) baseBean;
            listdata.clear();
            listdata.addAll(bean.returnDate);
            if (bean.returnDate.size() > 0) {
                ll_show_dataerror.setVisibility(View.GONE);
            } else {
                ll_show_dataerror.setVisibility(View.VISIBLE);
                Toast.makeText(SearchCompanyActivity.this, "暂无对应数据", Toast.LENGTH_SHORT).show();
            }
            rvAdapter.setNewData(listdata);
        }
    }

    private void getGongsiliebiao(String keyword) {
        DialLogUtils.showDialog(this, "获取中...");
        control = new GetQiYeLieBiaoNewControl(this, this);
        control.doRequest(keyword);
    }

    private void getHangGuanBuMen(String keyword) {
        DialLogUtils.showDialog(this, "获取中...");
        controls = new GetSectionControl(this, this);
        controls.doRequest(keyword);
    }

    /**
     * Maps 1, 2 and 3 to their titles, and any other value, including the default 0, to an empty
     * string; type 3 gets its own title but still searches through GetSectionControl, because only
     * type 1 is handled separately.
     */
    private String getTYPEStr(int Type) {
        String typeStr = "";
        switch (Type) {
            case 1:
                typeStr = "搜索企业信息";
                break;
            case 2:
                typeStr = "搜索行管部门";
                break;
            case 3:
                typeStr = "搜索地区部门";
                break;
        }
        return typeStr;
    }
}
