/*
 * Presents course sections as groups and each section's videos as children in an expandable list.
 * Group rows show the section name with an arrow, a title colour and a line background that all
 * follow the expanded state. Child rows show a video title and one of three finish states, read as
 * the strings "0", "1" or "2" from is_finish. Each state sets colours, label text, and which of
 * the state label and two images are visible.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.GetCoursewareBean;
import com.evdelia.modle.bean.GetCoursewareSectionBean;

import java.util.List;

/**
 * 视频学习二级列表
 */

public class MyExpandableVideoListNewAdapter extends BaseExpandableListAdapter {

    /**
     * May be null: the counts then report 0 and the getters return null, and a group whose child
     * list is null reports no children.
     */
    List<GetCoursewareSectionBean.ReturnDateBean> mExpandableModeList = null;
    private Context mContext;
    private ViewHolder mViewHolder;
    private int currentItem;

    public MyExpandableVideoListNewAdapter(List<GetCoursewareSectionBean.ReturnDateBean> expandableModeList, Context context) {
        mExpandableModeList = expandableModeList;
        mContext = context;
        mViewHolder = ViewHolder.getInstance();
    }

    /**
     * 获取组的个数
     *
     * @return 组的个数
     */
    @Override
    public int getGroupCount() {
        return mExpandableModeList == null ? 0 : mExpandableModeList.size();
    }

    /**
     * 获取指定组中的子元素个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Gives 0 for a null list or a group with a null child list, otherwise the child list
        // size; for example a section with 4 videos yields 4.
        return mExpandableModeList == null ? 0 : mExpandableModeList.get(groupPosition).getChild() == null ? 0 : mExpandableModeList.get(groupPosition).getChild().size();
    }

    /**
     * 获取指定组位置处的组数据
     *
     * @param groupPosition 组位置
     * @return 指定组位置处的组数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableModeList == null ? null : mExpandableModeList.get(groupPosition);
    }

    /**
     * 获取指定组中的指定子元素数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mExpandableModeList == null ? null : mExpandableModeList.get(groupPosition).getChild() == null ? null : mExpandableModeList.get(groupPosition).getChild().get(childPosition);
    }

    /**
     * 获取组在指定位置的ID
     *
     * @param groupPosition 组位置
     * @return 组ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        // 把组的位置作为组ID
        return groupPosition;
    }

    /**
     * 获取指定组中的指定子元素ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position is the id, so the same ids repeat in every group; hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取组View
     *
     * @param groupPosition 组位置
     * @param isExpanded    该组是打开的还是收缩的
     * @param convertView   重用已有的View对象
     * @param parent        返回的View对象始终依附的View组
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_video, parent, false);
        }
        String name = mExpandableModeList.get(groupPosition).getCourses_name();
        mViewHolder.setText(convertView, R.id.item_group_name_tv, name);
        // Each branch sets the arrow, the title colour and the line background, so a recycled
        // group row never mixes expanded and collapsed looks.
        if (isExpanded) {
            mViewHolder.setImage(convertView, R.id.iv_row, mContext.getResources().getDrawable(R.drawable.row_d));
            mViewHolder.setTextColor(convertView, R.id.item_group_name_tv, mContext.getResources().getColor(R.color.blue_new));
            mViewHolder.setViewBackground(convertView,R.id.view_line,R.drawable.folder_shape);
        } else {
            mViewHolder.setImage(convertView, R.id.iv_row, mContext.getResources().getDrawable(R.drawable.row));
            mViewHolder.setTextColor(convertView, R.id.item_group_name_tv, mContext.getResources().getColor(R.color.grey_new));
            mViewHolder.setViewBackground(convertView,R.id.view_line,R.drawable.folder_shape4);
        }

        return convertView;
    }

    /**
     * 获取子元素View
     *
     * @param groupPosition 组位置
     * @param childPosition 子元素位置
     * @param isLastChild   子元素是否处于组中的最后一个
     * @param convertView   重用已有的View对象
     * @param parent        返回的View对象始终依附的View组
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             final ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.aa_item_video_new, parent, false);
        }
        TextView videotitle = (TextView) convertView.findViewById(R.id.tv_videotitle);
        TextView videostate = (TextView) convertView.findViewById(R.id.tv_videostate);
        ImageView image_layout = (ImageView) convertView.findViewById(R.id.image_layout);
        ImageView videostate_image = (ImageView) convertView.findViewById(R.id.tv_videostate_image);
        //图片的切换
        GetCoursewareBean.ReturnDateBean ReturnDateBean = mExpandableModeList.get(groupPosition).getChild().get(childPosition);
        videotitle.setText(ReturnDateBean.getTitle());
        // The row's tag holds the child position it was last bound to.
        convertView.setTag(childPosition);
        // Finished: green title, check image shown, and the state label and image_layout hidden.
        if("1".equals(ReturnDateBean.getIs_finish())){
            videostate.setText("");
            videotitle.setTextColor(Color.parseColor("#2ADA81"));
            image_layout.setVisibility(View.GONE);
            videostate.setVisibility(View.GONE);
            videostate_image.setVisibility(View.VISIBLE);
        }
        // Not watched: grey title, state label shown, and both images hidden.
        if("0".equals(ReturnDateBean.getIs_finish())){
            videostate.setText("未观看");
            videotitle.setTextColor(Color.parseColor("#555555"));
            image_layout.setVisibility(View.GONE);
            videostate.setVisibility(View.VISIBLE);
            videostate_image.setVisibility(View.GONE);
            videostate.setTextColor(Color.parseColor("#666666"));
        }
        // In progress: blue title and label, with the label and image_layout shown and the check
        // image hidden; like the two states above, it sets all three views' visibility.
        if("2".equals(ReturnDateBean.getIs_finish())){
            videostate.setTextColor(Color.parseColor("#6DA0F3"));
            videostate.setText("进行中");
            videotitle.setTextColor(Color.parseColor("#6DA0F3"));
            videostate.setVisibility(View.VISIBLE);
            videostate_image.setVisibility(View.GONE);
            image_layout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 指定子元素是否可选
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on any video row reach the list's child click listener.
        return true;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

}
