/*
 * Backs the home screen's expandable exam list. Each ExamHomeBean gives one group, with its title
 * and its list of exam entries. Group rows show the title, an up or right arrow for the expansion
 * state, and a background and left drawable picked by the title. Each group has exactly one child
 * row, which holds a MyListView filled by a new ExamChildAdapter for that group, or an error panel
 * when the group has no entries. A private routine runs a GetNeedwsControl request and then sends
 * the user to a profile screen or a study screen, chosen from profession ids and category.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.evdelia.R;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.CommUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.activity.lianglei.TwoClassPActivity;
import com.evdelia.control.GetNeedwsControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ExamHomeBean;
import com.evdelia.modle.bean.IsPerfectInfoBean;
import com.evdelia.newFdUI.acitivity.AddTypeNew2Activity;
import com.evdelia.newFdUI.acitivity.AddTypeNewActivity;
import com.evdelia.newFdUI.acitivity.ContinuingEducationActivity;
import com.evdelia.newFdUI.acitivity.RoadTransportActivity;
import com.evdelia.newFdUI.acitivity.SafetyLearnActivity;
import com.evdelia.newFdUI.acitivity.SpecialLearningActivity;
import com.evdelia.newFdUI.bean.ExamListBean;
import com.evdelia.newFdUI.utils.LoginStateUtils;
import com.evdelia.weidget.MyListView;

import java.util.List;

/**
 * 首页 考试适配器
 */
