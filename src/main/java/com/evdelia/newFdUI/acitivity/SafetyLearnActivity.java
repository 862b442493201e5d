/*
 * Lists safety-education items for a selected year, lets the user pick another year, and handles
 * the follow-up requests that the item adapter starts. initData sets the year to the current
 * calendar year and requests a warning message. Each onResume checks login and then loads the list
 * for that year and the intent's comtype. Every control answers through doRequestSuccess, which
 * branches on mControlCode: the list reply fills SafetyItemAdapter in one of two modes chosen by
 * profession id, an order reply reloads the list, and the plate-number replies call back into the
 * adapter. The year field is shared by the title, the retry view, the picker and every list
 * request.
 */
package com.evdelia.newFdUI.acitivity;

import android.app.Dialog;
import android.util.Log;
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
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.GetChePaiControl;
import com.evdelia.control.GetModifyChePaiControl;
import com.evdelia.control.PostOrderAddControl;
import com.evdelia.control.SafetyLearnControl;
import com.evdelia.control.StudyWaringControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.IsShowChePaiBean;
import com.evdelia.modle.bean.SafetyLearnBean;
import com.evdelia.modle.bean.WaringBean;
import com.evdelia.newFdUI.adapter.SafetyItemAdapter;
import com.evdelia.newFdUI.utils.LoginStateUtils;

import java.util.Calendar;

/*
    安全教育
*/
public class SafetyLearnActivity extends BaseActivity implements DataUtils.DataLinstener {
    private RecyclerView recyclerView;
    private SafetyItemAdapter adapter;
    /**
     * Year as a string; set in initData from the current date and replaced by the picker, then
     * used for both the title and each list request.
     */
    private String year;
    /**
     * The error-state text view acts as a retry button; it is registered in setListener and
     * handled in widgetClick.
     */
    private TextView errordataStateButton;
    private View data_null;
    /**
     * Taken from the "comtype" extra (null if absent); it is sent as the type argument of every
     * list request and is also given to the adapter.
     */
    private String comtype = "";
    private int childProfessionId = 0;

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //不支持设置深色风格时，仍设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }

        childProfessionId = getIntent().getIntExtra("childProfessionId", 0);
        comtype = getIntent().getStringExtra("comtype");
        setBack_iv();
        setCent_tv(getIntent().getStringExtra("title"));
        // The right-hand image is the year-picker trigger handled in widgetClick.
        setRight_img(0, R.drawable.selection_date_bg);
        recyclerView = $findViewById(R.id.rv_classroom_video);
        data_null = $findViewById(R.id.ll_show_dataerror);
        errordataStateButton = $findViewById(R.id.errorStateContentTextView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls back with an item id, which postClassPayInfo submits; that reply then
        // causes the list to reload.
        adapter = new SafetyItemAdapter(this, id -> postClassPayInfo(id), comtype);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the student id saved under "StuId", which must be a String holding a number or the
     * cast or parseInt will throw; a false reply opens the adapter's plate dialog, and a true
     * reply continues with adapter.getMyNeedws.
     */
    public void getChePaiControl(int sid) {
        DialLogUtils.showDialog(this, "加载中...");
        GetChePaiControl mLoginControl = new GetChePaiControl(this, this);
        mLoginControl.doRequest(Integer.parseInt((String) SpUtils.get(this, "StuId", "")), sid, childProfessionId);
    }

    /**
     * Sends the entered plate with the same student and profession ids; the reply shows a success
     * or failure toast, and only success continues into the adapter.
     */
    public void getModifyChePaiControl(int sid, String chepai) {
        DialLogUtils.showDialog(this, "加载中...");
        GetModifyChePaiControl mLoginControl = new GetModifyChePaiControl(this, this);
        mLoginControl.doRequest(Integer.parseInt((String) SpUtils.get(this, "StuId", "")), sid, childProfessionId, chepai);
    }

    private void getTrainListData(String source, String type) {
        DialLogUtils.showDialog(this, "获取数据...");
        // Stores childProfessionId under "ProfessionId", while the type actually sent is the type
        // argument, which callers pass as comtype.
        SpUtils.put(this, "ProfessionId", childProfessionId + "");
        SafetyLearnControl mLoginControl = new SafetyLearnControl(this, this);
        mLoginControl.doRequest(source, type);

    }

    /**
     * Opens a loading dialog and posts the chosen item id to PostOrderAddControl.
     */
    private void postClassPayInfo(int itemId) {
        DialLogUtils.showDialog(this, "获取课程数据...");
        PostOrderAddControl loginControl = new PostOrderAddControl(this, this);
        loginControl.doRequest(itemId);
    }

    private void getStudyWaringControl() {
        StudyWaringControl mLoginControl = new StudyWaringControl(this, this);
        mLoginControl.doRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aa_activity_safety_learning;
    }

    @Override
    protected void setListener() {
        errordataStateButton.setOnClickListener(this);
        right_iv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        // The title becomes the safety_learn string followed by this year in parentheses; the
        // picker rebuilds it in the same format.
        year = calendar.get(Calendar.YEAR) + "";
        setCent_tv(getString(R.string.safety_learn) + "(" + year + ")");
        getStudyWaringControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!LoginStateUtils.getInstance().GetLoginState(this)) {
            ShowToast.showToast(this, "未登录，请先登录");
            finish();
            return;
        }
        // Reloads on every resume using the current year field, so a year chosen earlier stays in
        // effect while the activity lives.
        getTrainListData(year, comtype);
    }

