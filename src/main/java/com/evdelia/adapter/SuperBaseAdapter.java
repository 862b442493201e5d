/*
 * Base list adapter that owns the data list and the view-holder recycling. Subclasses have three
 * jobs: name an item layout, build a holder from an inflated view, and fill that holder for an
 * item. getView asks ViewHelper for a view and its holder, then calls setItemData with the item at
 * that position.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class SuperBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> dataList;
    protected LayoutInflater mLayoutInflater;

    public SuperBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // invoke must run before getConvertView or getHolder, because it is the step that inflates
        // the view or reads its holder.
        ViewHelper viewHelper = new ViewHelper(convertView, parent).invoke();
        View returnConvertView = viewHelper.getConvertView();
        T item = (T) getItem(position);
        setItemData(item, viewHelper.getHolder(), position);
        return returnConvertView;
    }

    /**
     * 设置需要显示的绑定
     *
     * @param item
     * @param holder
     * @param position
     */
    public abstract void setItemData(T item, Object holder, int position);

    public abstract Object getViewHolder(View convertView);

    public abstract int getItemLayoutResId();

    /**
     * Replaces the list reference rather than its contents, then redraws.
     */
    public void setListData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    private class ViewHelper {
        private View convertView;
        private ViewGroup viewGroup;
        private Object holder;

        public ViewHelper(View convertView, ViewGroup viewGroup) {
            this.convertView = convertView;
            this.viewGroup = viewGroup;
        }

        public View getConvertView() {
            return convertView;
        }

        public Object getHolder() {
            return holder;
        }

        public ViewHelper invoke() {
            if (convertView == null) {
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params without adding it; the list view attaches it itself.
                convertView = mLayoutInflater.inflate(getItemLayoutResId(), viewGroup, false);
                holder = getViewHolder(convertView);
                convertView.setTag(holder);
            } else {

                // A recycled view carries the holder stored at inflation, so it is always of the
                // type getViewHolder returned.
                holder = convertView.getTag();
            }
            return this;
        }
    }
}
