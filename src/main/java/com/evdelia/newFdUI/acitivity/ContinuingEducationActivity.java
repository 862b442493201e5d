/*
 * Lists the training study plans for one child profession under two tabs and reloads the selected
 * tab whenever the screen resumes. The first tab requests the list through TrainListControl with
 * source "0" and the profession id as type. The success callback feeds the first returned group's
 * plans to ContinuingItemAdapter, or shows the empty view. The second tab makes no request and
 * only shows the empty view. page holds the selected tab and is the state shared by onResume, the
 * tab clicks and the retry button. initData also requests a study warning, whose text opens in a
 * modal dialog.
 */
package com.evdelia.newFdUI.acitivity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.StudyWaringControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.WaringBean;
import com.evdelia.newFdUI.adapter.ContinuingItemAdapter;
import com.evdelia.newFdUI.bean.TrainListBean;
import com.evdelia.newFdUI.control.TrainListControl;
import com.evdelia.newFdUI.utils.LoginStateUtils;

public class ContinuingEducationActivity extends BaseActivity {

    private View data_null;
    private TextView czc_tv, wyc_tv;
    private RecyclerView recyclerView;
    private Button errordataStateButton;
    private ContinuingItemAdapter adapter;
    /**
     * Selected tab, 1 for the first and 2 for the second, as set through setTextBgSelect.
     */
    private int page = 1;
    /**
     * Defaults to 0 when the starting intent has no childProfessionId extra; it is sent as the
     * request type and passed to the adapter.
     */
    private int childProfessionId = 0;
    /**
     * Overwritten in initView by the comtype extra, which is null if the intent carries none; it
     * is forwarded unchanged to TrainListControl.
     */
    private String comtype = "";

    @Override
    protected int getLayoutId() {
        return R.layout.aa_activity_continuing_education;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }

        childProfessionId = getIntent().getIntExtra("childProfessionId", 0);
        comtype = getIntent().getStringExtra("comtype");
        setBack_iv();
        setCent_tv(getIntent().getStringExtra("title"));
        recyclerView = $findViewById(R.id.base_lv);
        czc_tv = $findViewById(R.id.tv_continu_czc);
        wyc_tv = $findViewById(R.id.tv_continu_wyc);
        data_null = $findViewById(R.id.ll_show_dataerror);
        errordataStateButton = $findViewById(R.id.errorhttpStateButton);

        errordataStateButton.setOnClickListener(this);

        // Only the text colour is set here; the initial page of 1 marks the first tab as selected
        // so its state matches that colour.
        czc_tv.setTextColor(Color.parseColor("#9abbf9"));
        setTextBgSelect(page);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ContinuingItemAdapter(this, childProfessionId);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores the tab and marks exactly one of the two tab views selected; any value other than 1
     * or 2 clears both.
     */
    private void setTextBgSelect(int p) {
        page = p;
        czc_tv.setSelected(page == 1);
        wyc_tv.setSelected(page == 2);
    }

    @Override
    protected void setListener() {

        wyc_tv.setOnClickListener(this);
        czc_tv.setOnClickListener(this);


    }

    @Override
    protected void initData() {

        getStudyWaringControl();
    }

    private void getStudyWaringControl() {
        // Its success arrives in doRequestSuccess tagged StudyWaringControl and opens the warning
        // dialog with the returned text.
        StudyWaringControl control = new StudyWaringControl(this, this);
        control.doRequest();
    }

    /**
     * 获取播放列表数据
     */
    private void getTrainListData(String Status, String Type) {
        DialLogUtils.showDialog(this, "获取数据...");
        // The profession id is saved under the preferences key ProfessionId before the request is
        // sent.
        SpUtils.put(this, "ProfessionId", Type);
        TrainListControl control = new TrainListControl(this, this);
        control.source = Status;
        control.type = Type;
        control.comtype = comtype;
        control.doRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // finish() does not end this method, so it returns here and the tab reload below is skipped.
        if (!LoginStateUtils.getInstance().GetLoginState(this)) {
            ShowToast.showToast(this, "未登录，请先登录");
            finish();
            return;
        }

        // Because this runs on every resume, returning from another screen reloads the current
        // tab.
        if (page == 1) {
            getNotesHttp();
        } else if (page == 2) {
            HttpPost();
        }
    }

    @Override
    public void widgetClick(View v) {

        // A tab tap recolours both labels, switches page, then reloads that tab; the three checks
        // are independent because a view matches at most one.
        if (v == czc_tv) {
            czc_tv.setTextColor(Color.parseColor("#9abbf9"));
            wyc_tv.setTextColor(Color.parseColor("#999999"));

            setTextBgSelect(1);
            getNotesHttp();
        }

        if (v == wyc_tv) {
            wyc_tv.setTextColor(Color.parseColor("#9abbf9"));
            czc_tv.setTextColor(Color.parseColor("#999999"));

            setTextBgSelect(2);
            HttpPost();
        }

        // The retry button repeats the load for whichever tab is current.
        if (v == errordataStateButton) {
            if (page == 1) {
                getNotesHttp();
            } else if (page == 2) {
                HttpPost();
            } else if (page == 3) {
                HttpPost();
            }
        }
    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        // Failure only closes the loading dialog; the list and the empty view keep their current
        // state.
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean.mControlCode == BaseBean.ControlCode.TrainListControl) {
            TrainListBean mTrainListBean = (TrainListBean) bean;
            // Only the first element of getReturnDate is used: its plans become the list, and the
            // element itself is passed to the adapter along with the profession id.
            if (mTrainListBean.getReturnDate().size() > 0) {
                data_null.setVisibility(View.GONE);
                adapter.setNewData(mTrainListBean.getReturnDate().get(0).getTbStudyPlans(),mTrainListBean.getReturnDate().get(0), childProfessionId);
            } else {
                data_null.setVisibility(View.VISIBLE);
            }
        }else if(bean.mControlCode == BaseBean.ControlCode.StudyWaringControl) {
            WaringBean mWaringBean = (WaringBean) bean;
            showDialog(mWaringBean.getReturnDate());
        }
    }
    /**
     * Builds a dialog without a title that cannot be cancelled and shows msg; only its OK button
     * closes it. The window attributes are changed after show(), which fixes the width at 800
     * pixels and makes the window background transparent so only the layout draws.
     */
    public void showDialog(String msg) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);
        final Dialog DialogMeg = new Dialog(this);
        DialogMeg.setCancelable(false);
        DialogMeg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogMeg.setContentView(layout);
        DialogMeg.show();
        TextView dialog_msg = layout.findViewById(R.id.dialog_msg);
        dialog_msg.setText(msg);
        //设置dialog的内容视图的宽高以及背景色
        // dialog背景透明
        WindowManager.LayoutParams layoutParams = DialogMeg.getWindow().getAttributes();
        layoutParams.width = 800;// 宽度
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;// 高度
        DialogMeg.getWindow().setAttributes(layoutParams);
        DialogMeg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button dialog_ok = (Button) layout.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(view -> DialogMeg.dismiss());
    }

    /**
     * 正在学习
     **/
    private void getNotesHttp() {
        // The empty view is hidden before the request so an earlier empty state does not linger;
        // the success callback shows it again if nothing comes back.
        data_null.setVisibility(View.GONE);
        getTrainListData("0", childProfessionId + "");
    }

    private void HttpPost() {
        data_null.setVisibility(View.VISIBLE);
    }


}
