/*
 * Fee list screen with two tabs that share one list and adapter: payment records (type 1) and
 * usage details (type 2). initData requests CostControl; the success callback stores both lists,
 * shows the remaining study months in the balance line and redraws the selected tab. Failures show
 * either the network error view, for message "404", or the empty view, and the retry button
 * repeats the request.
 */
package com.evdelia.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.adapter.CostAdatper;
import com.evdelia.control.CostControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.CostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用清单
 */
public class CostActivity extends BaseActivity {
	
	private TextView pay_cost;
	private TextView use_cost;
	private TextView paly_time;
	private TextView play_mouth;
	
	private TextView balance;
	private ListView listView;
	private List<CostBean.ReturnDateBean.PayBean> basebean = new ArrayList<>();
	/**
	 * Rows for the payment tab and the usage tab; both are replaced with the server lists on
	 * success.
	 */
	private List<CostBean.ReturnDateBean.PayRecordBean> paybean = new ArrayList<>();
	private List<CostBean.ReturnDateBean.PayDetailBean> use_bean = new ArrayList<>();
	private CostAdatper adatper;
	private View data_null;
	private View net_error;
	private Button errordataStateButton;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_cost;
	}
	
	@Override
	protected void initView() {
		pay_cost = $findViewById(R.id.pay_cost);
		use_cost = $findViewById(R.id.use_cost);
		
		balance = $findViewById(R.id.balance);
		
		listView = $findViewById(R.id.base_lv);
		$findViewById(R.id.item_tv).setVisibility(View.INVISIBLE);//隐藏状态
		paly_time = $findViewById(R.id.play_time);
		play_mouth = $findViewById(R.id.play_mouth);
		data_null = $findViewById(R.id.ll_show_dataerror);
		net_error = $findViewById(R.id.ll_show_neterror);
		errordataStateButton = (Button) $findViewById(R.id.errorhttpStateButton);
		errordataStateButton.setOnClickListener(this);
		// The adapter starts empty; setTextBgSelect gives it the list for the chosen tab.
		adatper = new CostAdatper(CostActivity.this, new ArrayList<>());
		adatper.setType(1);
		listView.setAdapter(adatper);
		// Selects the payment tab first; before data arrives both lists are empty, so the empty
		// view shows.
		setTextBgSelect(1);
		setCent_tv("费用清单");
	}
	
	private void setTVColor(String text, int color, TextView textView) {
		// The prefix "学习剩余月数：" is 7 characters, so the span starts at 7 and covers the text minus
		// its last two characters. For "12个月" (length 4) only "12", positions 7 to 9, is colored.
		int length = text.length() - 2; //去掉末尾“个月”两个字后的长度
		SpannableStringBuilder builder = new SpannableStringBuilder("学习剩余月数：" + text);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
		builder.setSpan(redSpan, 7, 7 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}
	
	/**
	 * type 1 shows payments and any other value shows usage details. The headers' selected state
	 * records the current tab, and doRequestSuccess reads it back.
	 */
	private void setTextBgSelect(int type) {
		data_null.setVisibility(View.GONE);
		net_error.setVisibility(View.GONE);
		
		pay_cost.setSelected(type == 1);
		use_cost.setSelected(type == 2);
		adatper.setType(type);
		Log.d("----paybean--->", paybean.size() + "");
		Log.d("----use_bean--->", use_bean.size() + "");
		adatper.setListData(type == 1 ? paybean : use_bean);
		paly_time.setText(type == 1 ? "缴费时间" : "学习时间");
		
		play_mouth.setText(type == 1 ? "缴费月数" : "学习月份");
		
		// The empty view shows when the chosen tab's list has no rows; the network error view is
		// always hidden here.
		if (type == 1) {
			if (paybean.size() == 0) {
				data_null.setVisibility(View.VISIBLE);
				net_error.setVisibility(View.GONE);
			} else {
				data_null.setVisibility(View.GONE);
				net_error.setVisibility(View.GONE);
			}
		} else {
			
			if (use_bean.size() == 0) {
				data_null.setVisibility(View.VISIBLE);
				net_error.setVisibility(View.GONE);
			} else {
				data_null.setVisibility(View.GONE);
				net_error.setVisibility(View.GONE);
			}
		}
		
	}
	
	@Override
	protected void setListener() {
		setBack_iv();
		pay_cost.setOnClickListener(this);
		use_cost.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		getHttpData();
	}
	
	private void getHttpData() {
		data_null.setVisibility(View.GONE);
		net_error.setVisibility(View.GONE);
		// The loading dialog is closed in both result callbacks.
		DialLogUtils.showDialog(CostActivity.this, "加载中...");
		CostControl costControl = new CostControl(this, this);
		costControl.doResult();
	}

	@Override
	public void widgetClick(View v) {
		// Switching tabs only rebinds the stored lists and sends no new request.
		if (v == pay_cost) {
			setTextBgSelect(1);
			
		}
		if (v == use_cost) {
			setTextBgSelect(2);
		}
		if (v == errordataStateButton) {//点击按钮重新请求
			getHttpData();
		}
	}
	
	@Override
	public void doRequestFall(String msg, BaseBean baseBean) {
		DialLogUtils.closeDialog();
		// Only a CostControl failure resets the balance line to zero months.
		if (baseBean.mControlCode == BaseBean.ControlCode.CostControl) {
			setTVColor("0 个月", getResources().getColor(R.color.runk_00CDA7), balance);
		}
		// A "404" message is treated as a network failure and any other message as no data.
		if (msg.equals("404")) {
			data_null.setVisibility(View.GONE);
			net_error.setVisibility(View.VISIBLE);
		} else {
			data_null.setVisibility(View.VISIBLE);
			net_error.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void doRequestSuccess(String msg, BaseBean baseBean) {
		DialLogUtils.closeDialog();
		if (baseBean.mControlCode == BaseBean.ControlCode.CostControl) {
			CostBean bean = (CostBean) baseBean;
			// A missing returnDate or pay object leaves the current lists in place and shows the
			// empty view.
			if (bean.returnDate != null) {
				if (bean.returnDate.pay != null) {
					// After loading, the list shows the records of the currently selected tab.
					setTVColor(bean.returnDate.pay.LearnMonthNum + "个月", getResources().getColor(R.color.runk_00CDA7), balance);
					// Both lists are replaced together, so switching tabs later shows this
					// response's data.
					paybean = bean.returnDate.payRecord;
					use_bean = bean.returnDate.payDetail;
					// The usage tab stays selected if it was selected before; otherwise payments
					// are shown.
					setTextBgSelect(use_cost.isSelected() ? 2 : 1);
					DialLogUtils.closeDialog();
				} else {
					setTVColor("0个月", getResources().getColor(R.color.runk_00CDA7), balance);
					data_null.setVisibility(View.VISIBLE);
					net_error.setVisibility(View.GONE);
				}
			} else {
				data_null.setVisibility(View.VISIBLE);
				net_error.setVisibility(View.GONE);
			}
		}
		
		
	}

}
