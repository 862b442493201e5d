/*
 * Shows a ranked list of video entries. Each row shows a 1-based rank, the title, an optional
 * batch label, and a progress bar with percent text taken from VideoRatio. Subview lookups are
 * cached in a HoleView stored as the row's tag. setData only swaps the list, so the caller must
 * call notifyDataSetChanged to redraw.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.UiUtils;
import com.evdelia.modle.bean.PeopleFragmentBean;
import com.evdelia.weidget.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class PeopleFragmentAdapter extends BaseAdapter {
    /**
     * May become null through the constructor or setData; getCount returns 0 then.
     */
    private List<PeopleFragmentBean.ReturnDateBean.VideoListBean> list = new ArrayList<>();
    private  Context mContext;

    public PeopleFragmentAdapter(Context mContext,List<PeopleFragmentBean.ReturnDateBean.VideoListBean> list) {
        this.mContext=mContext;
        this.list=list;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
    /**
     * No refresh is triggered here; the list view keeps showing old rows until
     * notifyDataSetChanged is called.
     */
    public void setData(List<PeopleFragmentBean.ReturnDateBean.VideoListBean> list){
        this.list=list;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row gets a holder stored as its tag, and recycled rows read it back; every subview
        // is therefore reset on each bind so no state leaks from the row's previous item.
        HoleView holeView =null;
        if(convertView==null){
            holeView =new HoleView();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.enterprisefragment_adapter,null);
            holeView.base_bar = (MyProgressBar)convertView.findViewById(R.id.base_bar);
            holeView.base_name = (TextView)convertView.findViewById(R.id.base_name);
            holeView.base_ranking = (TextView)convertView.findViewById(R.id.base_ranking);
            holeView.base_card = (TextView)convertView.findViewById(R.id.base_card);
            holeView.tv_progress = (TextView)convertView.findViewById(R.id.tv_progress);
            convertView.setTag(holeView);

        }else {
            holeView = (HoleView)convertView.getTag();
        }
        // Rank is position + 1: position 0 shows "1".
        holeView.base_ranking.setText(""+(position+1));
        holeView.base_ranking.setTextColor(mContext.getResources().getColor(R.color.rankcolor));
        holeView.base_ranking.setBackgroundResource(R.drawable.rank_rund_bakageount);
        holeView.base_name.setText(list.get(position).Title);
        holeView.base_name.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        UiUtils.setWiedget(mContext,holeView.base_name,2);
        //显示批次号
        if(list.get(position).StudyBatch==null||list.get(position).StudyBatch.equals("0")){
            holeView.base_card.setVisibility(View.GONE);
        }else {
            holeView.base_card.setVisibility(View.VISIBLE);
            holeView.base_card.setText("批次:" + list.get(position).StudyBatch);
            UiUtils.setWiedget(mContext, holeView.base_card, 0.5);
        }


        // The ratio is turned into a double and truncated toward zero for the int progress, e.g.
        // 66.7 becomes 66, while the text below shows the untruncated value with "%".
        int  pre= (int) Double.valueOf(list.get(position).VideoRatio).doubleValue();

        LogUtils.e("===========progress",("pre=" +pre));

        holeView.base_bar.setProgress(pre);
        holeView.tv_progress.setText( list.get(position).VideoRatio+"%");
        holeView.base_bar.setPrgress(list.get(position).VideoRatio);
        return convertView;
    }

    /**
     * Holds the five subviews found once per inflated row.
     */
    class HoleView{
        MyProgressBar base_bar;//进度条
        TextView base_ranking;//排名
        TextView base_name;//标题
        TextView base_card;//批次
        TextView tv_progress;//进度值
    }
}
