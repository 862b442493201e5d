package com.evdelia.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.DrableTextUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.activity.BasicInformationActivity;
import com.evdelia.activity.FinishPeopleActivity;
import com.evdelia.activity.NotesActivity;
import com.evdelia.activity.StudyFinishAcivity;
import com.evdelia.activity.SumThePeopleActivity;
import com.evdelia.activity.SumThisMouthXueShiActivity;
import com.evdelia.activity.SuperviseActivity;
import com.evdelia.adapter.SearchFragmentPopwinAdapter;
import com.evdelia.control.DataFragmentControl;
import com.evdelia.control.NotReadCountControl;
import com.evdelia.control.SearchControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.DataFragmentBean;
import com.evdelia.modle.bean.NotReadCountBean;
import com.evdelia.modle.bean.SearchBean;
import com.evdelia.weidget.BadgeUtil;
import com.evdelia.weidget.BadgeView;

import java.io.Serializable;
import java.util.List;

public class EnterpriseHomeFragment extends BaseFragment {
    private LinearLayout  this_noFinish_ll,SumThisMouth_xueshi_ll,this_mouth_ll,this_finish_ll,congyerenyuan_finish_ll,xueshifinish_ll;
    private Context mContext;
    private View view;
    private TextView hanyefenxi_tv,Notice_tv;
    private SuperviseActivity activity;
    private PopupWindow menuWindow;
    private boolean flag = true;
    private EditText mSearchView;
    private TextView search_tv;;
    DataFragmentControl dataFragmentControl;
    private ListView pop_lv;
    private TextView qiye_sum, qiye_finish, qiye_rate,SumPeople_tv,people_rate,finish_people_tv;

