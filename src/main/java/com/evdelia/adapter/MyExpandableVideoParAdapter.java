/*
 * Drives a two-level expandable list in which each outer group is a video list entry and its one
 * child row is a nested CustomExpandableListView. That nested list is fed by a
 * MyExpandableVideoListNewAdapter built from the group's section beans. Group rows show the file
 * name and swap the arrow drawable and divider visibility according to whether the group is
 * expanded. Each time a child row is bound, a fresh inner adapter is attached and one inner group
 * is expanded, chosen from MyApplication.whetherClick and the last clicked inner group. The expand
 * listener collapses every other inner group, so at most one stays open. Inner group and child
 * clicks go to the OnGroupClickListener field, which is read at click time.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.evdelia.MyApplication;
import com.evdelia.R;
import com.evdelia.modle.VideoListBean;
import com.evdelia.modle.bean.GetCoursewareSectionBean;

import java.util.List;

/**
 * 嵌套显示父适配器
 */
public class MyExpandableVideoParAdapter extends BaseExpandableListAdapter{

    /**
     * Helper fetched once in the constructor and reused for the text, image and visibility updates
     * of every group row.
     */
    private ViewHolder mViewHolder;

    private Context mContext;
    /**
     * May be null: the count and lookup methods then return 0 or null, but getGroupView and
     * getChildView index it directly.
     */
    List<VideoListBean> mExpandableModeList;
    private int currentItem;
    /**
     * Index of the inner group last clicked in any nested list, shared by all child rows of this
     * adapter; starts at 0 and picks the inner group to expand while whetherClick is empty.
     */
    int  groupPosition1=0;

    public MyExpandableVideoParAdapter(List<VideoListBean> mExpandableModeList, Context mContext) {
        this.mExpandableModeList = mExpandableModeList;
        this.mContext = mContext;
        mViewHolder = ViewHolder.getInstance();
    }

    @Override
    public int getGroupCount() {
        return mExpandableModeList == null ? 0 : mExpandableModeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (mExpandableModeList == null) {
            return 0;
        }
        List<GetCoursewareSectionBean.ReturnDateBean> child = mExpandableModeList.get(groupPosition).getChild();
        // each group shows its children in one nested list
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableModeList == null ? null : mExpandableModeList.get(groupPosition);
    }

    /**
     * Returns the section bean at childPosition in the group's child list, or null when either
     * list is null; getChildView does not use childPosition because each group has a single nested
     * row.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mExpandableModeList == null) {
            return null;
        }
        List<GetCoursewareSectionBean.ReturnDateBean> bean=mExpandableModeList.get(groupPosition).getChild();
        return bean == null ? null : mExpandableModeList.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are the base class's combination of group and child position; hasStableIds is false, so
     * they are only positional.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return this.getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取父列表
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A supplied convertView is reused as is; a new row is inflated against parent without
        // being attached to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_videopar, parent, false);
        }
        String GroupName = mExpandableModeList.get(groupPosition).getFilename();

        mViewHolder.setText(convertView, R.id.item_group_name_tv, GroupName);
        // Expanded rows get the row1 arrow and hide view_line; collapsed rows get the row arrow
        // and show it. Both branches set both views because recycled rows keep their previous
        // state.
        if (isExpanded){
            mViewHolder.setImage(convertView,R.id.iv_row,mContext.getResources().getDrawable(R.drawable.row1));
            mViewHolder.setViewVis(convertView, R.id.view_line,View.GONE);
            //展开的时候
        }else {
            mViewHolder.setImage(convertView,R.id.iv_row,mContext.getResources().getDrawable(R.drawable.row));
            mViewHolder.setViewVis(convertView, R.id.view_line,View.VISIBLE);
            //未展开的时候
        }
        return convertView;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * 获取子列表
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled convertView is cast straight to CustomExpandableListView, which holds only
        // because this method creates no other child view type.
        if (convertView == null) {
            convertView = new CustomExpandableListView(mContext);
        }
        final CustomExpandableListView include = (CustomExpandableListView) convertView;


        List<GetCoursewareSectionBean.ReturnDateBean> beenList = mExpandableModeList.get(groupPosition).getChild();


        include.setGroupIndicator(null);
        // A new inner adapter is built on every bind, so its current item resets whenever the row
        // is rebound; the listeners below replace those set on the same view earlier.
        MyExpandableVideoListNewAdapter expandableListAdapter=new MyExpandableVideoListNewAdapter(beenList,mContext);
        include.setAdapter(expandableListAdapter);
        expandableListAdapter.notifyDataSetChanged();


        // Example: with whetherClick empty and inner group 2 clicked last, group 2 is expanded;
        // with whetherClick non-empty, group 0 is. The click handler below clears whetherClick, so
        // after any inner group click, later binds reopen that clicked group.
        if (MyApplication.whetherClick.isEmpty()) {
            include.expandGroup(groupPosition1);
        }else {
            include.expandGroup(0);
        }


        // Returning false leaves the list's own expand or collapse handling in place. In the
        // not-expanded branch, that default expansion is what fires onGroupExpand below; the outer
        // callback receives the inner group index.
        include.setOnGroupClickListener((parent12, v, groupPosition12, id) -> {
            MyApplication.whetherClick="";
            groupPosition1=groupPosition12;
            if (include.isGroupExpanded(groupPosition12)) {
                expandableListAdapter.setCurrentItem(-1);
                expandableListAdapter.notifyDataSetChanged();
                include.collapseGroup(groupPosition12);
            }else{
                expandableListAdapter.setCurrentItem(groupPosition12);
                expandableListAdapter.notifyDataSetChanged();
                if (onGroupClickListener!=null){
                    onGroupClickListener.onGroupClickListener(groupPosition12);
                }
            }
            return false;
        });

        // Accordion rule: expanding inner group i collapses every other index. For example, with 4
        // groups and i = 1, groups 0, 2 and 3 are collapsed.
        include.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                int count = include.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (i != j) {
                        include.collapseGroup(j);
                    }
                }
            }
        });

        // Only the inner child position is forwarded, not its inner group; the callback's boolean
        // result is ignored and false is returned.
        include.setOnChildClickListener((ExpandableListView parent1, View view, int groupPosition1, int childPosition1, long id) -> {
            if(onGroupClickListener!=null){
                onGroupClickListener.OnChildClickListener(childPosition1);
            }
            return false;
        });
        return convertView;
    }


    /**
     * The lambdas above read the field when a click happens, so a listener set after the views
     * exist still receives clicks.
     */
    public void setOnGroupClickChildListener(OnGroupClickListener onGroupClickChildListener){
        this.onGroupClickListener= onGroupClickChildListener;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

   private OnGroupClickListener onGroupClickListener;

    /**
     * onGroupClickListener gets the index of a clicked inner group that was not expanded;
     * OnChildClickListener gets a clicked inner child's position.
     */
    public interface OnGroupClickListener{
          void onGroupClickListener(int groupPosition);
          boolean  OnChildClickListener(int childPosition);
   }
}
