/*
 * Lists ShengFenItemBean names in a filterable list and highlights one tapped row. getView binds
 * names through a ShengfenHoldView kept in each view's tag, and setposition records the tapped row
 * and redraws. getFilter hands out one ArrayFilter. That filter snapshots the first list it sees,
 * narrows the snapshot by a search string and swaps the matches into list, putting an item with id
 * "-1" at the top when none is present. getCount, getItem and getFilterList all read list, so
 * after filtering they reflect the filtered set.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.modle.bean.ShengFenItemBean;

import java.util.ArrayList;
import java.util.List;

public class ShengFenAdapter extends BaseAdapter implements Filterable {

    private List<ShengFenItemBean> list;
    private Context context;

    private ArrayFilter mFilter;

    /**
     *  点击id
     */
    private int ClickPosition = -1;

    public ShengFenAdapter(List<ShengFenItemBean> list,
                           Context context) {

        this.list = list;
        this.context = context;
    }

    // 获取过滤后的数据集
    public List<ShengFenItemBean> getFilterList() {
        return list;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views already hold their ShengfenHoldView in the tag, so findViewById runs only
        // when a view is first inflated.
        ShengfenHoldView holdView = null;
        if (convertView == null) {
            holdView = new ShengfenHoldView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_shengfen, null);
            holdView.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holdView);
        } else {
            holdView = (ShengfenHoldView) convertView.getTag();
        }

        // A row is highlighted only when it is the tapped index and its bean also reports
        // isSelect. Every other row is reset to white with black text, so recycled views drop old
        // highlighting.
        if(ClickPosition == position && list.get(position).isSelect()){
            holdView.name.setBackgroundColor(Color.parseColor("#6DA0F3"));
            holdView.name.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holdView.name.setBackgroundColor(Color.parseColor("#ffffff"));
            holdView.name.setTextColor(Color.parseColor("#000000"));
        }
        holdView.name.setText(list.get(position).getName());


        return convertView;
    }
    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every caller shares one filter and its snapshot.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }



    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // performFiltering runs off the UI thread. The first call copies the current list into
            // mUnfilteredData, and later calls keep filtering that copy rather than the already
            // narrowed list.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<ShengFenItemBean>(list);
            }

            // An empty or null search returns the snapshot list object itself, not a copy.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<ShengFenItemBean> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                // Only the search text is lowercased, and names are matched as stored using
                // contains, so "an" matches any name holding that substring anywhere. Items with a
                // null name or an id of "-1" are left out.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<ShengFenItemBean> unfilteredValues = mUnfilteredData;

                int count = unfilteredValues.size();

                ArrayList<ShengFenItemBean> newValues = new ArrayList<ShengFenItemBean>(
                        count);

                for (int i = 0; i < count; i++) {
                    ShengFenItemBean h = unfilteredValues.get(i);
                    if (h != null) {
                        if (h.getName() != null) {
                            if (h.getName().contains(prefixString) && !h.getId().equals("-1")) {
                                newValues.add(h);
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // Runs on the UI thread and replaces list with the result list object.
            list = (List<ShengFenItemBean>) results.values;
            boolean add=true;
            // Scans for an item with id "-1"; if none is found, a "请选择" item with that id is
            // inserted at position 0, so the shown list starts with it after each filter.
            for(ShengFenItemBean item:list){
                if(item.getId().equals("-1")){
                    add=false;
                }
            }
            if(add){
                ShengFenItemBean shengFenItemBean=new ShengFenItemBean();
                shengFenItemBean.setId("-1");
                shengFenItemBean.setName("请选择");
                list.add(0,shengFenItemBean);
            }

            // results.count was taken before the "-1" item was added, so a search with no matches
            // calls notifyDataSetInvalidated even though list then holds that one item.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
    /**
     * Snapshot of the items before the first filtering; null until performFiltering first runs.
     */
    private ArrayList<ShengFenItemBean> mUnfilteredData;

    public void setposition(int position) {
        ClickPosition = position;
        notifyDataSetChanged();
    }

    private class ShengfenHoldView

    {

        private TextView name;

    }
}