    private String StudyMouth;
    private String Sum_renshu=null;
    private String finish_renshu=null;
    private String congye_renshu=null;
    private String Sum_xueshi=null;
    private String nofinish_renshu=null;
    private String xueshi_rate=null;
    private String SumTheMout_peole;
    private NotReadCountControl notReadCountControl;


    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean.mControlCode == BaseBean.ControlCode.DataFragmentControl) {
            flag=false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getNotReadCountData();
    }

    private void getNotReadCountData() {
        notReadCountControl = new NotReadCountControl(this, getActivity());
        notReadCountControl.usertype= (String) SpUtils.get(getContext(),"UserType","");
        notReadCountControl.doResult();
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean.mControlCode == BaseBean.ControlCode.DataFragmentControl) {
            DataFragmentBean dataFragmentBean= (DataFragmentBean) bean;
            if (dataFragmentBean.returnDate == null || dataFragmentBean.returnDate.isEmpty()) {
                flag=false;
                return;
            }
            flag=true;
            Sum_renshu=dataFragmentBean.returnDate.get(0).comTotal;
            SumTheMout_peole=dataFragmentBean.returnDate.get(0).comTotal+"/"+dataFragmentBean.returnDate.get(0).stuNum+"人";
            SumPeople_tv.setText(SumTheMout_peole);
            double v = Double.valueOf(dataFragmentBean.returnDate.get(0).FinishRatio);
            congye_renshu=dataFragmentBean.returnDate.get(0).FinishRatio;
            people_rate.setText(v + "%");
            finish_renshu=dataFragmentBean.returnDate.get(0).Finish;
            finish_people_tv.setText(dataFragmentBean.returnDate.get(0).Finish + "人");

            Sum_xueshi=dataFragmentBean.returnDate.get(0).BasicsHours;
            qiye_sum.setText(dataFragmentBean.returnDate.get(0).hourTotal+"/"+dataFragmentBean.returnDate.get(0).BasicsHours + "分钟");
            xueshi_rate=dataFragmentBean.returnDate.get(0).hoursRatio;
            double s = Double.valueOf(dataFragmentBean.returnDate.get(0).hoursRatio);
            qiye_rate.setText(s + "%");
            nofinish_renshu=dataFragmentBean.returnDate.get(0).NoFinish;
            qiye_finish.setText(dataFragmentBean.returnDate.get(0).NoFinish + "人");
        }
        //点击搜索拿到数据
        if (bean.mControlCode == BaseBean.ControlCode.SearchControl) {
            SearchBean searchBean= (SearchBean) bean;
            Bundle bundle=new Bundle();
            bundle.putSerializable("list", (Serializable) searchBean.returnDate);
            if(searchBean.returnDate.isEmpty()){
                ShowToast.showToast(getActivity().getApplicationContext(), "无数据");
            }else if(searchBean.returnDate.size()>1){
                setPopLayout(searchBean.returnDate);
            }else{
                bundle.putInt("point",0);
               $startActivity(BasicInformationActivity.class,bundle);
            }
        }
        if (bean.mControlCode == BaseBean.ControlCode.NotReadCountControl) {
            NotReadCountBean notReadCountBean= (NotReadCountBean) bean;
            BadgeView badgeView = BadgeUtil.getBadgeView(getActivity());
            badgeView.setBadgeCount(notReadCountBean.returnDate>99?"99+":""+notReadCountBean.returnDate);
            badgeView.setTargetView(Notice_tv);
            badgeView.setBadgeMargin(0, 10, 20, 0);

        }
    }

    private void setPopLayout(final List<SearchBean.ReturnDateBean> list) {
        view  = LayoutInflater.from(mContext).inflate(R.layout.searchfragment_popwind, null);
        pop_lv = (ListView) view.findViewById(R.id.sf_adapter_lv);
        SearchFragmentPopwinAdapter searchFragmentPopwinAdapter=new SearchFragmentPopwinAdapter(getContext(),list);
        searchFragmentPopwinAdapter.setListData(list);
        pop_lv.setAdapter(searchFragmentPopwinAdapter);
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("list", (Serializable) list);
                bundle.putInt("point",position);
                $startActivity(BasicInformationActivity.class,bundle);
                menuWindow.dismiss();
            }
        });
        showPopwindow(view);
    }

    private void showPopwindow(View view) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        menuWindow = new PopupWindow(view,windowManager.getDefaultDisplay().getWidth()*4/5-12,windowManager.getDefaultDisplay().getHeight()/3);
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());

        if (Build.VERSION.SDK_INT >= 19) {
            menuWindow.showAsDropDown(mSearchView,0,0, Gravity.CENTER_HORIZONTAL);//显示搜索正下方
        }
        //popupWindow消失监听方法
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuWindow = null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        activity= (SuperviseActivity) getActivity();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.enterprise_homefg_xml, null);
        return view;
    }

    @Override
    public void initFindById(View view) {
        Notice_tv = (TextView) view.findViewById(R.id.Notice_tv);

        mSearchView = (EditText) view.findViewById(R.id.searchView11);
        search_tv= (TextView) view.findViewById(R.id.search_tv11);
        qiye_sum = (TextView) view.findViewById(R.id.qiye_sum);
        qiye_finish = (TextView) view.findViewById(R.id.qiye_finish);
        qiye_rate = (TextView) view.findViewById(R.id.qiye_rate);
        SumPeople_tv= (TextView) view.findViewById(R.id.SumPeople_tv);
        people_rate= (TextView) view.findViewById(R.id.people_rate);
        finish_people_tv= (TextView) view.findViewById(R.id.finish_people_tv);
        right_iv= (TextView) view.findViewById(R.id.right_iv);

        hanyefenxi_tv= (TextView) view.findViewById(R.id.hanyefenxi_tv);
        this_mouth_ll = (LinearLayout) view.findViewById(R.id.this_mouth_ll);
        this_mouth_ll.setOnClickListener(this);
        this_finish_ll = (LinearLayout) view.findViewById(R.id.this_finish_ll);
        this_finish_ll.setOnClickListener(this);
        this_noFinish_ll = (LinearLayout) view.findViewById(R.id.this_noFinish_ll);
        this_noFinish_ll.setOnClickListener(this);
        SumThisMouth_xueshi_ll = (LinearLayout) view.findViewById(R.id.SumThisMouth_xueshi_ll);
        SumThisMouth_xueshi_ll.setOnClickListener(this);
        congyerenyuan_finish_ll = (LinearLayout) view.findViewById(R.id.congyerenyuan_finish_ll);
        congyerenyuan_finish_ll.setOnClickListener(this);
        xueshifinish_ll = (LinearLayout) view.findViewById(R.id.xueshi_fininsh_ll);
        xueshifinish_ll.setOnClickListener(this);


        setLeft_iv(4);
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setText("退出");
        Drawable drawable = getResources().getDrawable(R.drawable.exit);
        DrableTextUtils.setTextDrable(getContext(),right_iv,drawable,"top");
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.exit_app("是否退出登录？");
            }
        });
        setTitle("首页");

    }

    @Override
    public void initData() {
        getHttpBaseData();
    }

    @Override
    protected void setListener() {
        Notice_tv.setOnClickListener(this);
        hanyefenxi_tv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        SpUtils.put(getActivity(),"gongsiTag","企业公示栏");//进入通知界面的标识
    }

    private void getHttpInfo() {
        DialLogUtils.showDialog(getContext(),"");
        SearchControl searchControl=new SearchControl(this,getContext());
        searchControl.CompanyId= (String) SpUtils.get(getContext(),"Company","");
        searchControl.Idcard=mSearchView.getText().toString();
        searchControl.doRequest();
    }

    private void getHttpBaseData() {
        DialLogUtils.showDialog(mContext, "加载中....");
        dataFragmentControl = new DataFragmentControl(this, mContext);
        dataFragmentControl.strYearMonth = getDataUtils.getTime().replace("-", "");
        dataFragmentControl.CompanyId=((SuperviseActivity)mContext).Company;
        dataFragmentControl.doRequest();
    }



    @Override
    public void widgetClick(View view) {
        if(view==Notice_tv){
            SpUtils.put(getActivity(),"NoteTitle","企业公示栏");//跳转到公告详情界面区分
            $startActivity(NotesActivity.class);

        }

        if(view==hanyefenxi_tv){
            ShowToast.showToast(getActivity().getApplicationContext(),"暂未开通，敬请期待！");
        }
        Bundle bundle=new Bundle();
        bundle.putString("CompanyId",(String) SpUtils.get(getContext(),"Company",""));
        if(view==this_finish_ll){
            if(finish_renshu!=null){
                bundle.putString("isFinish","1");
                bundle.putString("title","已完成人数");
                $startActivity(FinishPeopleActivity.class,bundle);
            }else{
                ShowToast.showToast(getActivity().getApplicationContext(),"无数据");
            }

        }
        //本月人数
        if(view==this_mouth_ll){
            if(Sum_renshu!=null){
                bundle.putString("isFinish","2");
                bundle.putString("SumTheMout_peole",SumTheMout_peole);
                $startActivity(SumThePeopleActivity.class,bundle);
            }else{
                ShowToast.showToast(getActivity().getApplicationContext(),"无数据");
            }

        }
        //未完成本月人数
        if(view==this_noFinish_ll){
            if(nofinish_renshu!=null){
                bundle.putString("isFinish","0");
                bundle.putString("title","未完成人数");
                $startActivity(FinishPeopleActivity.class,bundle);
            }else{
                ShowToast.showToast(getActivity().getApplicationContext(),"无数据");
            }
        }
        //企业总学时
        if(view==SumThisMouth_xueshi_ll){
            if(Sum_xueshi!=null){
                bundle.putString("Company",(String) SpUtils.get(getContext(),"Company",""));
                bundle.putString("Name",(String) SpUtils.get(getContext(),"Name",""));
                bundle.putString("Runking",null);
                $startActivity(SumThisMouthXueShiActivity.class,bundle);
            }else{
                ShowToast.showToast(getActivity().getApplicationContext(),"无数据");
            }

        }
        //从业人员学时完成率
        if(view==xueshifinish_ll){
            if(xueshi_rate!=null){
                bundle.putInt("type",2);
                bundle.putString("CompanyId",(String) SpUtils.get(getContext(),"Company",""));
                $startActivity(StudyFinishAcivity.class,bundle);
            }else{
                ShowToast.showToast(getActivity().getApplicationContext(),"无数据");
            }
        }
        //从业人员完成率
        if(view==congyerenyuan_finish_ll){
            if(congye_renshu!=null){
                bundle.putInt("type",3);
                bundle.putString("CompanyId",(String) SpUtils.get(getContext(),"Company",""));
                $startActivity(StudyFinishAcivity.class,bundle);
            }else{
                ShowToast.showToast(getActivity().getApplicationContext(),"无数据");
            }
        }
        if(view==search_tv){
            if(!checkOutIsEmplenty()){
                getHttpInfo();
            }
        }

    }
    private boolean checkOutIsEmplenty() {
        boolean flag=false;
        if(mSearchView.getText().length()==0){
            flag=true;
            ShowToast.showToast(getActivity().getApplicationContext(),"输入不能为空");
        }
      return flag;
    }

}
