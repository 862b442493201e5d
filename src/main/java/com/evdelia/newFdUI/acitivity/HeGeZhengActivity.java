/*
 * Shows the list returned by the info request and offers a link from the print request. initData
 * sends the info request. Its result is stored in the static dateBean list that the adapter
 * receives, and it toggles the empty-data view. xiazaiHttp sends a print request with the given
 * id, type and frame. Its reply opens a BottomDialog with the returned link, whose action copies
 * that link to the clipboard. Both requests show a loading dialog that closes on success or
 * failure.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.HeGeZhengInfoControl;
import com.evdelia.control.HeGeZhengPrintControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.HeGeZhengBean;
import com.evdelia.modle.bean.HeGeZhengPrintBean;
import com.evdelia.newFdUI.adapter.NewHeGeZhengItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class HeGeZhengActivity extends BaseActivity {

    private TextView tv_title;
    private RecyclerView recyclerView;
    private View data_null;
    /**
     * Static, so the list is shared by every instance and kept after the screen closes.
     */
    public static List<HeGeZhengBean.ReturnDateBean> dateBean;

    private NewHeGeZhengItemAdapter adapter;
    HeGeZhengInfoControl heGeZhengInfoControl;
    HeGeZhengPrintControl heGeZhengPrintControl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hegezheng_info;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false))
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        setBack_iv();
        setCent_tv("合格证明", null);
        setRight_tv(4, "");
        tv_title = (TextView) $findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) $findViewById(R.id.base_lv);
        data_null = $findViewById(R.id.ll_show_dataerror);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives dateBean as it is at this moment, which may be null or a list from
        // an earlier visit.
        adapter = new NewHeGeZhengItemAdapter(this, dateBean);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }


    private void pleaseHttp() {
        DialLogUtils.showDialog(this, "加载中...");
        heGeZhengInfoControl = new HeGeZhengInfoControl(this, this);
        heGeZhengInfoControl.doRequest();
    }

    /**
     * Public entry point. id, type and frame go unchanged to the print request, whose reply is
     * handled in doRequestSuccess.
     */
    public void xiazaiHttp(int id, int type, int frame) {
        DialLogUtils.showDialog(this, "加载中...");
        heGeZhengPrintControl = new HeGeZhengPrintControl(this, this);
        heGeZhengPrintControl.doRequest(id, type, frame);
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    protected void initData() {
        pleaseHttp();
    }


    /**
     * Stores the new list in the static field, then hands it to the adapter. A null list becomes a
     * new empty list, so the adapter never gets null.
     */
    public void setRefresh(HeGeZhengBean bean) {
        dateBean = bean.getReturnDate();
        adapter.notifyDataSetChanged();
        if (dateBean != null && !dateBean.equals("")) {
            adapter.setNewData(dateBean);
        } else {
            adapter.setNewData(new ArrayList<>());
        }

    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean.mControlCode == BaseBean.ControlCode.HeGeZhengInfoControl) {
            HeGeZhengBean heGeZhengBean = (HeGeZhengBean) bean;
            // The empty-data view shows for a null or empty list and hides otherwise.
            if (heGeZhengBean.getReturnDate() == null || heGeZhengBean.getReturnDate().isEmpty()) {
                data_null.setVisibility(View.VISIBLE);
            } else {
                data_null.setVisibility(View.GONE);
            }
            setRefresh(heGeZhengBean);


        }
        // Both checks run on every success, and only the one matching the control code applies.
        if (bean.mControlCode == BaseBean.ControlCode.HeGeZhengPrintControl) {
            HeGeZhengPrintBean heGeZhengPrintControl = (HeGeZhengPrintBean) bean;
            String link = heGeZhengPrintControl.getReturnDate();
            // The lambda captures link, and the clipboard copy runs only when the dialog invokes
            // it.
            BottomDialog dialog = new BottomDialog(HeGeZhengActivity.this, link, () -> {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(link);
            });
            dialog.show();

        }
    }
}
