/*
 * Shows a monthly supervision summary made of four tappable tiles with percentages, a ring chart
 * and a headline text, all filled from one server response. Loading starts in initData and runs
 * again whenever the month or one of the tab TextViews changes. getDataServer builds a
 * JianGuanHomeControl, which calls back doRequestSuccess or doRequestFall on this fragment.
 * doRequestSuccess rebuilds myRingBeenList as four MyRingBean entries in tile order, and setSelect
 * reads that list by tile index to update the headline. The shared date string is set in
 * initFindById, replaced by setDataTime, and feeds both the title and each request.
 */
package com.evdelia.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DataUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.InitTime;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.control.JianGuanHomeControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.JianGuanHomeBean;
import com.evdelia.modle.bean.MyRingBean;
import com.evdelia.weidget.CircleView;

import java.util.ArrayList;
import java.util.List;

public class AdminJianGuanFragment2 extends BaseFragment implements DataUtils.DataLinstener {
    private TextView view1;
    private LinearLayout analysis_ll1, analsysis_ll3, analysis_ll4;
    /**
     * Quarter of the screen width in pixels, applied to view1 in initFindById; the integer
     * division happens before the float store, so a width of 1081 pixels gives 270.
     */
    private float itemWidth = 0;
    private CircleView ringView;
    private TextView analysis_tv1, anlaysis_tv2, analsysis_tv3, analysis_tv4;
    /**
     * Refilled on each successful load so that indexes 0 to 3 hold myRingBean1 to myRingBean4,
     * matching the tile indexes used by setSelect; it stays empty until the first success.
     */
    private List<MyRingBean> myRingBeenList = new ArrayList<>();
    private WindowManager manager;
    private LinearLayout.LayoutParams params;
    private LinearLayout anlaysis_ll2;
    private TextView sumTable_tv, keyong_tv, weihuo_tv, puhuo_tv, chuzu_tv;
    private TextView zongbiao_tv;
    private SuperviseActivity activity;
    private TextView right_iv;
    JianGuanHomeControl homeControl = new JianGuanHomeControl(this, getActivity());
    /**
     * Year-month text with a dash separator, taken from getDataUtils.getTime() or the picker; it
     * is split on the dash for the title and stripped of dashes for requests.
     */
    private String date;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_analysis_xml2, null);
    }

    @Override
    public void initData() {
        getDataServer("");

    }

    /**
     * Type is passed straight to doRequest: the summary tab sends the empty string and the other
     * tabs send fixed codes. A fresh control is made on each call, so the month and StuId are read
     * at request time. The dialog stays up until a callback or onResume closes it.
     */
    private void getDataServer(String Type) {
        DialLogUtils.showDialog(getContext(), "\u52a0\u8f7d\u4e2d..");
        homeControl = new JianGuanHomeControl(this, getContext());
        // Removes every dash, so a YYYY-MM string becomes YYYYMM.
        homeControl.strYearMonth = date.replace("-", "");
        // StuId is read from shared preferences and defaults to an empty string when absent.
        homeControl.StuId = ((String) SpUtils.get(getContext(), "StuId", ""));
        homeControl.doRequest(Type);
    }

    /**
     * Runs after initFindById, so every field used here is already bound, including center, which
     * setTitle assigns. All these clicks go through BaseFragment.onClick and its one-second
     * throttle before reaching widgetClick.
     */
    @Override
    protected void setListener() {
        analysis_ll1.setOnClickListener(this);
        anlaysis_ll2.setOnClickListener(this);
        analsysis_ll3.setOnClickListener(this);
        analysis_ll4.setOnClickListener(this);
        sumTable_tv.setOnClickListener(this);
        keyong_tv.setOnClickListener(this);
        weihuo_tv.setOnClickListener(this);
        puhuo_tv.setOnClickListener(this);
        chuzu_tv.setOnClickListener(this);
        center.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        DialLogUtils.closeDialog();
    }

    private void setTextData(String s) {
        zongbiao_tv.setText(s);
    }

    /**
     * Reused across loads: each success overwrites their values instead of creating new beans, and
     * the list is cleared and refilled with these same four objects.
     */
    private MyRingBean myRingBean1 = new MyRingBean();
    private MyRingBean myRingBean2 = new MyRingBean();
    private MyRingBean myRingBean3 = new MyRingBean();
    private MyRingBean myRingBean4 = new MyRingBean();

    /**
     * Last tile index chosen by setSelect once data exists; it starts at 1.
     */
    private int index = 1;

    @Override
    public void widgetClick(View view) {
        // Tile taps only change the ring label, the selection and the headline; they send no
        // request.
        if (view == analysis_ll1) {//企业总比
            ringView.setmLevel("\u4f01\u4e1a\u5b8c\u6210\u603b\u6bd4");
            setSelect(0);
        }
        if (view == anlaysis_ll2) {//从业人员占比
            ringView.setmLevel("\u4ece\u4e1a\u4eba\u5458\u5360\u6bd4");
            setSelect(1);
        }
        if (view == analsysis_ll3) {//学时完成率
            ringView.setmLevel("\u5b66\u65f6\u5b8c\u6210\u7387");
            setSelect(2);
        }
        if (view == analysis_ll4) {//从业完成率
            ringView.setmLevel("\u4ece\u4e1a\u4eba\u5458\u5b8c\u6210\u7387");
            setSelect(3);
        }
        if (view == center) {
            // The picker callback passes the chosen text as the year argument and null for month,
            // which setDataTime ignores.
            InitTime.initTimePickerUp2(getContext(), date -> {
                setDataTime(date, null);

            });
        }
        // The tab TextViews mark themselves selected and reload with their own type code; chuzu_tv
        // only shows a toast.
        if (view == sumTable_tv) {
            setAdminHomeSelect(0);
            getDataServer("");
        }
        if (view == keyong_tv) {
            setAdminHomeSelect(1);
            getDataServer("2045");
        }
        if (view == weihuo_tv) {
            setAdminHomeSelect(2);
            getDataServer("2044");
        }
        if (view == puhuo_tv) {
            setAdminHomeSelect(3);
            getDataServer("2043");
        }
        if (view == chuzu_tv) {
            ShowToast.showToast(getActivity().getApplicationContext(), "\u6682\u65e0\u6570\u636e");
        }
    }

    /**
     * Selects the single view matching i and clears the other four, so 0 selects the summary tab.
     */
    private void setAdminHomeSelect(int i) {
        sumTable_tv.setSelected(i == 0);
        keyong_tv.setSelected(i == 1);
        weihuo_tv.setSelected(i == 2);
        puhuo_tv.setSelected(i == 3);
        chuzu_tv.setSelected(i == 4);
    }


    /**
     * Called from onCreateView before setListener and before initData, which is why date is
     * already set when the first request builds strYearMonth.
     */
    @Override
    public void initFindById(View view) {
        activity = ((SuperviseActivity) getContext());
        date = getDataUtils.getTime();
        // setTitle also binds center; the date text needs a dash, or the lookup of split index 1
        // throws.
        setTitle(date.split("-")[0] + "\u5e74" + date.split("-")[1] + "\u6708");
        manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();//屏幕宽
        itemWidth = width / 4;//自定义底下选择条的宽度
        view1 = view.findViewById(R.id.view);
        analysis_ll1 = view.findViewById(R.id.analysis_ll1);//企业完成总比
        anlaysis_ll2 = view.findViewById(R.id.analysis_ll2);//从业人员占比
        analsysis_ll3 = view.findViewById(R.id.analysis_ll3);//学时完成率
        analysis_ll4 = view.findViewById(R.id.analysis_ll4);//从业人员完成率
        analysis_tv1 = view.findViewById(R.id.analysis_tv1);
        anlaysis_tv2 = view.findViewById(R.id.analysis_tv2);
        analsysis_tv3 = view.findViewById(R.id.analysis_tv3);
        analysis_tv4 = view.findViewById(R.id.analysis_tv4);
        sumTable_tv = view.findViewById(R.id.sumTable_tv);
        keyong_tv = view.findViewById(R.id.keyong_tv);
        weihuo_tv = view.findViewById(R.id.weihuo_tv);
        puhuo_tv = view.findViewById(R.id.puhuo_tv);
        chuzu_tv = view.findViewById(R.id.chuzu_tv);
        ringView = view.findViewById(R.id.cl_view);
        ringView.setmLevel("\u4ece\u4e1a\u4eba\u5458\u5360\u6bd4");
        zongbiao_tv = view.findViewById(R.id.zongbiao_tv);
        right_iv = view.findViewById(R.id.right_iv);
        // view1 must sit in a LinearLayout for this cast to succeed; its width becomes one quarter
        // of the screen.
        params = (LinearLayout.LayoutParams) view1.getLayoutParams();

        params.width = (int) itemWidth;
        view1.setLayoutParams(params);
        setLeft_iv(View.INVISIBLE);
        right_iv.setVisibility(View.GONE);
        right_iv.setText("\u9000\u51fa");
        //右边退出按钮显示图片
        Drawable drawable = getResources().getDrawable(R.drawable.exit);
        DrableTextUtils.setTextDrable(getContext(), right_iv, drawable, "top");
        setAdminHomeSelect(0);
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.exit_app("\u662f\u5426\u9000\u51fa\u767b\u5f55\uff1f");
            }
        });
    }

    /**
     * @param index 0:企业完成总比，1：从业人员占比，2：学时完成率，3：从业人员完成率
     */
    private void setSelect(int index) {
        analysis_ll1.setSelected(index == 0);
        anlaysis_ll2.setSelected(index == 1 || index == 4);
        analsysis_ll3.setSelected(index == 2);
        analysis_ll4.setSelected(index == 3);
        // Selection highlights update even with no data, but index and the headline change only
        // after doRequestSuccess has filled the list; without this early return, get(index) would
        // throw on the empty list.
        if (myRingBeenList == null || myRingBeenList.size() == 0)
            return;
        this.index = index;
        // index must be 0 to 3 here, because the list holds four entries after a load.
        MyRingBean myRingBean = myRingBeenList.get(index);
        double finish = myRingBean.getFinish();
        double nofinish = myRingBean.getNofinish();
        String topTitle = myRingBean.getTopTitle();
        setTextData(topTitle);
    }

    @Override
    public void setDataTime(String year, String month) {
        date = year;
        center.setText(date.split("-")[0] + "\u5e74" + date.split("-")[1] + "\u6708");
        getDataServer("");

    }

    @Override
    public void doRequestFall(String requestCode, BaseBean baseBean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String requestCode, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // Cleared first so that the four adds below leave exactly four entries, however many loads
        // have happened.
        myRingBeenList.clear();
        JianGuanHomeBean dataBean = (JianGuanHomeBean) baseBean;
        // Each ratio string is parsed, formatted with getDataUtils.DateFormat() and parsed again
        // further down. DianSu is formatted from StuRatio, and StuRatio from FinishRatioM.
        String DianSu = getDataUtils.DateFormat().format(Double.valueOf(dataBean.returnDate.StuRatio));
        String StuRatio = getDataUtils.DateFormat().format(Double.valueOf(dataBean.returnDate.FinishRatioM));
        // 企业完成总比
        if (dataBean.returnDate.comNumM == 0) {
            myRingBean1.setNofinish(100.00);
            myRingBean1.setFinish(0.00);
        } else {
            myRingBean1.setNofinish(dataBean.returnDate.comNumM - dataBean.returnDate.comFinishM);
            myRingBean1.setFinish(dataBean.returnDate.comFinishM);
        }
        myRingBean1.setTopTitle("\u4f01\u4e1a\u6570" + dataBean.returnDate.comNumM + "\u4e2a");
        float total = (float) (myRingBean1.getFinish() + myRingBean1.getNofinish());
        double a = myRingBean1.getFinish();
        // Guards the division below: total becomes 1 instead of 0, so it never divides by zero.
        if (total == 0) {
            total = 1;
        }
        String f = String.format("%.2f%%", (float) (a / total * 100));
        analysis_tv1.setText(f + "");
        //从业人员占比
        if (dataBean.returnDate.stuNumM == 0) {
            myRingBean2.setNofinish(100.00);
            myRingBean2.setFinish(0.00);
        } else {
            myRingBean2.setNofinish(dataBean.returnDate.stuNumM - dataBean.returnDate.FinishM);
            myRingBean2.setFinish(dataBean.returnDate.FinishM);
        }
        myRingBean2.setTopTitle("\u4ece\u4e1a\u4eba\u5458\u6570" + dataBean.returnDate.stuNumM + "\u4eba");
        float total1 = (float) (myRingBean2.getFinish() + myRingBean2.getNofinish());
        double a1 = myRingBean2.getFinish();
        if (total1 == 0) {
            total1 = 1;
        }
        float f1 = (float) (a1 / total1 * 100);
        // Only this second ratio drives the ring: progress f1 against a maximum of 100, so stuNumM
        // 8 with FinishM 2 gives 25.
        ringView.setMaxProgress(100);
        ringView.setProgress(f1);

        String f2 = String.format("%.2f%%", f1);
        anlaysis_tv2.setText(f2 + "");
        //学时完成率
        myRingBean3.setNofinish(100.00 - Double.valueOf(DianSu));
        myRingBean3.setFinish(Double.valueOf(DianSu));
        myRingBean3.setTopTitle("\u5b66\u65f6\u5b8c\u6210\u7387");
        analsysis_tv3.setText(Double.valueOf(DianSu) + "%");
        //从业人员完成率
        myRingBean4.setNofinish(100.00 - Double.valueOf(StuRatio));
        myRingBean4.setFinish(Double.valueOf(StuRatio));
        myRingBean4.setTopTitle("\u4ece\u4e1a\u4eba\u5458\u5b8c\u6210\u7387");
        analysis_tv4.setText(StuRatio + "%");
        myRingBeenList.add(myRingBean1);
        myRingBeenList.add(myRingBean2);
        myRingBeenList.add(myRingBean3);
        myRingBeenList.add(myRingBean4);
        // After every load this moves the tile highlight to tile 0 and shows that bean's
        // company-count title, while the ring label keeps its last text.
        setSelect(0);
    }

}
