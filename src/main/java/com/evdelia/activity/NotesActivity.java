/*
 * Two-tab message screen that shares one ListView and one NotesAdapter. The page field records the
 * selected tab: tab 1 requests notices through TongZhiControl and tab 2 requests notes through
 * NotesControl, with ids read from SpUtils preferences. Results arrive in doRequestSuccess or
 * doRequestFall, which close the loading dialog, refill the adapter and show the empty/error view
 * when needed. onResume reloads whichever tab is selected, so coming back to this screen refreshes
 * the list.
 */
package com.evdelia.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.adapter.NotesAdapter;
import com.evdelia.control.NotesControl;
import com.evdelia.control.TongZhiControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.NotesBean;
import com.evdelia.modle.bean.TongZhiBean;

import java.util.ArrayList;

public class NotesActivity extends BaseActivity {

    private ListView listView;
    private TextView note_tv;
    private ImageView back;
    private TextView inf_tv;
    /**
     * Selected tab: 1 is the notice list and 2 is the notes list. It is written only by
     * setTextBgSelect, and onResume and the retry button read it to choose which request to
     * repeat.
     */
    private int page = 1;
    private NotesAdapter adapter;
    private View data_null;
    private Button errordataStateButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notes;
    }

    /**
     * On any failure the error view is shown (its button retries the current tab) and the list is
     * emptied.
     */
    @Override
    public void doRequestFall(String oper, BaseBean base) {
        DialLogUtils.closeDialog();
        data_null.setVisibility(View.VISIBLE);
        adapter.setListData(new ArrayList());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        note_tv.setOnClickListener(this);
        inf_tv.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after creation, so this is the first load; page is still 1
        // then, so the notice request goes out.
        if (page == 1) {
            HttpPost();
        } else {
            getNotesHttp();
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }
        setCent_tv("消息公示栏");
        listView = (ListView) $findViewById(R.id.base_lv);
        note_tv = (TextView) $findViewById(R.id.note_tv);
        inf_tv = (TextView) $findViewById(R.id.inf_tv);
        back = (ImageView) $findViewById(R.id.back);
        data_null = $findViewById(R.id.ll_show_dataerror);
        errordataStateButton = (Button) $findViewById(R.id.errorhttpStateButton);
        errordataStateButton.setOnClickListener(this);
        note_tv.setTextColor(Color.parseColor("#9abbf9"));
        setTextBgSelect(page);

        // The adapter starts empty; doRequestSuccess and doRequestFall replace its list.
        adapter = new NotesAdapter(this, new ArrayList());
        listView.setAdapter(adapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotesActivity.this.finish();
            }
        });

    }

    @Override
    public void widgetClick(View v) {
        if (v == note_tv) {
            note_tv.setTextColor(Color.parseColor("#9abbf9"));
            inf_tv.setTextColor(Color.parseColor("#999999"));
            // page is changed before the request, so a later onResume or retry repeats this tab
            // rather than the previous one.
            setTextBgSelect(1);
            HttpPost();

        }
        if (v == inf_tv) {
            inf_tv.setTextColor(Color.parseColor("#9abbf9"));
            note_tv.setTextColor(Color.parseColor("#999999"));
            setTextBgSelect(2);
            getNotesHttp();

        }
        // The retry button on the error view repeats the request for the tab that is currently
        // selected.
        if (v == errordataStateButton) {

            if (page == 1) {
                HttpPost();
            } else {
                getNotesHttp();
            }
        }
    }

    /**
     * Keeps page and both tabs' selected states in step. Tag 1 selects only note_tv, tag 2 selects
     * only inf_tv, and any other value selects neither.
     */
    private void setTextBgSelect(int tag) {
        page = tag;
        note_tv.setSelected(page == 1);
        inf_tv.setSelected(page == 2);
    }
    /*
     * 刷新listview
     * */


    @Override
    public void doRequestSuccess(String oper, BaseBean base) {
        DialLogUtils.closeDialog();

        // Notes response: the adapter is tagged 2, matching the tab number. An empty result shows
        // the error view and still replaces the list, so rows from the other tab are cleared.
        if (base.mControlCode == BaseBean.ControlCode.NotesControl11) {
            NotesBean mNotesBean = (NotesBean) base;
            adapter.setTag(2);
            if (mNotesBean.returnDate.size() == 0) {
                data_null.setVisibility(View.VISIBLE);
            }
            adapter.setListData(mNotesBean.returnDate);
            adapter.notifyDataSetChanged();
        }

        // Notice response: the adapter is tagged 1, with the same empty-result handling as the
        // notes branch.
        if (base.mControlCode == BaseBean.ControlCode.TongZhiControl) {
            TongZhiBean mTongZhiBean = (TongZhiBean) base;
            adapter.setTag(1);
            if (mTongZhiBean.returnDate.size() == 0) {

                data_null.setVisibility(View.VISIBLE);
            }
            adapter.setListData(mTongZhiBean.returnDate);
            adapter.notifyDataSetChanged();
        }


    }

    private void getNotesHttp() {

        // The error view is hidden before each load, so it reappears only on an empty result or a
        // failure.
        data_null.setVisibility(View.GONE);
        DialLogUtils.showDialog(this, "加载中...");
        NotesControl mNotesControl = new NotesControl(this, this);
        // The user id comes from the stored "StuId" preference, or an empty string if that
        // preference is absent.
        mNotesControl.user_id = (String) SpUtils.get(this, "StuId", "");
        String Role = (String) SpUtils.get(this, "Role", "");
        if (Role.equals("3")) {
            // Role 为 3 时是学员，UserType 设为 "0"
            mNotesControl.userType = "0";
        } else {
            // For any role other than "3", the stored "UserType" is sent as is, or "" if it is
            // missing.
            String UserType = (String) SpUtils.get(this, "UserType", "");
            mNotesControl.userType = UserType;
        }

        mNotesControl.doRequest();
    }

    private void HttpPost() {

        data_null.setVisibility(View.GONE);
        DialLogUtils.showDialog(this, "加载中...");

        TongZhiControl control = new TongZhiControl(this, this);
        // The notice request is keyed by the stored "Company" and "StuId" values, each defaulting
        // to "".
        String CompanyId = (String) SpUtils.get(this, "Company", "");
        control.CompanyId = CompanyId;
        control.StuId = (String) SpUtils.get(this, "StuId", "");
        control.doRequest();

    }

}
