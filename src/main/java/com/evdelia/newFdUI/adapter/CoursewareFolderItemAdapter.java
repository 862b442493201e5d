/*
 * Binds courseware folder names into rows for SuperBaseAdapter, which supplies the layout id and a
 * holder through getItemLayoutResId and getViewHolder, then calls setItemData for each row.
 * Exactly one row, the one at currentItem, is drawn as selected, which lets selector backgrounds
 * highlight it.
 */
package com.evdelia.newFdUI.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.adapter.SuperBaseAdapter;
import com.evdelia.modle.bean.GetCoursewareFolderBean;

import java.util.List;

public class CoursewareFolderItemAdapter extends SuperBaseAdapter<GetCoursewareFolderBean.ReturnDateBean> {

    /**
     * Defaults to 0, so the first folder appears selected until setCurrentItem is called.
     */
    private int currentItem;

    public CoursewareFolderItemAdapter(Context context, List infos) {
        super(context, infos);
    }

    @Override
    public void setItemData(GetCoursewareFolderBean.ReturnDateBean data, Object holder, int _position) {
        CoursewareFolderHoldView holdView = (CoursewareFolderHoldView) holder;
        holdView.tv_folder_name.setText(data.getFilename());
        // Both states are set explicitly, so a recycled holder does not keep a highlight from an
        // earlier position.
        if (currentItem==_position){
            holdView.tv_folder_name.setSelected(true);
            holdView.btn_content.setSelected(true);
        }else{
            holdView.tv_folder_name.setSelected(false);
            holdView.btn_content.setSelected(false);
        }
    }

    /**
     * Stores the index only and triggers no refresh, so the highlight moves only when the rows are
     * bound again.
     */
    public void setCurrentItem(int currentItem){
        this.currentItem=currentItem;
    }

    @Override
    public Object getViewHolder(View itemLayoutView) {
        return new CoursewareFolderHoldView(itemLayoutView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.aa_item_courfolder;
    }

    /** 视图容器 **/
    private class CoursewareFolderHoldView {
        private View rootView;
        private TextView tv_folder_name;
        private LinearLayout btn_content;

        public CoursewareFolderHoldView(View rootView) {
            this.rootView = rootView;
            this.tv_folder_name =rootView.findViewById(R.id.tv_folder_name);
            this.btn_content =rootView.findViewById(R.id.btn_content);
        }
    }
}
