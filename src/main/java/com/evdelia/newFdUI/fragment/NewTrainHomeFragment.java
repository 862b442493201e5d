/*
 * Shows training configuration groups in an expandable list, fetched only while the user is logged
 * in. The request is sent from initData, from onResume and whenever the fragment becomes visible;
 * if the user is logged out when it becomes visible, a dialog is shown instead. Each success
 * builds a new adapter over the returned list. The list works as an accordion: expanding one group
 * collapses all the others.
 */
package com.evdelia.newFdUI.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.evdelia.MyApplication;
import com.evdelia.R;
import com.evdelia.Utils.CommUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.adapter.MyExpandableAdapter;
import com.evdelia.control.GetTrainingConfigControl;
import com.evdelia.fragment.BaseFragment;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetTrainingConfigBean;
import com.evdelia.newFdUI.utils.LoginStateUtils;

import java.util.List;

public class NewTrainHomeFragment extends BaseFragment {

    private ExpandableListView expandable_list_view;
    private MyExpandableAdapter mExpandableAdapter ;
    private  List<GetTrainingConfigBean.ReturnDateBean> mExpandableModeList;
    private View viewbar;

    // 判断Fragment的视图不可见,可见 的状态
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, a logged-out state shows the dialog; otherwise the
        // ISBASEURL preference is set to 0 before fetching, in the same order initData uses.
        if(isVisibleToUser){
            if(LoginStateUtils.getInstance().GetLoginState(getContext())==false){
                CommUtils.showDialog(getContext());
            }else{
                SpUtils.put(MyApplication.context, "ISBASEURL", 0);
                getTrainListData();
            }

        }
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.aa_anew_fragment_train, null);
    }

    @Override
    public void initData() {
        SpUtils.put(MyApplication.context, "ISBASEURL", 0);
        if(LoginStateUtils.getInstance().GetLoginState(getContext())==true){
            getTrainListData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initFindById(View mRoot) {
        setright_iv(View.GONE);
        setTitle("培训");
        expandable_list_view = mRoot.findViewById(R.id.expandable_list_view);
        viewbar = mRoot.findViewById(R.id.view_titlebar);
        //获取LinearParams参数
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) viewbar.getLayoutParams();
        // The cast requires the title-bar view's layout params to be LinearLayout params; the
        // bar's height is set to the status bar height reported for this activity.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        viewbar.setLayoutParams(layoutParams);
    }

    private void getTrainListData() {
        GetTrainingConfigControl listControl = new GetTrainingConfigControl(this, getActivity());
        listControl.doRequest2();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users trigger the fetch on every resume as well, so initData, visibility
        // changes and resume can each send their own request.
        if(LoginStateUtils.getInstance().GetLoginState(getContext())==true){

            getTrainListData();
        }
    }


    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        // A failure only closes the dialog; the list keeps its current adapter, or stays empty on
        // first load.
        DialLogUtils.closeDialog();


    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean.mControlCode == BaseBean.ControlCode.GetTrainingConfigControl) {
            mExpandableModeList = ((GetTrainingConfigBean) bean).getReturnDate();
            // Each success replaces the adapter and both listeners, which also resets which groups
            // are expanded.
            mExpandableAdapter = new MyExpandableAdapter(mExpandableModeList, getActivity());
            expandable_list_view.setAdapter(mExpandableAdapter);

            expandable_list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Hands the adapter the same list again before the group is redrawn; returning
                    // false leaves the click unconsumed.
                    mExpandableAdapter.setExpandableModeList(mExpandableModeList);
                    //收起再展开以刷新该组
                    expandable_list_view.collapseGroup( groupPosition );
                    expandable_list_view. expandGroup(groupPosition );
                    return false;
                }
            });
            expandable_list_view.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    //获取的一级Item的长度
                    int count = expandable_list_view.getExpandableListAdapter().getGroupCount();
                    // Worked case: with four groups and group 2 just expanded, the loop collapses
                    // groups 0, 1 and 3, so at most one group stays open.
                    for (int i = 0; i < count; i++) {
                        if (i != groupPosition) {
                            //合并之前的展开
                            expandable_list_view.collapseGroup(i);
                        }
                    }
                }
            });
        }


    }

}
