/*
 * Binds video study entries into picturedetailed_adapter rows through SuperBaseAdapter.
 * getViewHolder wraps each row in a ViewHolde, and setItemData casts the data and holder to fill
 * in the title, the batch label, total and studied time, and progress. Batch handling matches
 * PeopleFragmentAdapter except that the label is hidden with INVISIBLE, which keeps its space.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.modle.bean.PeopleFragmentBean;
import com.evdelia.weidget.MyProgressBar;
import com.evdelia.weidget.MyRollTextView;

import java.util.List;

public class PictureDetailedActivityAdapter extends SuperBaseAdapter {

public Context mContext;

public PictureDetailedActivityAdapter(Context mContext, List list) {
        super(mContext, list);

        this.mContext=mContext;

        }

@Override
public void setItemData(Object data, Object viewHolder, int position) {
        ViewHolde holde= (ViewHolde) viewHolder;
        PeopleFragmentBean.ReturnDateBean.VideoListBean  bean= (PeopleFragmentBean.ReturnDateBean.VideoListBean) data;


        holde.title_tv.setText(bean.Title);

        // Both counts go through string concatenation, so Double.valueOf parses their text form;
        // they are truncated to int before formatting, e.g. 90.9 becomes 90.
        double validTime=Double.valueOf(""+bean.ValidCount);
        double sumTime=Double.valueOf(""+bean.PlayTime);

        // A null or "0" batch hides the label; it is shown otherwise.
        if (bean.StudyBatch == null||bean.StudyBatch.equals("0")) {
        holde.pricture_pici_tv.setVisibility(View.INVISIBLE);
        } else {
            holde.pricture_pici_tv.setText("批次:" + bean.StudyBatch);
            holde.pricture_pici_tv.setVisibility(View.VISIBLE);
        }

        holde.SumTime_tv.setText("总时长："+getDataUtils.setMinuteToTime((int)sumTime));
        holde.finish_time.setText("已学："+getDataUtils.setMinuteToTime((int)validTime));

        // The progress is truncated toward zero, e.g. 45.8 gives 45, and the raw ratio also goes
        // to setPrgress.
        int  pre= (int) Double.valueOf(bean.VideoRatio).doubleValue();
        holde.bar.setProgress(pre);
        holde.bar.setPrgress(bean.VideoRatio);

        }

@Override
public Object getViewHolder(View view) {
        return new ViewHolde(view);
        }

@Override
public int getItemLayoutResId() {
        return R.layout.picturedetailed_adapter;
        }


/**
 * Finds the row's subviews once when the holder is created for a row root.
 */
private static class ViewHolde{
public  final  View root;
    public MyRollTextView title_tv;
public final MyProgressBar bar;
public  final TextView SumTime_tv;//总时长
public final  TextView finish_time;//已经观看时长
    public final TextView pricture_pici_tv;//批次号

    public ViewHolde(View root) {
        this.root = root;
        title_tv = (MyRollTextView) root.findViewById(R.id.title_tv);
        bar= (MyProgressBar) root.findViewById(R.id.base_bar3);
        SumTime_tv= (TextView) root.findViewById(R.id.SumTime_tv);
        finish_time = (TextView) root.findViewById(R.id.finish_time);
        pricture_pici_tv= (TextView) root.findViewById(R.id.pricture_pici_tv);
    }
}
}
