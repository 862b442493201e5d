/*
 * Drives a search screen that shows people and company totals and rates, runs a person or company
 * search, and opens the matching detail screens. initData loads the summary through
 * SearchFragmentControl, and onResume loads the unread notice count. Each request answers through
 * doRequestSuccess or doRequestFall, which close the loading dialog; the success branch picks its
 * handling from the bean's mControlCode. The spinner sets the shared type field, which chooses the
 * request when search is pressed and the target screen when a row of the multi-result popup is
 * tapped. Counters and rate strings filled by the summary response decide whether each tile opens
 * its list or shows a no-data toast.
 */
package com.evdelia.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.ViewWidthHightUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.BasicInformationActivity;
import com.evdelia.activity.DetailsActivity;
import com.evdelia.activity.FinishPeopleActivity;
import com.evdelia.activity.FinsihsEnterpriseActivity;
import com.evdelia.activity.NotesActivity;
import com.evdelia.activity.StudyFinishAcivity;
import com.evdelia.activity.SumThePeopleActivity;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.activity.ThisMouthEnterpriseActivity;
import com.evdelia.adapter.SearchFragmentPopwinAdapter;
import com.evdelia.control.NotReadCountControl;
import com.evdelia.control.SearchControl;
import com.evdelia.control.SearchEnterpriseControl;
import com.evdelia.control.SearchFragmentControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.NotReadCountBean;
import com.evdelia.modle.bean.SearchBean;
import com.evdelia.modle.bean.SearchFragmentBean;
import com.evdelia.weidget.BadgeUtil;
import com.evdelia.weidget.BadgeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
	private EditText mSearchView;
	private TextView search_tv, hyfx_tv, qiye_sum, qiye_finish, qiye_rate, SumPeople_tv, people_rate, finish_people_tv, Notice_tv;
	private LinearLayout finsh_people_ll, finish_enterprise_ll, this_enterprise_ll, Sum_thePeople_ll, xueshi_ll, study_ll;
	private Context mContext;
	/**
	 * 搜索类型
	 */
	private int type = 2;
	private Spinner spinner;
	private SuperviseActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// The host must be a SuperviseActivity; any other activity makes this cast throw
		// ClassCastException.
		activity = (SuperviseActivity) mContext;
	}

	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.searchfragment_xml, null);
		return view;
	}

	@Override
	public void initFindById(View view) {
		Notice_tv = (TextView) view.findViewById(R.id.Notice_tv);
		mSearchView = (EditText) view.findViewById(R.id.searchView);
		search_tv = (TextView) view.findViewById(R.id.search_tv);
		hyfx_tv = (TextView) view.findViewById(R.id.hyfx_tv);
		qiye_sum = (TextView) view.findViewById(R.id.qiye_sum);
		qiye_finish = (TextView) view.findViewById(R.id.qiye_finish);
		qiye_rate = (TextView) view.findViewById(R.id.qiye_rate);
		SumPeople_tv = (TextView) view.findViewById(R.id.SumPeople_tv);
		people_rate = (TextView) view.findViewById(R.id.people_rate);
		finish_people_tv = (TextView) view.findViewById(R.id.finish_people_tv);
		right_iv = (TextView) view.findViewById(R.id.right_iv);
		spinner = (Spinner) view.findViewById(R.id.spinner);
		// Offsets the spinner's drop-down vertically by a measurement of the spinner taken through
		// ViewWidthHightUtils.
		spinner.setDropDownVerticalOffset(ViewWidthHightUtils.getWidthHight(spinner, true));

		finsh_people_ll = (LinearLayout) view.findViewById(R.id.finsh_people_ll);
		// Each tile uses the fragment as its click listener, and widgetClick tells the tiles apart
		// by comparing view identity.
		finsh_people_ll.setOnClickListener(this);
		finish_enterprise_ll = (LinearLayout) view.findViewById(R.id.finish_enterprise_ll);
		finish_enterprise_ll.setOnClickListener(this);
		this_enterprise_ll = (LinearLayout) view.findViewById(R.id.this_enterprise_ll);
		this_enterprise_ll.setOnClickListener(this);
		Sum_thePeople_ll = (LinearLayout) view.findViewById(R.id.Sum_thePeople_ll);
		Sum_thePeople_ll.setOnClickListener(this);
		xueshi_ll = (LinearLayout) view.findViewById(R.id.xueshi_ll);
		xueshi_ll.setOnClickListener(this);
		study_ll = (LinearLayout) view.findViewById(R.id.study_ll);
		study_ll.setOnClickListener(this);
	}

	@Override
	public void initData() {
		getHttpBaseData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, while the summary loads only once in initData, so the notice badge
		// count is fetched again each time the fragment comes back to the foreground.
		getNotReadCountData();
	}

	private NotReadCountControl notReadCountControl;

	private void getNotReadCountData() {
		// A new control is built on each call. It reads the UserType value saved in preferences,
		// which falls back to an empty string when none was stored.
		notReadCountControl = new NotReadCountControl(this, getActivity());
		//获取usertype字段,用于公告
		notReadCountControl.usertype = (String) SpUtils.get(getActivity(), "UserType", "");
		// No loading dialog is opened for this request. Its answer arrives in doRequestSuccess
		// under the NotReadCountControl code, where the badge is drawn.
		notReadCountControl.doResult();
	}


	@Override
	protected void setListener() {
		Notice_tv.setOnClickListener(this);
		search_tv.setOnClickListener(this);
		hyfx_tv.setOnClickListener(this);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Maps the selected spinner entry to the search mode. The entry equal to "企业" sets
				// type 1, a company-name search with the company hint, and any other entry sets
				// type 2, the ID card, phone or name search. Because the check compares text, the
				// entries in R.array.type must contain that exact string for company search to be
				// reachable.
				String[] idcard = getResources().getStringArray(R.array.type);
				mSearchView.setHint(idcard[position].equals("企业") ? "输入企业名称" : "身份证/手机号/姓名查询");
				if (idcard[position].equals("企业")) {
					type = 1;
				} else {
					type = 2;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Person search: the raw input is sent as Idcard with CompanyId fixed to "0", and the matches
	 * come back under SearchControl.
	 */
	private void getHttpInfo() {
		DialLogUtils.showDialog(getContext(), "");
		SearchControl control = new SearchControl(this, getContext());
		control.Idcard = mSearchView.getText().toString();
		control.CompanyId = "0";
		control.doRequest();
	}

	/**
	 * Company search by name; the matches come back under SearchEnterpriseControl.
	 */
	private void getHttpEnterprise() {
		DialLogUtils.showDialog(getContext(), "");
		SearchEnterpriseControl control = new SearchEnterpriseControl(this, getContext());
		control.companyName = mSearchView.getText().toString();
		control.doRequest();
	}


	/**
	 * Summary request keyed by the StuId stored in preferences, or an empty string if none was
	 * saved.
	 */
	private void getHttpBaseData() {
		DialLogUtils.showDialog(getContext(), "");
		SearchFragmentControl control = new SearchFragmentControl(this, getContext());
		control.StuId = (String) SpUtils.get(mContext, "StuId", "");
		control.doRequest();
	}

	@Override
	public void widgetClick(View v) {
		// Both preference values are written before NotesActivity starts.
		if (v == Notice_tv) {
			//保存标题
			SpUtils.put(getActivity(), "NoteTitle", "消息公示栏");
			SpUtils.put(getActivity(), "gongsiTag", "消息公示栏");
			$startActivity(NotesActivity.class);
		}
		if (v == search_tv) {
			// An empty input shows a toast and stops here, before any dialog or request.
			if (checkOutIsEmplenty()) {
				return;
			}
			if (type == 1) {
				getHttpEnterprise();
			} else {
				getHttpInfo();
			}
		}
		// The tiles below open their lists only once the summary has set a non-zero count or a
		// non-null rate. Before that response arrives, or when a count is 0, each tile shows the
		// no-data toast.
		if (v == finish_enterprise_ll) {
			if (finishQiYe != 0) {
				Bundle bundle = new Bundle();
				bundle.putString("title", "已完成企业");
				$startActivity(FinsihsEnterpriseActivity.class, bundle);
			} else {
				ShowToast.showToast(getActivity().getApplicationContext(), "无数据");
			}
		}
		if (v == finsh_people_ll) {
			if (finnishPEople != 0) {
				Bundle bundle = new Bundle();
				bundle.putString("CompanyId", "0");
				bundle.putString("title", "已完成人数");
				bundle.putString("isFinish", "1");
				$startActivity(FinishPeopleActivity.class, bundle);
			} else {
				ShowToast.showToast(getActivity().getApplicationContext(), "无数据");
			}
		}
		if (v == this_enterprise_ll) {
			if (SumQiye != 0) {
				Bundle bundle = new Bundle();
				bundle.putString("SumTheMout_enterprise", SumTheMout_enterprise);
				$startActivity(ThisMouthEnterpriseActivity.class, bundle);
			} else {
				ShowToast.showToast(getActivity().getApplicationContext(), "无数据");
			}
		}
		if (v == Sum_thePeople_ll) {
			if (sumPeople != 0) {
				Bundle bundle = new Bundle();
				bundle.putString("SumTheMout_peole", SumTheMout_peole);
				bundle.putString("CompanyId", "0");
				$startActivity(SumThePeopleActivity.class, bundle);
			} else {
				ShowToast.showToast(getActivity().getApplicationContext(), "无数据");

			}
		}
		// The study and class-hour tiles open the same StudyFinishAcivity and differ only by the
		// int type, 1 or 2. They are gated by different rates: FinishRatioM here, and StuRatio for
		// xueshi_ll.
		if (v == study_ll) {
			if (xuexiRate != null) {
				Bundle bundle = new Bundle();
				bundle.putString("CompanyId", "0");
				bundle.putInt("type", 1);
				$startActivity(StudyFinishAcivity.class, bundle);
			} else {
				ShowToast.showToast(getActivity().getApplicationContext(), "无数据");

			}
		}
		if (v == xueshi_ll) {
			if (xueshiRate != null) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 2);
				bundle.putString("CompanyId", "0");
				$startActivity(StudyFinishAcivity.class, bundle);
			} else {
				ShowToast.showToast(getActivity().getApplicationContext(), "无数据");

			}
		}
		if (v == hyfx_tv) {
			ShowToast.showToast(getActivity().getApplicationContext(), "暂未开通，敬请期待！");

		}
	}

	/**
	 * Returns true when the input has zero length, which makes the caller abort. Input made only
	 * of spaces is not empty and goes through.
	 */
	private boolean checkOutIsEmplenty() {
		if (mSearchView.getText().length() == 0) {
			ShowToast.showToast(getActivity().getApplicationContext(), "输入不能为空");
			return true;
		}
		return false;
	}

	/**
	 * These defaults of 0 and null keep every tile on the no-data toast until the summary response
	 * fills them in.
	 */
	private int sumPeople = 0, finnishPEople = 0, SumQiye = 0, finishQiYe = 0;
	private String xuexiRate = null, xueshiRate = null, SumTheMout_enterprise, SumTheMout_peole;


	@Override
	public void doRequestFall(String Msg, BaseBean bean) {
		DialLogUtils.closeDialog();
	}

	private List<SearchBean.ReturnDateBean> ls = new ArrayList<>();

	@Override
	public void doRequestSuccess(String Msg, BaseBean bean) {
		DialLogUtils.closeDialog();
		// Every branch is a separate if, but a bean carries a single control code, so one branch
		// handles each response.
		if (bean.mControlCode == BaseBean.ControlCode.SearchControl) {
			SearchBean searchBean = (SearchBean) bean;
			Bundle bundle = new Bundle();
			// The list is put into the bundle before the size is checked. Casting it to
			// Serializable throws ClassCastException if the returned list type is not
			// serializable.
			bundle.putSerializable("list", (Serializable) searchBean.returnDate);
			// Three outcomes: no match shows a toast, several matches open the picker popup, and
			// exactly one opens BasicInformationActivity directly with point 0. For example, 3
			// matches give the popup and 1 match goes straight to the detail screen.
			if (searchBean.returnDate.isEmpty()) {
				ShowToast.showToast(getActivity().getApplicationContext(), "无数据");
			} else if (searchBean.returnDate.size() > 1) {
				setPopLayout(searchBean.returnDate);
			} else {
				bundle.putInt("point", 0);
				$startActivity(BasicInformationActivity.class, bundle);
			}
		}
		if (bean.mControlCode == BaseBean.ControlCode.SearEnterpriseControl) {
			SearchBean searchBean = (SearchBean) bean;//获取到数据
			Bundle bundle = new Bundle();
			bundle.putSerializable("list", (Serializable) searchBean.returnDate);
			if (searchBean.returnDate.isEmpty()) {
				ShowToast.showToast(getActivity().getApplicationContext(), "无数据");
			} else if (searchBean.returnDate.size() > 1) {
				setPopLayout(searchBean.returnDate);
			} else {
				// A single company match opens DetailsActivity with its id, its name and the
				// current time from getDataUtils.
				bundle.putString("Company", searchBean.returnDate.get(0).CompanyId);
				bundle.putString("date", getDataUtils.getTime());
				bundle.putString("Name", searchBean.returnDate.get(0).CompanyName);
				$startActivity(DetailsActivity.class, bundle);
			}
		}
		// Fills the summary tiles and caches the values the tile clicks check. For example, stuNum
		// 120 and stuNumM 30 show as "120/30人", and a StuRatio of "85" shows as "85%" in
		// people_rate. FinishRatioM goes to qiye_rate.
		if (bean.mControlCode == BaseBean.ControlCode.SearchFragmentControl) {
			SearchFragmentBean searchFragmentBean = (SearchFragmentBean) bean;
			sumPeople = searchFragmentBean.returnDate.stuNum;
			SumTheMout_peole = searchFragmentBean.returnDate.stuNum + "/" + searchFragmentBean.returnDate.stuNumM + "人";
			SumPeople_tv.setText(SumTheMout_peole);
			xueshiRate = searchFragmentBean.returnDate.StuRatio;
			people_rate.setText(xueshiRate + "%");
			finnishPEople = searchFragmentBean.returnDate.FinishM;
			finish_people_tv.setText(searchFragmentBean.returnDate.FinishM + "人");
			SumQiye = searchFragmentBean.returnDate.comNum;
			SumTheMout_enterprise = searchFragmentBean.returnDate.comNum + "/" + searchFragmentBean.returnDate.comNumM + "个";
			qiye_sum.setText(SumTheMout_enterprise);
			finishQiYe = searchFragmentBean.returnDate.comFinishM;
			xuexiRate = searchFragmentBean.returnDate.FinishRatioM;
			qiye_rate.setText(xuexiRate + "%");
			qiye_finish.setText(searchFragmentBean.returnDate.comFinishM + "个");
		}
		if (bean.mControlCode == BaseBean.ControlCode.NotReadCountControl) {
			try {
				NotReadCountBean notReadCountBean = (NotReadCountBean) bean;
				BadgeView badgeView = BadgeUtil.getBadgeView(getActivity());
				// Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7". Any
				// exception while building the badge is printed and swallowed, and Notice_tv is
				// then left without a badge.
				badgeView.setBadgeCount(notReadCountBean.returnDate > 99 ? "99+" : notReadCountBean.returnDate + "");
				badgeView.setTargetView(Notice_tv);
				badgeView.setBadgeMargin(0, 20, 20, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private PopupWindow menuWindow;//弹出窗口
	private View view;//展示
	private ListView pop_lv;

	/**
	 * The parameter ls shadows the field of the same name. The adapter data and the row click both
	 * use the parameter, the list just returned by the search.
	 */
	private void setPopLayout(final List<SearchBean.ReturnDateBean> ls) {
		view = LayoutInflater.from(mContext).inflate(R.layout.searchfragment_popwind, null);
		pop_lv = (ListView) view.findViewById(R.id.sf_adapter_lv);
		SearchFragmentPopwinAdapter adapter = new SearchFragmentPopwinAdapter(getContext(), this.ls);
		adapter.setListData(ls);
		pop_lv.setAdapter(adapter);
		pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
				Bundle bundle = new Bundle();
				// type is read when the row is tapped, not when the search ran. Person results
				// pass the whole list with the tapped index, and company results pass the tapped
				// company's id, name and the current time.
				if (type == 2) {
					bundle.putSerializable("list", (Serializable) ls);//序列化
					bundle.putInt("point", i);
					$startActivity(BasicInformationActivity.class, bundle);//身份证查询
				} else {
					bundle.putString("Company", ls.get(i).CompanyId);
					bundle.putString("date", getDataUtils.getTime());
					bundle.putString("Name", ls.get(i).CompanyName);
					$startActivity(DetailsActivity.class, bundle);
				}
				// Dismissing fires the listener set in showPopwindow, which clears menuWindow.
				menuWindow.dismiss();
			}
		});
		showPopwindow(view);

	}

	private void showPopwindow(View view) {
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// The popup is half the display width and a third of its height; a 1080x1920 display gives
		// 540x640.
		menuWindow = new PopupWindow(view, display.getWidth() / 2, display.getHeight() / 3);
		// A focusable popup with a background drawable can be closed by an outside touch or the
		// back key.
		menuWindow.setFocusable(true);
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		// The popup is only shown on API 19 and up, where the showAsDropDown overload that takes a
		// gravity argument exists.
		if (Build.VERSION.SDK_INT >= 19) {
			menuWindow.showAsDropDown(mSearchView, 0, 0, Gravity.CENTER_HORIZONTAL);
		}
		// The listener is attached after the popup is shown and drops the reference on dismissal.
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				menuWindow = null;
			}
		});
	}
}
