/*
 * Lists monthly safety-learning plans and lets the user either pay for a plan or open its study
 * material. Each row is drawn in one of four states taken from the plan's pay flag and price
 * strings: paid, free, no price, or priced with a monthly button and an optional yearly one. On
 * unpaid rows the buttons open the order screen or report a free plan through the pay listener. On
 * paid rows they show a notice or remember the row and ask the hosting SafetyLearnActivity to
 * check it. showCPDialog and getMyNeedws then act on that remembered row, either to submit a new
 * plate or to open the file or video list.
 */
package com.evdelia.newFdUI.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.ShowToast;
import com.evdelia.modle.bean.SafetyLearnBean;
import com.evdelia.newFdUI.acitivity.FileLearningListActivity;
import com.evdelia.newFdUI.acitivity.SafetyLearnActivity;
import com.evdelia.newFdUI.acitivity.VideoClassListActivity;
import com.evdelia.newFdUI.acitivity.VideoLearningListActivity;
import com.evdelia.newFdUI.utils.JumpIJKplayUtil;
import com.evdelia.newFdUI.utils.PAYListener;
import com.evdelia.pay.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SafetyItemAdapter extends RecyclerView.Adapter {

    private List<SafetyLearnBean.DateBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListeners;
    /**
     * Row remembered from the last paid-row button tap. getMyNeedws and the plate dialog read it,
     * so they should only run after such a tap.
     */
    private SafetyLearnBean.DateBean currItemTypeBean;
    /**
     * The pay flag is prefixed with an empty string before comparing, so the test works whether
     * the bean returns a number or text.
     */
    private String ISPAY = "1";
    private Context mContext;
    /**
     * When it equals 999, getNeedws opens the file list instead of a video list.
     */
    private String comtype = "";
    private PAYListener mlistener;

    /**
     * Set by setNewData. A value of 2 enables the discount price text and the class video screen,
     * and 1 selects the learning video screen.
     */
    private int professionId;

    public SafetyItemAdapter(Context context, PAYListener mlistener, String comtype) {
        this.mContext = context;
        this.mlistener = mlistener;
        this.comtype = comtype;
    }

    /**
     * clear() empties the list object held until now before the reference is replaced, so a list
     * passed to an earlier call is emptied too. The new list is then kept without copying, and a
     * null list gives zero items.
     */
    public void setNewData(List<SafetyLearnBean.DateBean> datas, int professionId) {
        mList.clear();
        mList = datas;
        this.professionId = professionId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aa_item_aqxx, parent, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        SafetyLearnBean.DateBean itemTypeBean = mList.get(position);

        holder.tv_title.setText(itemTypeBean.getTitle());
        holder.tv_neirong.setText(itemTypeBean.getRemark());
        holder.tv_month.setText(itemTypeBean.getMonth() + "月");
        //如果已经支付
        if (("" + itemTypeBean.getIsPay()).equals(ISPAY)) {
            holder.layout_year.setVisibility(View.GONE);
            holder.bt_train_year.setVisibility(View.GONE);
            holder.iv_train_show.setVisibility(View.GONE);
            holder.layout_year.setVisibility(View.GONE);
            holder.tv_pricestatus.setText("");
            holder.tv_pricestatus.setVisibility(View.VISIBLE);
            holder.bt_train.setText("去学习");
            holder.bt_train.setBackgroundResource(R.drawable.aa_ok_shapes);
            holder.bt_train.setVisibility(View.VISIBLE);
            holder.tv_classhour.setText("学习进度：" + itemTypeBean.getProgress() + "%（" + itemTypeBean.getValidTime() + "/" + itemTypeBean.getTotalTime() + "分钟）");
            holder.tv_pricestatus.setTextColor(Color.parseColor("#B3E37F"));
        } else {
            // An unpaid row whose price is exactly the text 0.00 is treated as free: it shows a
            // single enter button and no price text.
            if (itemTypeBean.getMoney().equals("0.00")) {
                holder.layout_year.setVisibility(View.GONE);
                holder.bt_train_year.setVisibility(View.GONE);
                holder.layout_year.setVisibility(View.GONE);
                holder.iv_train_show.setVisibility(View.GONE);
                holder.bt_train.setText("进入");
                holder.bt_train.setBackgroundResource(R.drawable.aa_pay_shapes);
                holder.tv_classhour.setText("");
                holder.tv_pricestatus.setText("");
                holder.tv_pricestatus.setTextColor(Color.parseColor("#FFDF8D"));
                holder.tv_pricestatus.setVisibility(View.VISIBLE);
                holder.bt_train.setVisibility(View.VISIBLE);
            } else {
                // An empty price hides every button and price, leaving only the title, remark and
                // month.
                if (itemTypeBean.getMoney().isEmpty()) {
                    holder.layout_year.setVisibility(View.GONE);
                    holder.bt_train_year.setVisibility(View.GONE);
                    holder.tv_pricestatus.setVisibility(View.GONE);
                    holder.layout_year.setVisibility(View.GONE);
                    holder.iv_train_show.setVisibility(View.GONE);
                    holder.bt_train.setText("");
                    holder.bt_train.setBackgroundResource(R.drawable.aa_pay_shapes);
                    holder.tv_classhour.setText("");
                    holder.tv_pricestatus.setVisibility(View.GONE);
                    holder.bt_train.setVisibility(View.GONE);
                } else {
                    // A priced row always shows the monthly button. The yearly block shows only
                    // when a yearly price is present.
                    holder.layout_year.setVisibility(View.VISIBLE);
                    holder.bt_train_year.setVisibility(View.VISIBLE);
                    holder.iv_train_show.setVisibility(View.VISIBLE);
                    holder.iv_train_show.setBackgroundResource(R.drawable.aa_train_rmn);
                    holder.bt_train.setText("去包月");
                    holder.bt_train.setBackgroundResource(R.drawable.aa_pay_shapes);
                    holder.tv_classhour.setText("");
                    holder.tv_pricestatus.setVisibility(View.VISIBLE);
                    holder.bt_train.setVisibility(View.VISIBLE);

                    holder.iv_train_show_year.setBackgroundResource(R.drawable.aa_train_rmn);
                    holder.bt_train_year.setText("去包年");
                    holder.bt_train_year.setBackgroundResource(R.drawable.aa_pay_shapes);
                    holder.tv_classhour.setText("");
                    if (TextUtils.isEmpty(itemTypeBean.getYearMoney())) {
                        holder.bt_train_year.setVisibility(View.GONE);
                        holder.tv_pricestatus_year.setVisibility(View.GONE);
                        holder.iv_train_show_year.setVisibility(View.GONE);
                        holder.layout_year.setVisibility(View.GONE);

                    } else {
                        holder.tv_pricestatus_year.setVisibility(View.VISIBLE);
                        holder.bt_train_year.setVisibility(View.VISIBLE);
                        holder.iv_train_show_year.setVisibility(View.VISIBLE);
                        holder.layout_year.setVisibility(View.VISIBLE);
                    }

                    // Profession 2 shows the discounted monthly text whenever the discount status
                    // is anything but 0.
                    if (professionId == 2) {
                        holder.tv_pricestatus_year.setText(itemTypeBean.getYearMoney());
                        if (itemTypeBean.getDiscountStatus() == 0) {
                            holder.tv_pricestatus.setText(itemTypeBean.getMoney());
                        } else {
                            holder.tv_pricestatus.setText("原价20现价" + itemTypeBean.getMoney());
                        }
                    } else {
                        holder.tv_pricestatus.setText(itemTypeBean.getMoney());
                        holder.tv_pricestatus_year.setText(itemTypeBean.getYearMoney());
                    }
                    holder.tv_pricestatus.setTextColor(Color.parseColor("#FFDF8D"));
                    holder.tv_pricestatus_year.setTextColor(Color.parseColor("#FFDF8D"));

                }
            }
        }

        // The handlers read mList at the captured position for the pay state, but use the bean
        // captured at bind time for prices.
        holder.bt_train.setOnClickListener(v -> {
            if (("" + mList.get(position).getIsPay()).equals(ISPAY)) {
                // A paid plan whose order flag is 0 only gets the notice dialog.
                if (mList.get(position).getHvOrder().equals("0")) {
                    showDialog();
                } else {
                    // The row is remembered before the call so that later callbacks act on it. The
                    // context cast requires the adapter to be built with a SafetyLearnActivity.
                    currItemTypeBean = mList.get(position);
                    ((SafetyLearnActivity) mContext).getChePaiControl(mList.get(position).getId());
                }
            } else {
                // Free plans skip the order screen and go straight to the pay listener with the
                // plan id.
                if ("0.00".equals(itemTypeBean.getMoney())) {
                    mlistener.onPaySuccess(itemTypeBean.getId());
                } else {
                    if (!itemTypeBean.getMoney().isEmpty()) {
                        //前往支付
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        // Monthly purchase uses goods type 15 with vip 0. The yearly button sends
                        // vip 1; both send the title.
                        intent.putExtra("ISSHOW", true);
                        intent.putExtra("GOODSTYPE", 15);
                        intent.putExtra("GOODSID", "" + itemTypeBean.getId());
                        intent.putExtra("MONTH", "" + itemTypeBean.getMonth());
                        intent.putExtra("money", itemTypeBean.getMoney());
                        intent.putExtra("vip", 0);
                        intent.putExtra("title", itemTypeBean.getTitle());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        // Follows the same flow as the monthly button. The free test and the order price use the
        // yearly price, the empty test still uses the monthly price, and vip is sent as 1.
        holder.bt_train_year.setOnClickListener(v -> {
            if (("" + mList.get(position).getIsPay()).equals(ISPAY)) {
                if (mList.get(position).getHvOrder().equals("0")) {
                    showDialog();
                } else {
                    currItemTypeBean = mList.get(position);
                    ((SafetyLearnActivity) mContext).getChePaiControl(mList.get(position).getId());

                }
            } else {
                if ("0.00".equals(itemTypeBean.getYearMoney())) {
                    mlistener.onPaySuccess(itemTypeBean.getId());
                } else {
                    if (!itemTypeBean.getMoney().isEmpty()) {
                        //前往支付
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("ISSHOW", true);
                        intent.putExtra("GOODSTYPE", 15);
                        intent.putExtra("GOODSID", "" + itemTypeBean.getId());
                        intent.putExtra("MONTH", "" + itemTypeBean.getMonth());
                        intent.putExtra("money", itemTypeBean.getYearMoney());
                        intent.putExtra("vip", 1);
                        intent.putExtra("title", itemTypeBean.getTitle());
                        mContext.startActivity(intent);
                    }
                }
            }
        });


        // Lets the holder's onClick read back the bound position.
        holder.itemView.setTag(position);
    }

    //回调至输入车牌号后的 视频或者课件跳转
    public void getMyNeedws() {
        // Uses the row remembered by the last paid-row tap.
        getNeedws(currItemTypeBean);
    }

    //对话框输入车牌号
    public void showCPDialog() {
        // The dialog cannot be cancelled, so only its two buttons close it.
        @SuppressLint("ResourceType")
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_chepai, null);
        Dialog dialog  = new Dialog(mContext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        dialog.setContentView(root);
        dialog.show();
        // 设置对话框的大小
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Width is fixed at 800 pixels and height fits the content. The attributes are changed
        // after show() and then applied back to the window.
        layoutParams.width = 800;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //设置window背景

        EditText content = root.findViewById(R.id.tv_cp);
        Button bt_ok = root.findViewById(R.id.dialog_ok);
        Button bt_cancele = root.findViewById(R.id.dialog_cancle);

        //确定 然后调取修改车牌号控制层
        bt_ok.setOnClickListener(v -> {
            // Empty input and a failed pattern give the same toast and keep the dialog open. The
            // untrimmed text is validated, so surrounding spaces fail, and the trimmed text is
            // sent with the remembered row's id.
            if (!TextUtils.isEmpty(content.getText().toString())) {
                if (isCarNo(content.getText().toString())) {
                    dialog.dismiss();
                    ((SafetyLearnActivity) mContext).getModifyChePaiControl(currItemTypeBean.getId(), content.getText().toString().trim());
                } else {
                    ShowToast.showToast(mContext, "请输入正确的车牌！");
                }

            } else {
                ShowToast.showToast(mContext, "请输入正确的车牌！");
            }
        });

        //取消
        bt_cancele.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * 正则表达式校验车牌号
     *
     * @param carNumber
     * @return
     */
    public static boolean isCarNo(String carNumber) {
        // Matches seven characters: a province character or letter, a letter, then four letters or
        // digits where no position may start a run of four letters, then a letter, digit or
        // special suffix. For example, 京A12345 matches, 京AABCD1 fails on ABCD, and an
        // eight-character plate fails on length.
        String carnoRegex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}(?:(?![A-Z]{4})[A-Z0-9]){4}[A-Z0-9挂学警港澳]{1}$";
        Pattern patton = Pattern.compile(carnoRegex);
        Matcher matcher = patton.matcher(carNumber);
        return matcher.matches();
    }

    private void getNeedws(SafetyLearnBean.DateBean itemTypeBean) {
        // Status 0 stops with a toast and status 2 is handed to JumpIJKplayUtil. Every other
        // status opens study content.
        if (itemTypeBean.getStatus() == 0) {
            ShowToast.showToast(mContext.getApplicationContext(), "审核中,审核通过即可观看视频");
        } else if (itemTypeBean.getStatus() == 2) {
            JumpIJKplayUtil.ToPaiZhao(mContext, "2");
        } else {
            // Company type 999 gets the file list whatever the profession. Otherwise profession 2
            // opens the class video list keyed by planeID, profession 1 opens the learning video
            // list keyed by STUDYPLANID, and any other profession opens nothing.
            if (comtype != null && !comtype.equals("") && comtype.equals("999")) {
                Intent intent = new Intent(mContext, FileLearningListActivity.class);
                intent.putExtra("TITLE", itemTypeBean.getTitle());
                intent.putExtra("STUDYPLANID", "" + itemTypeBean.getId());
                intent.putExtra("comtype", comtype);
                mContext.startActivity(intent);
            } else {
                if (professionId == 2) {
                    Intent intent = new Intent(mContext, VideoClassListActivity.class);
                    intent.putExtra("KEJIANJIHUA", "");
                    intent.putExtra("TITLE", itemTypeBean.getTitle());
                    intent.putExtra("CLASSTYPE", "9");
                    intent.putExtra("ID", "");
                    intent.putExtra("planeID", itemTypeBean.getId() + "");
                    intent.putExtra("comtype", comtype);
                    mContext.startActivity(intent);
                } else if (professionId == 1) {
                    Intent intent = new Intent(mContext, VideoLearningListActivity.class);
                    intent.putExtra("TITLE", itemTypeBean.getTitle());
                    intent.putExtra("ID", "");
                    intent.putExtra("KEJIANJIHUA", "");
                    intent.putExtra("STUDYPLANID", "" + itemTypeBean.getId());
                    intent.putExtra("CLASSTYPE", "9");
                    intent.putExtra("comtype", comtype);
                    mContext.startActivity(intent);
                }
            }
        }

    }

    /**
     * Tells an OnItemClickListener which part of a row was tapped.
     */
    public enum ViewName {
        ITEM,
        ITEM_NAME
    }

    @Override
    public int getItemCount() {
        // Null-safe because setNewData can install a null list.
        return mList == null ? 0 : mList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListeners = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
    }

    /**
     * Looks up all row views once per holder, so each bind only sets text, visibility and
     * handlers.
     */
    private class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        LinearLayout layout_year;

        RelativeLayout btn_content;
        TextView tv_title;
        TextView tv_month;
        ImageView imageView;
        TextView tv_neirong;
        TextView tv_classhour;
        TextView bt_train;
        TextView bt_train_year;
        ImageView iv_train_show;
        ImageView iv_train_show_year;
        TextView tv_pricestatus;
        TextView tv_pricestatus_year;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_year = itemView.findViewById(R.id.layout_year);
            btn_content = itemView.findViewById(R.id.btn_content);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_month = itemView.findViewById(R.id.tv_month);
            imageView = itemView.findViewById(R.id.imageView);
            tv_neirong = itemView.findViewById(R.id.tv_neirong);
            tv_classhour = itemView.findViewById(R.id.tv_classhour);
            bt_train = itemView.findViewById(R.id.bt_train);
            bt_train_year = itemView.findViewById(R.id.bt_train_year);
            iv_train_show = itemView.findViewById(R.id.iv_train_show);
            iv_train_show_year = itemView.findViewById(R.id.iv_train_show_year);
            tv_pricestatus = itemView.findViewById(R.id.tv_pricestatus);
            tv_pricestatus_year = itemView.findViewById(R.id.tv_pricestatus_year);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListeners != null) {
                // Reads the position stored by setTag at the end of onBindViewHolder. It reports
                // only when the item view's own id is btn_content.
                int position = (int) itemView.getTag();
                if (itemView.getId() == R.id.btn_content) {
                    mOnItemClickListeners.onItemClick(itemView,
                            ViewName.ITEM_NAME, position);
                }
            }
        }
    }


    /**
     * Notice shown for paid plans whose order flag is 0. The second setContentView replaces the
     * first, so the layout is what shows, and its sure button only dismisses.
     */
    private void showDialog() {
        @SuppressLint("ResourceType")
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_logout, null);
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        EditText content = new EditText(mContext);
        dialog.setContentView(content);
        dialog.setContentView(root);
        dialog.show();
        TextView bt_sure = root.findViewById(R.id.tv_sure);

        //确定
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
