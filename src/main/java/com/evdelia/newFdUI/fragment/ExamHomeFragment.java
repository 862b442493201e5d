/*
 * Shows the exam screen: a header with the logged-in student's name and ID, two tabs ("general"
 * and "mock"), and two collapsible sections listing study exams and mock exams. When the fragment
 * becomes visible or a local "refresh" broadcast arrives, it checks the login state. If the user
 * is logged in it fills the header and fires an ExamListControl request, passing itself so the
 * reply can reach doRequestSuccess or doRequestFall. A successful reply refills the shared
 * mExamList and mImitateList, expands the sections that have entries and attaches a new
 * ExamChildAdapter to each section. The fields flag1, flag2 and page hold the expand and tab state
 * between clicks.
 */
package com.evdelia.newFdUI.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.adapter.ExamChildAdapter;
import com.evdelia.adapter.ExamHomeExpandableAdapter;
import com.evdelia.fragment.BaseFragment;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ExamHomeBean;
import com.evdelia.newFdUI.adapter.ExamItemAdapter;
import com.evdelia.newFdUI.bean.ExamListBean;
import com.evdelia.newFdUI.control.ExamListControl;
import com.evdelia.newFdUI.utils.LoginStateUtils;
import com.evdelia.weidget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ExamHomeFragment extends BaseFragment {
    private View net_login;
    private RelativeLayout loginViewRelativeLayout;
    private TextView tv_exam_studentname, tv_exam_studentid, tv_exams_general, tv_exams_mock;
    private LinearLayout ll_show_view;
    private RecyclerView recyclerView;
    private ExpandableListView expandable_list_view;
    private ExamItemAdapter mExamItemAdapter;
    private ExamHomeExpandableAdapter mExpandableAdapter;
    /**
     * Tab selector: 1 means the general tab and mExamList, 2 means the mock tab and mImitateList;
     * it is changed through setTextBgSelect and passed to ExamItemAdapter.setNewData with the
     * matching list.
     */
    private int page = 1;
    private List<ExamListBean.ReturnExamListBean> mExamList = new ArrayList<>();//学习考试
    private List<ExamListBean.ReturnExamListBean> mImitateList = new ArrayList<>();//模拟考试
    private List<ExamHomeBean> mExpandableModeList = new ArrayList<>();
    private LinearLayout ll_bg1, ll_bg2;
    private MyListView exam_rv1, exam_rv2;
    private View ll_show_dataerror1, ll_show_dataerror2;
    private ExamChildAdapter examChildAdapter;
    private ImageView iv_row1, iv_row2;
    /**
     * Expand state of the two sections: 0 is collapsed (the Java default at start) and 1 is
     * expanded. widgetClick toggles them, and doRequestSuccess forces a flag to 1 when its list
     * has entries.
     */
    private int flag1, flag2;
    private View view_ll;
    private View viewbar;

    boolean isgo = false;
    /**
     * Kept in a field so onDestroyView can unregister exactly this instance and then null it.
     */
    private BroadcastReceiver mRefreshReceiver;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (LoginStateUtils.getInstance().GetLoginState(getContext())) {
                tv_exam_studentid.setText((String) SpUtils.get(getActivity(), "IdCard", "-"));
                tv_exam_studentname.setText((String) SpUtils.get(getActivity(), "StuName", "-"));
                net_login.setVisibility(View.GONE);
                getTrainListData();
            } else {
                tv_exam_studentname.setText("未登录");
                tv_exam_studentid.setText("未登录");
                net_login.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent; the returned view is handed back to BaseFragment.
        View v = inflater.inflate(R.layout.aa_new_fragment_exams, null);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained instance keeps page, the flags and both lists across activity recreation,
        // while the view and receiver are rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 动态注册广播接收者
        LocalBroadcastManager localManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("android.intent.action.CART_BROADCAST");
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String info = intent.getStringExtra("data");
                // Calling equals on the literal also handles an intent with no "data" extra
                // (null), which is ignored like any other value.
                if ("refresh".equals(info)) {
                    if (LoginStateUtils.getInstance().GetLoginState(getContext())) {
                        tv_exam_studentid.setText((String) SpUtils.get(getActivity(), "IdCard", "-"));
                        tv_exam_studentname.setText((String) SpUtils.get(getActivity(), "StuName", "-"));
                        net_login.setVisibility(View.GONE);
                        getTrainListData();
                    } else {
                        tv_exam_studentname.setText("未登录");
                        tv_exam_studentid.setText("未登录");
                        net_login.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // Registered once per created view and removed in onDestroyView, so a retained fragment
        // never stacks receivers across view rebuilds.
        localManager.registerReceiver(mRefreshReceiver, localFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
            mRefreshReceiver = null;
        }
    }

    @Override
    public void initFindById(View view) {
        setright_iv(View.GONE);
        setTitle("考核");
        viewbar = view.findViewById(R.id.view_titlebar);
        recyclerView = (RecyclerView) view.findViewById(R.id.exam_rv);
        net_login = view.findViewById(R.id.ll_show_login);
        tv_exams_mock = view.findViewById(R.id.tv_exams_mock);
        tv_exams_general = view.findViewById(R.id.tv_exams_general);
        tv_exam_studentname = view.findViewById(R.id.tv_exam_studentname);
        loginViewRelativeLayout = view.findViewById(R.id.loginViewRelativeLayout);
        tv_exam_studentid = view.findViewById(R.id.tv_exam_studentid);
        ll_show_view = view.findViewById(R.id.ll_show_view);
        expandable_list_view = view.findViewById(R.id.expandable_list_view);
        ll_bg1 = view.findViewById(R.id.ll_bg1);
        ll_bg2 = view.findViewById(R.id.ll_bg2);
        iv_row1 = view.findViewById(R.id.iv_row1);
        iv_row2 = view.findViewById(R.id.iv_row2);
        exam_rv1 = view.findViewById(R.id.exam_rv1);
        exam_rv2 = view.findViewById(R.id.exam_rv2);
        ll_show_dataerror1 = view.findViewById(R.id.ll_show_dataerror1);
        ll_show_dataerror2 = view.findViewById(R.id.ll_show_dataerror2);

        // The cast requires view_titlebar's parent to be a LinearLayout. Setting its height to the
        // status bar height pushes the title below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewbar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        viewbar.setLayoutParams(layoutParams);

        // Starts with the general tab highlighted to match the field default page = 1.
        tv_exams_general.setTextColor(Color.parseColor("#9abbf9"));
        setTextBgSelect(page);
    }

    @Override
    public void initData() {
        // The tab adapter starts empty and only receives data when a tab is clicked and setNewData
        // is called.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mExamItemAdapter = new ExamItemAdapter(getActivity());
        recyclerView.setAdapter(mExamItemAdapter);
    }

    private void getTrainListData() {
        // A new control object is built for each refresh. Its reply is picked out in
        // doRequestSuccess by ControlCode.ExamListControl.
        new ExamListControl(this, getActivity()).doRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        // These five views are the cases handled in widgetClick's switch.
        loginViewRelativeLayout.setOnClickListener(this);
        tv_exams_general.setOnClickListener(this);
        tv_exams_mock.setOnClickListener(this);
        ll_bg1.setOnClickListener(this);
        ll_bg2.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Expanding shows the list if it has entries, otherwise the error view; collapsing
            // hides both. For example, with flag1 = 0 and an empty mExamList, a click sets flag1
            // to 1, shows the up arrow and makes ll_show_dataerror1 visible.
            case R.id.ll_bg1:
                //0 隐藏，1 显示
                if (flag1 == 0) {
                    flag1 = 1;
                    iv_row1.setImageResource(R.drawable.row_up);
                    if (mExamList.size() > 0) {
                        ll_show_dataerror1.setVisibility(View.GONE);
                        exam_rv1.setVisibility(View.VISIBLE);
                    } else {
                        ll_show_dataerror1.setVisibility(View.VISIBLE);
                        exam_rv1.setVisibility(View.GONE);
                    }
                } else {
                    flag1 = 0;
                    iv_row1.setImageResource(R.drawable.row_r);
                    ll_show_dataerror1.setVisibility(View.GONE);
                    exam_rv1.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_bg2:
                if (flag2 == 0) {
                    flag2 = 1;
                    iv_row2.setImageResource(R.drawable.row_up);
                    if (mImitateList.size() > 0) {
                        ll_show_dataerror2.setVisibility(View.GONE);
                        exam_rv2.setVisibility(View.VISIBLE);
                    } else {
                        ll_show_dataerror2.setVisibility(View.VISIBLE);
                        exam_rv2.setVisibility(View.GONE);
                    }
                } else {
                    flag2 = 0;
                    iv_row2.setImageResource(R.drawable.row_r);
                    ll_show_dataerror2.setVisibility(View.GONE);
                    exam_rv2.setVisibility(View.GONE);
                }
                break;
            case R.id.loginViewRelativeLayout:
                // Only clears the stored login; the header labels are not updated here.
                LoginStateUtils.getInstance().ClearLoginInfo(getContext());
                break;
            case R.id.tv_exams_general:
                // Switching tabs swaps the two text colours, marks the tab selected, and hands the
                // adapter the list cached by the last successful request.
                page = 1;
                tv_exams_general.setTextColor(Color.parseColor("#9abbf9"));
                tv_exams_mock.setTextColor(Color.parseColor("#999999"));
                setTextBgSelect(1);
                mExamItemAdapter.setNewData(mExamList, page);
                break;
            case R.id.tv_exams_mock:
                page = 2;
                tv_exams_mock.setTextColor(Color.parseColor("#9abbf9"));
                tv_exams_general.setTextColor(Color.parseColor("#999999"));
                setTextBgSelect(2);
                mExamItemAdapter.setNewData(mImitateList, page);
                break;
        }
    }

    private void setTextBgSelect(int page) {
        // The parameter shadows the field, so the field is assigned first. This way both checks
        // see the same value: 1 or 2 selects exactly one tab, and any other value selects neither.
        this.page = page;
        tv_exams_general.setSelected(page == 1);
        tv_exams_mock.setSelected(this.page == 2);
    }

    @Override
    public void doRequestFall(String url, BaseBean baseBean) {
        // On failure the whole content area is hidden; the cached lists and flags are left as they
        // were.
        DialLogUtils.closeDialog();
        ll_show_view.setVisibility(View.GONE);
    }

    @Override
    public void doRequestSuccess(String url, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // Replies from any other control only close the dialog.
        if (baseBean.mControlCode == BaseBean.ControlCode.ExamListControl) {
            ll_show_view.setVisibility(View.VISIBLE);
            ExamListBean examListBean = (ExamListBean) baseBean;
            // Clearing before addAll replaces the previous load, so repeated refreshes do not
            // accumulate entries.
            mExamList.clear();
            mImitateList.clear();
            mExamList.addAll(examListBean.getReturnDate().getExamList());
            mImitateList.addAll(examListBean.getReturnDate().getImitateList());
            // Only a non-empty list changes a section. An empty list leaves its flag and
            // visibilities unchanged, so a section expanded on an earlier load stays expanded over
            // the new, empty adapter.
            if (mExamList.size() > 0) {
                flag1 = 1;
                iv_row1.setImageResource(R.drawable.row_up);
                ll_show_dataerror1.setVisibility(View.GONE);
                exam_rv1.setVisibility(View.VISIBLE);
            }
            if (mImitateList.size() > 0) {
                flag2 = 1;
                iv_row2.setImageResource(R.drawable.row_up);
                ll_show_dataerror2.setVisibility(View.GONE);
                exam_rv2.setVisibility(View.VISIBLE);
            }
            // Each section gets its own adapter labelled with its section title; afterwards the
            // field holds only the mock-exam adapter.
            examChildAdapter = new ExamChildAdapter(getActivity(), mExamList, "学习考试");
            exam_rv1.setAdapter(examChildAdapter);
            examChildAdapter = new ExamChildAdapter(getActivity(), mImitateList, "模拟考试");
            exam_rv2.setAdapter(examChildAdapter);
        }
    }
}
