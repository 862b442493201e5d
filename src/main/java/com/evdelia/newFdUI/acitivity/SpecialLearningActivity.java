/*
 * Shows the study-plan list for one profession, set up from the "title", "childProfessionId" and
 * "comtype" extras. initData requests a reminder through StudyWaringControl, and each onResume
 * first checks login and then requests the list through TrainListControl. Both replies arrive in
 * doRequestSuccess, which tells them apart by mControlCode. The first entry of a non-empty list
 * feeds the ContinuingItemAdapter, an empty list shows the empty view, and the reminder text opens
 * a modal dialog. Tapping the error text repeats the list request.
 */
package com.evdelia.newFdUI.acitivity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

/**
 * @description :专项学习
 */
public class SpecialLearningActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ContinuingItemAdapter adapter;
    /**
     * Hidden when the list has entries and shown when it is empty.
     */
    private View data_null;
    private TextView errordataStateButton;//网络数据异常提示 点击页面加载
    /**
     * Defaults to 0 when the extra is missing; it goes to the adapter and is sent as the request's
     * type string.
     */
    private int childProfessionId=0;//我专业的id
    /**
     * Replaced in initView by the "comtype" extra, and getStringExtra gives null when that extra
     * is absent.
     */
    private String comtype="";

    @Override
    protected int getLayoutId() {
        return R.layout.aa_activity_apecial_learning;
    }

    @Override
    protected void initView() {

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }

        setBack_iv();
        setCent_tv(getIntent().getStringExtra("title"));
        childProfessionId=getIntent().getIntExtra("childProfessionId",0);
        comtype=getIntent().getStringExtra("comtype");

        recyclerView = (RecyclerView) $findViewById(R.id.rv_classroom_video);
        data_null = $findViewById(R.id.ll_show_dataerror);
        errordataStateButton = (TextView) $findViewById(R.id.errorStateContentTextView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ContinuingItemAdapter(SpecialLearningActivity.this,childProfessionId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        errordataStateButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The list is not requested here but in onResume, so it reloads each time the screen
        // returns to the foreground.
        getStudyWaringControl();

    }

    /**
     * 专项学习提醒
     */
    private void getStudyWaringControl() {
        StudyWaringControl studyWaringControl = new StudyWaringControl(this,this);
        studyWaringControl.doRequest();
    }

    @Override
    public void widgetClick(View view) {
        if (view == errordataStateButton) {
            //重新获取网络数据
            getTrainListData("1");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A logged-out user is sent away before any request; the return keeps the list request
        // from running on a finishing activity.
        if (!LoginStateUtils.getInstance().GetLoginState(this)){
            ShowToast.showToast(this,"未登录，请先登录");
            this.finish();
            return;
        }

        getTrainListData("1");
    }

    @Override
    public void doRequestFall(String message, BaseBean mBaseBean) {
        // Only closes the progress dialog; no message is shown and the adapter keeps its previous
        // contents.
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String message, BaseBean mBaseBean) {
        if (mBaseBean.mControlCode== BaseBean.ControlCode.TrainListControl){
            TrainListBean trainListBean= (TrainListBean) mBaseBean;

            // Only the first ReturnDateBean is used; its study plans and the bean itself go to the
            // adapter.
            if (trainListBean.getReturnDate().size()>0){
                data_null.setVisibility(View.GONE);
                TrainListBean.ReturnDateBean returnDateBean = trainListBean.getReturnDate().get(0);
                adapter.setNewData(returnDateBean.getTbStudyPlans(),returnDateBean,childProfessionId);
            }else {
                data_null.setVisibility(View.VISIBLE);
            }
        }

        if (mBaseBean.mControlCode== BaseBean.ControlCode.StudyWaringControl){
            WaringBean waringBean= (WaringBean) mBaseBean;
            // The reminder reply opens the dialog with its returnDate text.
            showDialog(waringBean.getReturnDate());
        }
    }

    /**
     * 获取当前专项学习的列表
     */
    private void getTrainListData(String isSpecial) {
        // Both callers pass "1", which is stored under "ProfessionId" and sent as source, while
        // childProfessionId goes out as type.
        DialLogUtils.showDialog(this, "获取数据...");
        SpUtils.put(this,"ProfessionId",isSpecial);
        TrainListControl trainListControl = new TrainListControl(this, this);
        trainListControl.source=isSpecial;
        trainListControl.type=childProfessionId+"";
        trainListControl.comtype=comtype;
        trainListControl.doRequest();

    }

    /**
     * Because setCancelable is false, the back key and outside taps cannot close the dialog, and
     * only dialog_ok dismisses it.
     */
    public void showDialog(String message) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        dialog.setContentView(layout);
        dialog.show();
        TextView textView = (TextView) layout.findViewById(R.id.dialog_msg);
        textView.setText(message);
        // The window attributes are changed after show(): width is fixed at 800 pixels and height
        // wraps the content. The transparent background lets the layout's own background show.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = 800;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        layout.findViewById(R.id.dialog_ok).setOnClickListener(v -> dialog.dismiss());

    }
}