    @Override
    public void widgetClick(View v) {
        if (v == errordataStateButton) {
            // The retry requests the selected year shown in the title.
            getTrainListData(year, comtype);
        } else if (v == right_iv) {
            // The lambda parameter shadows the field, so the qualified
            // SafetyLearnActivity.this.year is needed to store the picked year before the title is
            // updated and the list reloaded.
            InitTime.initTimePickerUp(this, year -> {
                SafetyLearnActivity.this.year = year;
                setCent_tv(getString(R.string.safety_learn) + "(" + SafetyLearnActivity.this.year + ")");
                getTrainListData(SafetyLearnActivity.this.year, comtype);
            });
        }
    }

    @Override
    public void doRequestFall(String message, BaseBean baseBeanFall) {
        // A failure closes only the loading dialog; the list and empty-state view are not changed.
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String message, BaseBean baseBean) {
        if (baseBean.mControlCode == BaseBean.ControlCode.SafetyLearnControl) {
            SafetyLearnBean bean = (SafetyLearnBean) baseBean;
            Log.d("--------->", bean.getReturnDate().getData().size() + "");
            // Profession 10 puts the adapter in mode 2 and professions 7, 8 and 9 put it in mode
            // 1; any other id, or an empty data list, shows the empty-state view and leaves the
            // adapter's items unchanged. For example, profession 8 with three items fills the
            // adapter in mode 1.
            if (bean.getReturnDate().getData().size() > 0) {
                if (bean.getReturnDate().getProfessionId() == 10) {
                    data_null.setVisibility(View.GONE);
                    adapter.setNewData(bean.getReturnDate().getData(), 2);
                } else if (bean.getReturnDate().getProfessionId() == 7 || bean.getReturnDate().getProfessionId() == 8 || bean.getReturnDate().getProfessionId() == 9) {
                    data_null.setVisibility(View.GONE);
                    adapter.setNewData(bean.getReturnDate().getData(), 1);
                } else {
                    data_null.setVisibility(View.VISIBLE);
                }
            } else {
                data_null.setVisibility(View.VISIBLE);
            }
        } else if (baseBean.mControlCode == BaseBean.ControlCode.PostOrderAddControl) {
            // After an order is added, the list is fetched again for the same year and comtype so
            // the items reflect the new state.
            getTrainListData(year, comtype);
        } else if (baseBean.mControlCode == BaseBean.ControlCode.StudyWaringControl) {
            WaringBean bean = (WaringBean) baseBean;
            showDialog(bean.getReturnDate());
        } else if (baseBean.mControlCode == BaseBean.ControlCode.GetChePaiControl) {
            IsShowChePaiBean bean = (IsShowChePaiBean) baseBean;
            // False means no plate is on record, so the adapter asks for one; true lets the
            // adapter go on directly.
            if (!bean.isReturnDate()) {
                adapter.showCPDialog();
            } else {
                adapter.getMyNeedws();
            }
        } else if (baseBean.mControlCode == BaseBean.ControlCode.GetModifyChePaiControl) {
            IsShowChePaiBean bean = (IsShowChePaiBean) baseBean;
            if (bean.isReturnDate()) {
                ShowToast.showToast(this, "提交成功");
                adapter.getMyNeedws();
            } else {
                ShowToast.showToast(this, "提交失败");
            }
        }
    }

    /**
     * An empty implementation of DataUtils.DataLinstener; start and end times are ignored.
     */
    @Override
    public void setDataTime(String startTime, String endTime) {
    }

    /**
     * Builds the same non-cancelable warning dialog as the road-transport screen: OK is the only
     * way to close it, and it has a fixed width of 800 pixels applied after show().
     */
    public void showDialog(String message) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setContentView(layout);
        dialog.show();
        final TextView dialog_msg = (TextView) layout.findViewById(R.id.dialog_msg);
        dialog_msg.setText(message);
        WindowManager.LayoutParams param = dialog.getWindow().getAttributes();  //获取dialog布局的参数
        param.width = 800;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(param);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button dialog_ok = (Button) layout.findViewById(R.id.dialog_ok);
        //点击确定按钮事件
        dialog_ok.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }
}
