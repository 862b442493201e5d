/*
 * Binds grid cells for training config child items. Each cell loads an icon with Glide from a URL
 * built from HttpUrl.IPs, HttpUrl.BasePortImg and the item's Android icon path, and shows the
 * item's name.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdelia.R;
import com.evdelia.modle.bean.GetTrainingConfigBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Must not be null, since getCount and getItem call it directly.
     */
    private List<GetTrainingConfigBean.ReturnDateBean.ChildBean> itemGridList;


    public MyGridViewAdapter(Context mContext, List<GetTrainingConfigBean.ReturnDateBean.ChildBean> itemGridList) {
          this.mContext=mContext;
          this.itemGridList=itemGridList;

    }

    @Override
    public int getCount() {
        return itemGridList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemGridList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){
            // The cell is inflated without a parent, and its subviews are looked up again on every
            // bind because no holder is cached.
            convertView=View.inflate(mContext, R.layout.gridview_item,null);
        }
        ImageView image= (ImageView)convertView.findViewById(R.id.image_view);
        TextView textView=convertView.findViewById(R.id.tv_gridview);

        // The three strings are joined as is, with no separator added between them.
        Glide.with(mContext)
                .load(HttpUrl.IPs+HttpUrl.BasePortImg+itemGridList.get(position).getIconUsedAndroid())
                .into(image);
        textView.setText(itemGridList.get(position).getName());

        return convertView;

    }
}
