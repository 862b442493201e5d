/*
 * Lists the study plans of one child profession, whose id, comtype and title arrive in the
 * launching intent. initData requests a study warning, and its text is shown in a non-cancelable
 * dialog. Every onResume first checks the login state, finishing the screen with a toast when
 * logged out, and otherwise requests the train list with source "4". Both responses come back
 * through doRequestSuccess, which tells them apart by mControlCode; train-list results feed the
 * first entry's plans to ContinuingItemAdapter or reveal the empty-data view.
 */
package com.evdelia.activity.lianglei;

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

public class TwoClassPActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private Button errordataStateButton;
    private View data_null;
    private ContinuingItemAdapter adapter;
    /**
     * Read from the "childProfessionId" extra in initView, 0 when absent; it becomes the train
     * list type and is also handed to the adapter.
     */
    private int childProfessionId = 0;
    /**
     * Replaced in initView by the "comtype" extra, which is null if the intent has none, and
     * passed to TrainListControl unchanged.
     */
    private String comtype = "";

    @Override
    protected int getLayoutId() {
        return R.layout.aa_activity_two_class;
    }

    @Override
    public void widgetClick(View v) {
    }

    private int page = 1;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        // 0xff6da0f3 is an opaque color, since its leading ff byte is the alpha.
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);

        // When the dark-theme call returns false, the same status bar color is applied again.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }
        childProfessionId = getIntent().getIntExtra("childProfessionId", 0);
        comtype = getIntent().getStringExtra("comtype");
        setBack_iv();
        setCent_tv(getIntent().getStringExtra("title"));
        recyclerView = (RecyclerView) $findViewById(R.id.base_lv);

        data_null = $findViewById(R.id.ll_show_dataerror);
        errordataStateButton = (Button) $findViewById(R.id.errorhttpStateButton);
        errordataStateButton.setOnClickListener(this);
        setTextBgSelect(page);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; its rows arrive later from doRequestSuccess.
        adapter = new ContinuingItemAdapter(this, childProfessionId);
        recyclerView.setAdapter(adapter);
    }


    private void setTextBgSelect(int i) {
        page = i;
    }


    @Override
    protected void initData() {
        getStudyWaringControl();
    }

    private void getStudyWaringControl() {
        new StudyWaringControl(this, this).doRequest();
    }

    private void getTrainListData(String source, String trianId) {

        // This loading dialog is closed by whichever of doRequestSuccess or doRequestFall runs.
        DialLogUtils.showDialog(this, "获取数据...");
        // The id is stored as a string under "ProfessionId" before the request, so id 12 is saved
        // as "12".
        SpUtils.put(this, "ProfessionId", trianId);
        TrainListControl control = new TrainListControl(this, this);
        // The control's public fields are filled in before doRequest; source "4" comes from
        // getNotesHttp and type carries the profession id.
        control.source = source;
        control.type = trianId;
        control.comtype = comtype;
        control.doRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login check runs on every return to the screen, not only at creation; a logged-out
        // user gets a toast and the activity finishes without requesting data.
        if (!LoginStateUtils.getInstance().GetLoginState(this)) {
            ShowToast.showToast(this, "未登录，请先登录");
            finish();
            return;
        }
        // Data is requested again on each resume, so returning from another screen reloads the
        // list.
        getNotesHttp();
    }

    @Override
    public void doRequestFall(String url, BaseBean baseBean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String urlTail, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // Responses are told apart by control code and cast to the matching bean; any other code
        // is ignored.
        if (baseBean.mControlCode == BaseBean.ControlCode.TrainListControl) {
            TrainListBean bean = (TrainListBean) baseBean;

            // Only the first element of the returned list is used: its plan list and the element
            // itself go to the adapter. An empty list shows data_null instead and leaves the
            // adapter's earlier rows in place.
            if (bean.getReturnDate().size() > 0) {
                data_null.setVisibility(View.GONE);
                adapter.setNewData(bean.getReturnDate().get(0).getTbStudyPlans(), bean.getReturnDate().get(0), childProfessionId);
            } else {
                data_null.setVisibility(View.VISIBLE);
            }

        } else if (baseBean.mControlCode == BaseBean.ControlCode.StudyWaringControl) {
            WaringBean waringBean = (WaringBean) baseBean;
            showDialog(waringBean.getReturnDate());
        }

    }


    public void showDialog(String message) {

        //加载自定义的XML布局文件
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xml, null);
        final Dialog dialog = new Dialog(this);
        // Not cancelable, so the back key and outside touches do nothing; the OK button's dismiss
        // is the only way to close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The dialog is shown before its window attributes change; setAttributes then resizes the
        // window already on screen.
        dialog.show();

        TextView text = (TextView) layout.findViewById(R.id.dialog_msg);
        text.setText(message);


        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // 800 is a width in pixels and -2 is WRAP_CONTENT, so the height follows the length of the
        // message.
        p.width = 800;
        p.height = -2;
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button sendbtn = (Button) layout.findViewById(R.id.dialog_ok);
        sendbtn.setOnClickListener(view -> {
            dialog.dismiss();
        });

    }


    private void getNotesHttp() {
        // The empty-data view is hidden before each request and shown again only when the train
        // list comes back empty.
        data_null.setVisibility(View.GONE);
        getTrainListData("4", childProfessionId + "");
    }


}
