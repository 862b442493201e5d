package com.evdelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.activity.NotesContentActivity;
import com.evdelia.modle.bean.NotesBean;
import com.evdelia.modle.bean.TongZhiBean;

import java.util.List;

/**
 * One adapter for two feeds: tag 1 binds TongZhiBean items and tag 2 binds NotesBean items. Any
 * other tag binds nothing.
 */
public class NotesAdapter extends SuperBaseAdapter {

    /**
     * The casts below require the list's items to match tag. Call setTag before data of the other
     * kind is bound.
     */
    public int tag =1;
    public NotesAdapter(Context context, List list) {
        super(context, list);
    }

    public void setTag(int tag) {
        this.tag = tag;
    }


    @Override
    public void setItemData(Object data, Object viewHolder, int position) {
        NotesHoldView holder= (NotesHoldView) viewHolder;
        // Font size is reset on every bind because rows are recycled.
        holder.content.setTextSize(13);
        if(tag==1){
            TongZhiBean.ReturnDateBean bean= (TongZhiBean.ReturnDateBean) data;
            holder.title.setText(bean.Title==null?"标题":bean.Title+"");
            // Concatenating with " " turns the Spanned into plain text: tags are stripped and
            // styling is lost.
            holder.content.setText(bean.NoticeContent==null?"内容":" "+ Html.fromHtml(bean.NoticeContent));
            // For a value like yyyy-MM-ddTHH:mm:ss this shows yyyy-MM-dd. The detail screen gets
            // the part before the first space instead, and a value with no space is passed whole.
            holder.time.setText(bean.CreateDate==null?"发布时间":bean.CreateDate.split("T")[0]+"");
            holder.adapter_notes_ll.setOnClickListener(new MyOnClick(bean.Title,bean.CreateDate==null?null:bean.CreateDate.split(" ")[0],bean.NoticeContent,bean.OperationPerson,bean.Id,"1",bean.ReadStatus));
            // ReadStatus 0 shows the unread mark. INVISIBLE keeps its space so the row does not
            // shift.
            if(bean.ReadStatus==0){
                holder.readSart_tv.setVisibility(View.VISIBLE);
            }else{
                holder.readSart_tv.setVisibility(View.INVISIBLE);
            }
        }

        if (tag==2){
            NotesBean.ReturnDateBean bean= (NotesBean.ReturnDateBean) data;
            holder.title.setText(bean.Title==null?"标题":bean.Title+"");
            holder.content.setText(bean.Content==null?"内容":" "+Html.fromHtml(bean.Content));
            holder.time.setText(bean.SendTime==null?"发布时间":bean.SendTime.split(" ")[0]+"");
            if(bean.ReadStatus==0){
                holder.readSart_tv.setVisibility(View.VISIBLE);
            }else{
                holder.readSart_tv.setVisibility(View.INVISIBLE);
            }

            // Split only when a space exists. Otherwise the raw SendTime is passed, and it may be
            // null or empty.
            if(bean.SendTime!=null&&!bean.SendTime.isEmpty()&&bean.SendTime.contains(" ")){
                holder.adapter_notes_ll.setOnClickListener(new MyOnClick(bean.Title,bean.SendTime.split(" ")[0],bean.Content,bean.SendUser,bean.Id,"2",bean.ReadStatus));

            }else{
                holder.adapter_notes_ll.setOnClickListener(new MyOnClick(bean.Title,bean.SendTime,bean.Content,bean.SendUser,bean.Id,"2",bean.ReadStatus));

            }
        }
    }

    @Override
    public Object getViewHolder(View view) {
        return new NotesHoldView(view);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.adapter_notes;
    }


   private class NotesHoldView{
       private  View root;
        private TextView title;//标题
       private TextView content;//内容
       private TextView time;//时间
       private TextView readSart_tv;
       private LinearLayout adapter_notes_ll;

       public NotesHoldView(View root) {
           this.root = root;
           title = (TextView) root.findViewById(R.id.notes_title);//标题
           content = (TextView) root.findViewById(R.id.notes_connect);//内容
           time = (TextView) root.findViewById(R.id.notes_time);//时间
           readSart_tv= (TextView) root.findViewById(R.id.ReadStart_tv);
           adapter_notes_ll= (LinearLayout) root.findViewById(R.id.adapter_notes_ll);
       }
   }

  /**
   * Captures the values at bind time. A new instance per bind replaces the previous listener on a
   * recycled row.
   */
  private class MyOnClick implements View.OnClickListener{

        private String Title;
        private String SendTime;
        private String Content;
        private String SendUser;
        private String NoticeId;
        private String NoticeType;
        int isRead =0;

        public MyOnClick(String title,String sendTime,String content,String sendUser,String noticeId,String NoticeType,int isRead) {
            Title=title;
            SendTime=sendTime;
            Content=content;
            SendUser=sendUser;
            NoticeId=noticeId;
            this.NoticeType=NoticeType;
            this.isRead=isRead;
        }

        @Override
        public void onClick(View v) {

            // The extra keys must match what NotesContentActivity reads. NoticeType is "1" or "2"
            // to match tag.
            context.startActivity(new Intent(context, NotesContentActivity.class)
                    .putExtra("Title",Title)
                    .putExtra("Content",Content)
                    .putExtra("SendUser",SendUser)
                    .putExtra("NoticeId",NoticeId)
                    .putExtra("NoticeType",NoticeType)
                    .putExtra("isRead",isRead)
                    .putExtra("SendTime",SendTime));
        }
    }
}
