/*
 * Backs a list view of courseware entries, turning each ReturnDateBean into a row whose title
 * color and status indicators depend on the entry's is_finish value. A row is inflated once and
 * then recycled: getView caches its child views in a HoldView stored as the view tag and reads
 * that tag back on later calls. The list is shared by reference with whoever passes it to the
 * constructor or setAdapterData. getCount, getItem and getView all index into that list by
 * position.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.GetCoursewareBean;

import java.util.ArrayList;
import java.util.List;

public class Video1ChildAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetCoursewareBean.ReturnDateBean> list = new ArrayList();

    /**
     * Swaps in a new list by reference without copying it; later getCount and getView calls read
     * the new list.
     */
    public void setAdapterData(List<GetCoursewareBean.ReturnDateBean> hours) {
        this.list = hours;
    }

    public Video1ChildAdapter(Context context, List<GetCoursewareBean.ReturnDateBean> hours) {
        super();
        this.mContext = context;
        this.list = hours;
    }


    @Override
    public int getCount() {
        return  list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the entry when the
        // list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HoldView holdView = null;
        GetCoursewareBean.ReturnDateBean bean = list.get(i);
        // Only a brand-new row is inflated and searched for its four child views; a recycled view
        // already carries its HoldView in its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_video1_child, null);
            holdView = new HoldView();
            holdView.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holdView.image_layout=(ImageView)view.findViewById(R.id.image_layout);
            holdView.tv_videostate=(TextView)view.findViewById(R.id.tv_videostate);
            holdView.tv_videostate_image=(ImageView)view.findViewById(R.id.tv_videostate_image);
            view.setTag(holdView);
        } else {
            holdView = (HoldView) view.getTag();
        }
        holdView.tv_title.setText(bean.getTitle());

        // Each status branch sets all three visibilities because a recycled row keeps the previous
        // entry's state; an is_finish value other than "1", "0" or "2", including null, matches no
        // branch, so the row keeps whatever it last showed. Status "1" shows only the
        // tv_videostate_image icon and recolors the title.
        if("1".equals(bean.getIs_finish())){
            holdView.tv_videostate.setText("");
            holdView.tv_title.setTextColor(Color.parseColor("#2ADA81"));
            holdView.image_layout.setVisibility(View.GONE);
            holdView.tv_videostate.setVisibility(View.GONE);
            holdView.tv_videostate_image.setVisibility(View.VISIBLE);
        }
       // Status "0" shows the text label "未观看" and hides both images.
       if("0".equals(bean.getIs_finish())){
           holdView.tv_videostate.setText("未观看");
           holdView.tv_title.setTextColor(Color.parseColor("#555555"));
           holdView.image_layout.setVisibility(View.GONE);
           holdView.tv_videostate.setVisibility(View.VISIBLE);
           holdView.tv_videostate_image.setVisibility(View.GONE);
           holdView.tv_videostate.setTextColor(Color.parseColor("#666666"));
        }
        // Status "2" shows the label "进行中" together with image_layout.
        if("2".equals(bean.getIs_finish())){
            holdView.tv_videostate.setTextColor(Color.parseColor("#6DA0F3"));
            holdView.tv_videostate.setText("进行中");
            holdView.tv_title.setTextColor(Color.parseColor("#555555"));
            holdView.tv_videostate.setVisibility(View.VISIBLE);
            holdView.tv_videostate_image.setVisibility(View.GONE);
            holdView.image_layout.setVisibility(View.VISIBLE);
            }

        return view;
    }
    /**
     * Caches a row's child views so getView can rebind a recycled row without calling findViewById
     * again.
     */
    class HoldView {
        TextView tv_title;
        TextView tv_videostate;//课程学习状态
        ImageView tv_videostate_image;
        ImageView image_layout;
    }

}