public class ExamHomeExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * May be null, in which case getGroupCount reports 0 groups; getGroupView and getChildView
     * index into it without a null check.
     */
    private List<ExamHomeBean> mExpandableModeList;

    private Context mContext;

    /**
     * Taken from ViewHolder.getInstance() and used for all view lookups and setters in both row
     * types.
     */
    private ViewHolder mViewHolder;

    /**
     * Replaced each time getNeedws runs; it holds the control for the latest request.
     */
    private GetNeedwsControl controls;



    public ExamHomeExpandableAdapter(List<ExamHomeBean> expandableModeList,
                               Context context){
        mExpandableModeList = expandableModeList;
        mContext = context;
        mViewHolder = ViewHolder.getInstance();
    }

    /**
     * 获取分组的个数
     */
    @Override
    public int getGroupCount() {
        return mExpandableModeList == null ? 0 : mExpandableModeList.size();
    }
    /**
     * 获取指定分组中的子选项的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child, because that one child row holds the group's whole nested list.
        return 1;

    }
    /**
     * 获取指定的分组数据
     */
    @Override
    public Object getGroup(int groupPosition) {
       return  mExpandableModeList == null ? null : mExpandableModeList.get(groupPosition);
    }
    /**
     * 获取指定分组中的指定子选项数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object is returned; getChildView reads the group's list directly.
        return null;
    }
    /**
     * 获取指定分组的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are all 0; hasStableIds returns false, so the list does not rely on
        // them.
        return 0;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }
    /**
     * 分组和子选项是否持有稳定的ID, 就是说底层数据的改变会不会影响到它们。
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }
    /**
     * 获取显示指定分组的视图
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group, parent, false);
        }
        // The title is both the label and the switch key, and a switch on a null string throws, so
        // every group title must be non-null.
        ExamHomeBean onegroupInfo = mExpandableModeList.get(groupPosition);
        String name = onegroupInfo.getTitle();
        mViewHolder.setText(convertView,R.id.item_group_name_tv,name);

        if(isExpanded){
            // Shows row_up when the group is expanded and row_r when it is collapsed.
            mViewHolder.setImage(convertView,R.id.iv_row,mContext.getResources().getDrawable(R.drawable.row_up));
        }else{
            mViewHolder.setImage(convertView,R.id.iv_row,mContext.getResources().getDrawable(R.drawable.row_r));
        }


        // Both drawables are loaded on each bind, but only the one matching the title is used.
        Drawable img_off = mContext.getResources().getDrawable(R.drawable.comp);
        Drawable img_on = mContext.getResources().getDrawable(R.drawable.gps);




        // A title other than these two sets no background or drawable, so a recycled row keeps the
        // look of the group it showed before.
        switch (onegroupInfo.getTitle()) {
            case "学习考试":
                mViewHolder.setBackground(convertView, R.id.ll_bg, R.drawable.shape_training1);
                mViewHolder.setTextDrawable(convertView, R.id.item_group_name_tv, img_off);
                break;
            case "模拟考试":
                mViewHolder.setBackground(convertView, R.id.ll_bg, R.drawable.shape_training2);
                mViewHolder.setTextDrawable(convertView, R.id.item_group_name_tv, img_on);
                break;
        }


        return convertView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child1, parent, false);
        }
        // Error panel that is shown in place of the nested list when the group has no entries.
        View iv_showerror = convertView.findViewById(R.id.ll_show_dataerror);
        MyListView recyclerView =  convertView.findViewById(R.id.recyclerView);



        // The group's list must not be null, because its size is read right away.
        List<ExamListBean.ReturnExamListBean> list = mExpandableModeList.get(groupPosition).getList();

        if(list.size()>0){
            iv_showerror.setVisibility(View.GONE);
            // A new ExamChildAdapter is built on every bind with this group's list and title, so
            // the child buttons follow that title's rules.
            recyclerView.setAdapter(new ExamChildAdapter(mContext,mExpandableModeList.get(groupPosition).getList(),mExpandableModeList.get(groupPosition).getTitle()));
        }else{
            iv_showerror.setVisibility(View.VISIBLE);
            // Clearing the adapter stops a recycled child row from still showing the previous
            // group's entries.
            recyclerView.setAdapter(null);
        }
        return convertView;
    }
    /**
     * 指定位置上的子元素是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only swaps the reference; the caller must notify the list for it to redraw.
     */
    public void setExpandableModeList(List<ExamHomeBean> expandableModeList) {
        mExpandableModeList = expandableModeList;
    }

    /**
     * 查询资料是否完善，并据此跳转到对应页面
     */
    private void getNeedws(int groupProfessionId,int employmentType,int childProfessionId,int professionCategory,String title,String comtype) {
        // Shows a progress dialog, and both callbacks close it. Only childProfessionId and
        // employmentType go into the request; the other arguments are used only to choose the next
        // screen.
        DialLogUtils.showDialog(mContext,"获取数据...");
        controls = new GetNeedwsControl(new BaseInfo() {
            @Override
            public void doRequestFall(String amg, BaseBean bean) {
                DialLogUtils.closeDialog();
            }

            @Override
            public void doRequestSuccess(String amg, BaseBean bean) {
                DialLogUtils.closeDialog();



                // The cast assumes the control always delivers an IsPerfectInfoBean on success.
                IsPerfectInfoBean model = (IsPerfectInfoBean) bean;

                // Login is checked only after the request returns; if the user is not logged in,
                // CommUtils.showDialog runs and no screen is opened.
                if(!LoginStateUtils.getInstance().GetLoginState(mContext)){
                    CommUtils.showDialog(mContext);
                    return;
                }

                // When isReturnDate is true, AddTypeNew2Activity opens only when both the group
                // and child profession ids are 5; for example, group 5 with child 3 goes to
                // AddTypeNewActivity. Every branch passes the same five extras.
                if(model.isReturnDate()){
                    if(groupProfessionId==5){
                        if(childProfessionId==5){
                            Intent intent = new Intent(mContext,AddTypeNew2Activity.class);
                            intent.putExtra("groupProfessionId",groupProfessionId);
                            intent.putExtra("employmentType",employmentType);
                            intent.putExtra("childProfessionId",childProfessionId);
                            intent.putExtra("professionCategory",professionCategory);
                            intent.putExtra("comtype",comtype);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext,AddTypeNewActivity.class);
                            intent.putExtra("groupProfessionId",groupProfessionId);
                            intent.putExtra("employmentType",employmentType);
                            intent.putExtra("childProfessionId",childProfessionId);
                            intent.putExtra("professionCategory",professionCategory);
                            intent.putExtra("comtype",comtype);
                            mContext.startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent(mContext,AddTypeNewActivity.class);
                        intent.putExtra("groupProfessionId",groupProfessionId);
                        intent.putExtra("employmentType",employmentType);
                        intent.putExtra("childProfessionId",childProfessionId);
                        intent.putExtra("professionCategory",professionCategory);
                        intent.putExtra("comtype",comtype);
                        mContext.startActivity(intent);
                    }
                }else{
                    // When isReturnDate is false, the screen is chosen by professionCategory: 3,
                    // 0, 1, 2 or 4 each open one activity. At most one of these separate ifs can
                    // match, and any other value opens nothing.
                    if(professionCategory==3){
                        //安全教育
                        Intent intent = new Intent(mContext,SafetyLearnActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("comtype",comtype);
                        intent.putExtra("childProfessionId",childProfessionId);
                        mContext.startActivity(intent);
                    }
                    if(professionCategory==0){
                        //继续教育
                        Intent intent = new Intent(mContext,ContinuingEducationActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("childProfessionId",childProfessionId);
                        intent.putExtra("comtype",comtype);
                        mContext.startActivity(intent);
                    }
                    if(professionCategory==1){
                        //特种作业
                        Intent intent = new Intent(mContext,SpecialLearningActivity.class);
                        intent.putExtra("childProfessionId",childProfessionId);
                        intent.putExtra("title",title);
                        intent.putExtra("comtype",comtype);
                        mContext.startActivity(intent);
                    }
                    if(professionCategory==2){
                        //道路运输
                        Intent intent = new Intent(mContext,RoadTransportActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("childProfessionId",childProfessionId);
                        intent.putExtra("comtype",comtype);
                        mContext.startActivity(intent);
                    }
                    if(professionCategory==4){
                        Intent intent = new Intent(mContext,TwoClassPActivity.class);
                        intent.putExtra("childProfessionId",childProfessionId);
                        intent.putExtra("title",title);
                        intent.putExtra("comtype",comtype);
                        mContext.startActivity(intent);
                    }
                }
            }
        },mContext);
        // Set after construction and before doRequest, so the request carries the child id as
        // professionId.
        controls.professionId = childProfessionId;
        controls.employmentType = employmentType;
        controls.doRequest();
    }


    /**
     * Looks up a mipmap resource id by its name in the app's own package; getIdentifier returns 0
     * when no such resource exists.
     */
    public int getImageMipmapRes(Context context, String variableName) {
        return context.getResources().getIdentifier(variableName, "mipmap", context.getPackageName());
    }
}
