/*
 * Drives a two-level training menu: each group is one GetTrainingConfigBean.ReturnDateBean with a
 * name, and its single child row is a grid of that group's child items. Group rows show the name,
 * an arrow for the expanded state, and a background and icon picked from the group position.
 * Clicking a grid item saves the item's profession category under the key ISBASEURL in SpUtils,
 * then getNeedws runs a GetNeedwsControl request behind a loading dialog. On success it checks the
 * login state and opens an activity chosen by the returned flag, the category and the profession
 * ids.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;

import com.evdelia.MyApplication;
import com.evdelia.R;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.CommUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.activity.lianglei.TwoClassPActivity;
import com.evdelia.control.GetNeedwsControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetTrainingConfigBean;
import com.evdelia.modle.bean.IsPerfectInfoBean;
import com.evdelia.newFdUI.acitivity.AddTypeNew2Activity;
import com.evdelia.newFdUI.acitivity.AddTypeNewActivity;
import com.evdelia.newFdUI.acitivity.ContinuingEducationActivity;
import com.evdelia.newFdUI.acitivity.RoadTransportActivity;
import com.evdelia.newFdUI.acitivity.SafetyLearnActivity;
import com.evdelia.newFdUI.acitivity.SpecialLearningActivity;
import com.evdelia.newFdUI.utils.LoginStateUtils;

import java.util.List;

public class MyExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * May be null: getGroupCount then reports 0, so the list asks for no group or child views.
     */
    private List<GetTrainingConfigBean.ReturnDateBean> mExpandableModeList;
    private Context mContext;
    /**
     * Obtained once in the constructor and used to set text, images, backgrounds and icons on
     * every group row.
     */
    private ViewHolder mViewHolder;

    public MyExpandableAdapter(List<GetTrainingConfigBean.ReturnDateBean> expandableModeList, Context context) {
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
     * 获取指定组中的子元素个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        //固定为1
        return 1;
    }

    /**
     * 获取组在指定位置的ID
     *
     * @param groupPosition 组位置
     * @return 组ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports id 0, and hasStableIds returns false.
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the parent's layout params apply while
            // the list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group, parent, false);
        }
        String name = mExpandableModeList.get(groupPosition).getName();
        mViewHolder.setText(convertView, R.id.item_group_name_tv, name);
        // The arrow is chosen on every call, row_up when expanded and row_r when collapsed, so a
        // recycled row shows its current group's state.
        if (isExpanded) {
            mViewHolder.setImage(convertView, R.id.iv_row, mContext.getResources().getDrawable(R.drawable.row_up));
        } else {
            mViewHolder.setImage(convertView, R.id.iv_row, mContext.getResources().getDrawable(R.drawable.row_r));
        }
        // Loads all five icons; the switch below attaches one of them to the group name.
        Drawable taxi = mContext.getResources().getDrawable(R.drawable.taxi);
        Drawable truck = mContext.getResources().getDrawable(R.drawable.truck);
        Drawable bus = mContext.getResources().getDrawable(R.drawable.bus);
        Drawable danger = mContext.getResources().getDrawable(R.drawable.danger);
        Drawable charge = mContext.getResources().getDrawable(R.drawable.charge);
        // Style and icon repeat every five positions, for example group 7 gets shape_training3 and
        // the bus icon.
        switch (groupPosition % 5) {
            case 0:
            case 5:
                mViewHolder.setBackground(convertView, R.id.ll_bg, R.drawable.shape_training1);
                mViewHolder.setTextDrawable(convertView, R.id.item_group_name_tv, taxi);
                break;
            case 1:
            case 6:
                mViewHolder.setBackground(convertView, R.id.ll_bg, R.drawable.shape_training2);
                mViewHolder.setTextDrawable(convertView, R.id.item_group_name_tv, truck);
                break;
            case 2:
            case 7:
                mViewHolder.setBackground(convertView, R.id.ll_bg, R.drawable.shape_training3);
                mViewHolder.setTextDrawable(convertView, R.id.item_group_name_tv, bus);

                break;
            case 3:
            case 8:
                mViewHolder.setBackground(convertView, R.id.ll_bg, R.drawable.shape_training4);
                mViewHolder.setTextDrawable(convertView, R.id.item_group_name_tv, danger);

                break;
            case 4:
            case 9:
                mViewHolder.setBackground(convertView, R.id.ll_bg, R.drawable.shape_training5);
                mViewHolder.setTextDrawable(convertView, R.id.item_group_name_tv, charge);
                break;
        }
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for every child; getChildView reads the group's child list directly
        // instead.
        return null;
    }

    /**
     * 获取指定组中的指定子元素ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * 获取子元素View
     *
     * @param groupPosition 组位置
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child, parent, false);
        }
        // Each child row holds a grid, and a new MyGridViewAdapter is built over this group's
        // child list on every bind, so a recycled child row switches to the grid of the group it
        // now serves.
        MyGridView gridView = (MyGridView) convertView.findViewById(R.id.grid_view);

        MyGridViewAdapter adapter = new MyGridViewAdapter(mContext, mExpandableModeList.get(groupPosition).getChild());
        gridView.setAdapter(adapter);
        // The listener is replaced on each bind and captures groupPosition, so a click resolves
        // against the group this row was last bound to, and the grid position indexes the same
        // child list that feeds the grid adapter.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetTrainingConfigBean.ReturnDateBean.ChildBean childBean = mExpandableModeList.get(groupPosition).getChild().get(position);
                // The group's profession id, passed on as groupProfessionId; the child's own
                // profession id travels separately.
                final int id1 = mExpandableModeList.get(groupPosition).getProfessionId();
                final String typeName = mExpandableModeList.get(groupPosition).getName();
                // Saves the category as ISBASEURL only for categories 0 to 4; for example category
                // 2 stores 2, while any other category leaves the value stored earlier in place.
                if (childBean.getProfessionCategory()==3) {
                    SpUtils.put(MyApplication.context, "ISBASEURL", 3);
                }
                if(childBean.getProfessionCategory()==0){
                    SpUtils.put(MyApplication.context, "ISBASEURL", 0);
                }
                if (childBean.getProfessionCategory()==1) {
                    SpUtils.put(MyApplication.context, "ISBASEURL", 1);
                }
                if (childBean.getProfessionCategory()==2) {
                    SpUtils.put(MyApplication.context, "ISBASEURL", 2);
                }
                //两类驾驶员
                if (childBean.getProfessionCategory()==4) {
                    SpUtils.put(MyApplication.context,"ISBASEURL",4);
                }
                // Passes the group id, then the child's employment type, profession id and
                // category, the group name as title, and the child's comtype.
                getNeedws(id1, childBean.getEmploymentType(), childBean.getProfessionId(), childBean.getProfessionCategory(), typeName,childBean.getComtype());


            }

        });

        return convertView;
    }

    /**
     * 获取其中相关的驾照类型的数据
     *
     * @param groupProfessionId 组对应的id
     * @param employmentType    子元素的employmentType
     * @param childProfessionId 子id
     */
    private void getNeedws(final int groupProfessionId, final int employmentType, final int childProfessionId, final int professionCategory, final String titleName ,final String comtype ) {
        // Shown before the request starts; both callbacks below close it.
        DialLogUtils.showDialog(mContext, "获取数据...");
        // A new control is built on every click and replaces the previous one in controls.
        controls = new GetNeedwsControl(new BaseInfo() {

            @Override
            public void doRequestSuccess(String tag, BaseBean mBaseBean) {
                // The dialog closes before the login check, so it also goes away when the result
                // is dropped because the user is not logged in.
                DialLogUtils.closeDialog();
                final IsPerfectInfoBean bean = (IsPerfectInfoBean) mBaseBean;
                if (!LoginStateUtils.getInstance().GetLoginState(mContext)) {
                    CommUtils.showDialog(mContext);
                    return;
                }
                // When the flag is false, each category from 0 to 4 opens its own activity with
                // title, comtype and childProfessionId; a category matches at most one of the
                // checks, and any other category opens nothing.
                if (!bean.isReturnDate()) { //个人信息不完善
                    if (professionCategory == 3) { //安全学习
                        Intent intent = new Intent(mContext, SafetyLearnActivity.class);
                        intent.putExtra("title", titleName);
                        intent.putExtra("comtype",comtype);
                        intent.putExtra("childProfessionId", childProfessionId);
                        mContext.startActivity(intent);
                    }
                    if(professionCategory==0){ //继续教育
                        Intent intent1 = new Intent(mContext, ContinuingEducationActivity.class);
                        intent1.putExtra("title", titleName);
                        intent1.putExtra("childProfessionId", childProfessionId);
                        intent1.putExtra("comtype",comtype);
                        mContext.startActivity(intent1);
                    }
                    if (professionCategory == 1) {//专项学习
                        Intent intent = new Intent(mContext, SpecialLearningActivity.class);
                        intent.putExtra("childProfessionId", childProfessionId);
                        intent.putExtra("title", titleName);
                        intent.putExtra("comtype", comtype);
                        mContext.startActivity(intent);
                    }
                    if (professionCategory == 2) { //道路运输从业资格培训
                        Intent intent2 = new Intent(mContext, RoadTransportActivity.class);
                        intent2.putExtra("title", titleName);
                        intent2.putExtra("childProfessionId",childProfessionId);
                        intent2.putExtra("comtype",comtype);
                        mContext.startActivity(intent2);
                    }
                    if (professionCategory==4){//两类人员
                        Intent intent3 = new Intent(mContext, TwoClassPActivity.class);
                        intent3.putExtra("childProfessionId",childProfessionId);
                        intent3.putExtra("title", titleName);
                        intent3.putExtra("comtype", comtype);
                        mContext.startActivity(intent3);
                    }
                } else {
                    // When the flag is true, only group 5 with child 5 opens AddTypeNew2Activity;
                    // any other pairing, such as group 5 with child 3 or group 2 with child 5,
                    // opens AddTypeNewActivity with the same five extras.
                    if(groupProfessionId==5){
                        if(childProfessionId==5){
                            Intent intent = new Intent(mContext, AddTypeNew2Activity.class);
                            intent.putExtra("groupProfessionId", groupProfessionId);
                            intent.putExtra("employmentType", employmentType);
                            intent.putExtra("childProfessionId", childProfessionId);
                            intent.putExtra("professionCategory", professionCategory);
                            intent.putExtra("comtype",comtype);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext, AddTypeNewActivity.class);
                            intent.putExtra("groupProfessionId", groupProfessionId);
                            intent.putExtra("employmentType", employmentType);
                            intent.putExtra("childProfessionId", childProfessionId);
                            intent.putExtra("professionCategory",professionCategory);
                            intent.putExtra("comtype",comtype);
                            mContext.startActivity(intent);

                        }
                    }else{
                        Intent intent = new Intent(mContext, AddTypeNewActivity.class);
                        intent.putExtra("groupProfessionId", groupProfessionId);
                        intent.putExtra("employmentType", employmentType);
                        intent.putExtra("childProfessionId", childProfessionId);
                        intent.putExtra("professionCategory",professionCategory);
                        intent.putExtra("comtype",comtype);
                        mContext.startActivity(intent);
                    }
                }

            }

            @Override
            public void doRequestFall(String tag, BaseBean mBaseBean) {
                // A failed request only closes the dialog; no activity is opened here.
                DialLogUtils.closeDialog();
            }
        }, mContext);
        // The fields are set after construction and before doRequest; the request carries the
        // child's profession id and employment type, not the group id.
        controls.professionId = childProfessionId;
        controls.employmentType = employmentType;
        controls.doRequest();
    }

    /**
     * 指定子元素是否可选
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 根据图片名称获取res下mipmap目录下图片id
     */
    public int getImageMipmapRes(Context c, String imgName) {
        // Looks the name up among mipmap resources of the app's own package; getIdentifier returns
        // 0 when there is no match.
        return c.getResources().getIdentifier(imgName, "mipmap", c.getPackageName());
    }

    //更新ExpandableListView的数据
    public void setExpandableModeList(List<GetTrainingConfigBean.ReturnDateBean> expandableModeList) {
        // Swaps the list reference only; call notifyDataSetChanged to redraw.
        mExpandableModeList = expandableModeList;
    }

    /**
     * Holds the control of the most recent request started by getNeedws.
     */
    private GetNeedwsControl controls;
}
