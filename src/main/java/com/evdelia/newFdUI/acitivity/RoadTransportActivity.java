/*
 * Shows the study plans for the profession id passed in the launching intent, along with a warning
 * message fetched when the screen starts. initView reads the intent extras and binds a
 * RecyclerView to ContinuingItemAdapter. initData asks StudyWaringControl for the warning text.
 * Every onResume checks the login state and then asks TrainListControl for the plan list with
 * source "2". Both controls answer through doRequestSuccess or doRequestFall, which tell the
 * replies apart by mControlCode and then either fill the adapter from the first returned entry or
 * show the warning dialog.
 */
package com.evdelia.newFdUI.acitivity;

import android.app.Dialog;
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

public class RoadTransportActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ContinuingItemAdapter adapter;
    private View data_null;
    /**
     * Filled from the intent extra "childProfessionId" (0 if absent); it is given to the adapter
     * and also sent, as text, as the list request's type.
     */
    private int childProfessionId=0;
    /**
     * Overwritten in initView by getStringExtra("comtype"), which yields null when the extra is
     * missing, so the empty default does not survive that case.
     */
    private String comtype="";
    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this,0xff6da0f3);
        if(!StatusBarUtil.setStatusBarDarkTheme(this, false)){
            //不支持设置深色风格时，仍设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this,0xff6da0f3);
        }
        childProfessionId =  getIntent().getIntExtra("childProfessionId",0);
        comtype =  getIntent().getStringExtra("comtype");
        setBack_iv();
        setCent_tv(getIntent().getStringExtra("title"));
        recyclerView = (RecyclerView) $findViewById(R.id.base_lv);
        data_null = $findViewById(R.id.ll_show_dataerror);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the profession id here and again on every setNewData call.
        adapter = new ContinuingItemAdapter(this, childProfessionId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // Only the warning request runs here; the list is loaded from onResume, so it is fetched
        // again every time the screen returns to the front.
        getStudyWaringControl();
    }
    private void getStudyWaringControl() {
        StudyWaringControl mLoginControl = new StudyWaringControl(this, this);
        mLoginControl.doRequest();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.aa_activity_road_transport;
    }
    /**
     * Stores type under "ProfessionId" in SpUtils, then sets the control's public fields before
     * calling doRequest; for example, a profession id of 12 is stored and sent as "12".
     */
    private void getTrainListData(String source, String type) {
        // The loading dialog opened here is closed in both doRequestSuccess and doRequestFall.
        DialLogUtils.showDialog(this,"获取数据...");
        SpUtils.put(this,"ProfessionId",type);
        TrainListControl mLoginControl = new TrainListControl(this, this);
        mLoginControl.source=source;
        mLoginControl.type=type;
        mLoginControl.comtype=comtype;
        mLoginControl.doRequest();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The login check runs on every resume; a logged-out user gets a toast and the activity
        // finishes, and the return keeps the list request from being sent.
        if (!LoginStateUtils.getInstance().GetLoginState(this)) {
            ShowToast.showToast(this, "未登录，请先登录");
            finish();
            return;
        }
        getTrainListData("2", childProfessionId+"");
    }
    @Override
    public void widgetClick(View v) {
    }
    @Override
    public void doRequestFall(String message, BaseBean baseBeanFall) {
            // On failure only the loading dialog closes; the list and the empty-state view keep
            // their previous state.
            DialLogUtils.closeDialog();
    }
    @Override
    public void doRequestSuccess(String message, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // Replies from both controls arrive here, and mControlCode decides which bean type the
        // reply is cast to.
        if (baseBean.mControlCode == BaseBean.ControlCode.TrainListControl) {
            TrainListBean bean=  (TrainListBean) baseBean;
            // Only element 0 of the returned list is used: its study plans fill the adapter, and
            // the element itself is passed along with the profession id; an empty list shows the
            // empty-state view instead.
            if(bean.getReturnDate().size()>0){
                data_null.setVisibility(View.GONE);
                adapter.setNewData(bean.getReturnDate().get(0).getTbStudyPlans(),bean.getReturnDate().get(0),childProfessionId);

            }else{
                data_null.setVisibility(View.VISIBLE);
            }
        }else  if (baseBean.mControlCode == BaseBean.ControlCode.StudyWaringControl) {
            WaringBean bean=  (WaringBean) baseBean;
            showDialog(bean.getReturnDate());
        }
    }
    /**
     * Builds a non-cancelable dialog from dialog_xml, so the back key and outside taps do not
     * close it and only the OK button dismisses it; width and height are applied after show(),
     * with a fixed width of 800 pixels and a wrapping height, and the transparent window
     * background lets the layout's own background show.
     */
    public void showDialog(String message){
        LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setContentView(layout);
        dialog.show();
        final TextView dialog_msg = (TextView) layout.findViewById(R.id.dialog_msg);
        dialog_msg.setText(message);
        WindowManager.LayoutParams param = dialog.getWindow().getAttributes();  //获取dialog布局的参数
        param.width=800;
        param.height= WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(param);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button dialog_ok = (Button) layout.findViewById(R.id.dialog_ok);
        //点击确定按钮事件
        dialog_ok.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }
    private void HttpPost() {
        data_null.setVisibility(View.VISIBLE);
    }
}
