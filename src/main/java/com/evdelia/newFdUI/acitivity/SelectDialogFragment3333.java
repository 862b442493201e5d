/*
 * Shows a full-screen dialog in which the user walks down a chain of spinners, from a top-level
 * list through lower levels to a company, then reports the chosen id and a concatenated name to an
 * OnSelectInputListener. The top list is fetched once with GetShengFenControl, and each later pick
 * asks GetShengFenCityControl for the children of the picked id. Replies land in doRequestSuccess,
 * which sorts them by mControlCode and then by the shared type field. Each listener sets type just
 * before it sends a request, so type decides which list and spinner the reply fills. When the top
 * pick's name contains 兵团, a second layout with spinners 6 and 7 replaces the usual three, and
 * isBtShow records which layout is live.
 */
package com.evdelia.newFdUI.acitivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.mishaki.libsearchspinner.adapter.StringMarkSpinnerAdapter;
import com.mishaki.libsearchspinner.view.SearchSpinner;
import com.mishaki.libsearchspinner.view.StringSearchSpinner;
import com.evdelia.R;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.ShowToast;
import com.evdelia.adapter.ShengFenAdapter;
import com.evdelia.control.GetShengFenCityControl;
import com.evdelia.control.GetShengFenControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ShengFenBean;
import com.evdelia.modle.bean.ShengFenItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments IndustryType and GroupCode are read in onCreateView, and setOnDateInputListener must
 * be called before either button is tapped.
 */
public class SelectDialogFragment3333 extends DialogFragment implements View.OnClickListener, BaseInfo {
    private GetShengFenControl controls;
    /**
     * Routes the next GetShengFenCityControl reply: "1" fills listview1_sp, "2" fills
     * listview2_sp, "3" fills the listview3_sp search list, "4" refills listview_sp, "6" fills
     * listview6_sp and "7" fills the listview7_sp search list.
     */
    private String type = "";

    private GetShengFenCityControl controlcity;
    private Spinner listview_sp;
    private Spinner listview1_sp;
    private Spinner listview2_sp;
    /**
     * Search spinner fed with a plain string copy of listdataCity3. The position it reports is
     * used as an index back into listdataCity3, so both must be built from the same list in the
     * same order.
     */
    private StringSearchSpinner listview3_sp;
    private Spinner listview6_sp;
    private StringSearchSpinner listview7_sp;
    private TextView listview_sp1_tx;
    private TextView listview_sp2_tx;
    private TextView listview_sp3_tx;
    /**
     * Each adapter wraps the list with the same suffix. Adapters 3 and 7 are never attached to a
     * view; they are rebuilt in setListView3Sp and setListView7Sp only so bt_ok can read
     * getFilterList from them.
     */
    private ShengFenAdapter shengFenAdapter;
    private ShengFenAdapter shengFenAdapter1;
    private ShengFenAdapter shengFenAdapter2;
    private ShengFenAdapter shengFenAdapter3;
    private ShengFenAdapter shengFenAdapter6;
    private ShengFenAdapter shengFenAdapter7;

    /**
     * After a top-level reply this field points at the same list object as listdataCity, so the
     * placeholder inserted into one also appears in the other.
     */
    private List<ShengFenItemBean> listdataProvice = new ArrayList<>();//省份名称
    /**
     * Backing lists, numbered like the spinners: listdataCity backs listview_sp, and
     * listdataCity1, 2 and 3 back listview1_sp, listview2_sp and listview3_sp. Once loaded, each
     * starts with a placeholder whose id is "-1".
     */
    private List<ShengFenItemBean> listdataCity = new ArrayList<>();
    private List<ShengFenItemBean> listdataCity1 = new ArrayList<>();
    private List<ShengFenItemBean> listdataCity2 = new ArrayList<>();
    private List<ShengFenItemBean> listdataCity3 = new ArrayList<>();
    /**
     * Holds the final selection. When a level comes back empty, companyId is emptied and
     * companyName set to 请选择企业, which bt_ok accepts as a deliberate answer without a company.
     */
    private String companyId = "";
    private String companyName = "";

    /**
     * Parts of the reported name, joined with no separator. A new top pick empties cityName and
     * countyName, so stale lower parts do not carry over.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    private EditText bt_qy_search;
    private LinearLayout bt_layout;
    private LinearLayout no_bt_layout;
    private LinearLayout listview2_sp_layout;
    private LinearLayout qiye_layout;
    private LinearLayout listview3_sp_layout;
    private TextView bt_close;
    private TextView bt_ok;
    private EditText textBox;
    private View contentView;
    /**
     * Stay empty unless the arguments bundle replaces them in onCreateView.
     */
    private String IndustryType ="";
    private String GroupCode = "";
    /**
     * Backing lists for listview6_sp and listview7_sp in the alternate layout; like the others,
     * each starts with a "-1" placeholder once loaded.
     */
    private List<ShengFenItemBean> listdataCity6 = new ArrayList<>();
    private List<ShengFenItemBean> listdataCity7 = new ArrayList<>();
    private LinearLayout listview_bt_sp_layout_1;
    private LinearLayout listview_bt_sp_layout_2;
    /**
     * 0 while no_bt_layout is shown, 1 while bt_layout is shown. bt_ok uses it to choose between
     * shengFenAdapter3 and shengFenAdapter7.
     */
    private int isBtShow = 0;
    /**
     * Callback for the result. typeId is 1 from bt_ok and 0 from bt_close, and id may be empty
     * when no company was picked.
     */
    public interface OnSelectInputListener {
        public void getDate(String id, String name,int typeId);
    }

    public OnSelectInputListener onSelectInputListener;

    /**
     * Neither button handler checks for null, so a listener must be set before the dialog can be
     * tapped.
     */
    public void setOnDateInputListener(OnSelectInputListener onSelectInputListener) {
        this.onSelectInputListener = onSelectInputListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog gets its content, which
        // DialogFragment sets only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Kept in a field because onActivityCreated looks up every view through it.
        contentView = inflater.inflate(R.layout.pop_window, null);
        Bundle bundle = getArguments();
        // Bundle.getString returns null for a missing key, and GetShengFenCityControl calls equals
        // on both values. Callers that pass a bundle should therefore include both keys.
        if(bundle != null){
            IndustryType = bundle.getString("IndustryType");
            GroupCode = bundle.getString("GroupCode");
        }
        return contentView;
    }
    private int wWidth;
    private int wHeight;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         no_bt_layout = (LinearLayout) contentView.findViewById(R.id.no_bt_layout);
         bt_layout = (LinearLayout) contentView.findViewById(R.id.bt_layout);
        listview_bt_sp_layout_1 = (LinearLayout) contentView.findViewById(R.id.listview_bt_sp_layout_1);
        listview_bt_sp_layout_2 = (LinearLayout) contentView.findViewById(R.id.listview_bt_sp_layout_2);
        listview6_sp = (Spinner) contentView.findViewById(R.id.listview6_sp);
        listview7_sp = (StringSearchSpinner) contentView.findViewById(R.id.listview7_sp);
        bt_qy_search = (EditText) contentView.findViewById(R.id.bt_qy_search);
        // The dialog always opens in the usual three-spinner layout; a top pick containing 兵团
        // switches it later.
        no_bt_layout.setVisibility(View.VISIBLE);
        bt_layout.setVisibility(View.GONE);
        isBtShow =0;
        listview2_sp_layout = (LinearLayout) contentView.findViewById(R.id.listview2_sp_layout);
        qiye_layout = (LinearLayout) contentView.findViewById(R.id.qiye_layout);
        listview3_sp_layout = (LinearLayout) contentView.findViewById(R.id.listview3_sp_layout);
        listview_sp = (Spinner) contentView.findViewById(R.id.listview_sp);
        listview1_sp = (Spinner) contentView.findViewById(R.id.listview1_sp);
        listview2_sp = (Spinner) contentView.findViewById(R.id.listview2_sp);
        listview3_sp = (StringSearchSpinner) contentView.findViewById(R.id.listview3_sp);
        listview_sp1_tx = (TextView) contentView.findViewById(R.id.listview1_sp_tx);
        listview_sp2_tx = (TextView) contentView.findViewById(R.id.listview2_sp_tx);
        listview_sp3_tx = (TextView) contentView.findViewById(R.id.listview3_sp_tx);
        bt_close = (TextView) contentView.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports whatever is selected so far with typeId 0. For example, with only top
                // item "A" picked, the id is "" and the name is "A".
                onSelectInputListener.getDate(companyId, provinceName + cityName + countyName + companyName, 0);
            }
        });
        bt_ok = (TextView) contentView.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ShengFenItemBean>  filterList3 = null;
                // Fast path: a company is already chosen, or a level came back empty and
                // companyName holds 请选择企业. In the second case the name ends with that text and the
                // id is empty.
                if (companyId.length() > 0 || companyName.equals("请选择企业")) {
                    onSelectInputListener.getDate(companyId, provinceName + cityName + countyName + companyName, 1);
                    return;
                }
                // Chooses the adapter of the company list that the user can currently see.
                if(isBtShow ==1){
                     filterList3 = shengFenAdapter7.getFilterList();
                }  else if(isBtShow ==0){
                      filterList3 = shengFenAdapter3.getFilterList();
                }
                // A null filter list, for example before the company adapter for this layout has
                // been built, is treated as no company chosen.
                if (filterList3 == null) {
                    ShowToast.showToast(getContext(), "请选择企业");
                    return;
                }
                if(filterList3!=null){
                    if(filterList3.size() ==0){
                        ShowToast.showToast(getContext(), "请选择企业");
                        return;
                    } else if(filterList3.size() == 1 && filterList3.get(0).getId().equals("-1")){
                        ShowToast.showToast(getContext(), "请选择企业");
                        return;
                    }
                }
                // Reached only with an empty companyId and a filter list holding real entries. The
                // listener then receives an empty id plus the name parts picked so far.
                onSelectInputListener.getDate(companyId, provinceName + cityName + countyName + companyName, 1);
            }
        });
        textBox = (EditText) contentView.findViewById(R.id.textBox);
        // Listeners are registered before anything is loaded, so the first adapters set by
        // doRequestSuccess already have them. type starts at "1" to match the usual layout shown
        // above.
        initDataCity();
        clear();
        type = "1";
        getShengFEN("", "1");
    }

  @Override
    public void onStart() {
        // Tapping outside the dialog or pressing back cancels it without calling the listener.
        getDialog().setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        DisplayMetrics dm = new DisplayMetrics();//有关显示信息的类，提供了显示的一些通用信息
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);//窗口管理者
        wm.getDefaultDisplay().getMetrics(dm);
        // 获取屏幕的宽和高
        wWidth =  dm.widthPixels;
        wHeight =  dm.heightPixels;
        // Stretches the dialog window to the full screen size in pixels measured above.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = wWidth;
        p.height = wHeight;
        getDialog().getWindow().setAttributes(p);
        // Attributes are set before super.onStart, where DialogFragment shows the dialog, so it
        // appears at full size.
        super.onStart();
    }
    /**
     * Wires the cascade. A real pick in one spinner requests its children, while picking a
     * placeholder resets every level below it to a lone placeholder and hides bt_ok.
     */
    public void initDataCity() {
        listview_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ShengFenItemBean areaBean = (ShengFenItemBean) adapterView.getItemAtPosition(i);
                // Any id other than "-1" is a real top-level entry.
                if(!areaBean.getId().equals("-1")){
                    // The name test alone picks the layout. type "6" makes the coming reply fill
                    // listview6_sp instead of listview1_sp.
                    if(areaBean.getName().contains("兵团")){
                        type = "6";
                        no_bt_layout.setVisibility(View.GONE);
                        bt_layout.setVisibility(View.VISIBLE);
                        isBtShow =1;

                    } else {
                        type = "1";
                        no_bt_layout.setVisibility(View.VISIBLE);
                        bt_layout.setVisibility(View.GONE);
                        isBtShow =0;
                        // The type "3" empty-reply branch may have hidden the company section, so
                        // a new usual pick shows it again and restores both labels.
                        qiye_layout.setVisibility(View.VISIBLE);
                        listview3_sp_layout.setVisibility(View.VISIBLE);
                        listview_sp1_tx.setText("地区/州");
                        listview_sp2_tx.setText("市县");
                    }
                    provinceName = areaBean.getName();
                    cityName = "";
                    countyName = "";
                    // type was set just above, before the request, so doRequestSuccess routes the
                    // reply to the right level.
                    GetShengFenCityControl(areaBean.getId());
                } else {
                    // Placeholder picked at the top: all lower lists in both layouts go back to a
                    // single placeholder, and the company selection is dropped.
                    listdataCity1.clear();
                    ShengFenItemBean areaBean2 = new ShengFenItemBean();
                    areaBean2.setId("-1");
                    areaBean2.setName("请选择");
                    listdataCity1.add(0,areaBean2);
                    shengFenAdapter1 = new ShengFenAdapter(listdataCity1, getContext());
                    listview1_sp.setAdapter(shengFenAdapter1);
                    listdataCity2.clear();
                    ShengFenItemBean areaBean3= new ShengFenItemBean();
                    areaBean3.setId("-1");
                    areaBean3.setName("请选择");
                    listdataCity2.add(0,areaBean3);
                    shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                    listview2_sp.setAdapter(shengFenAdapter2);
                    listdataCity3.clear();
                    ShengFenItemBean areaBean4 = new ShengFenItemBean();
                    areaBean4.setId("-1");
                    areaBean4.setName("请选择");
                    listdataCity3.add(0,areaBean4);
                    setListView3Sp();

                    listdataCity6.clear();
                    ShengFenItemBean areaBean5 = new ShengFenItemBean();
                    areaBean5.setId("-1");
                    areaBean5.setName("请选择");
                    listdataCity6.add(0,areaBean5);
                    shengFenAdapter6 = new ShengFenAdapter(listdataCity6, getContext());
                    listview6_sp.setAdapter(shengFenAdapter6);
                    listdataCity7.clear();
                    ShengFenItemBean areaBean6 = new ShengFenItemBean();
                    areaBean6.setId("-1");
                    areaBean6.setName("请选择");
                    listdataCity7.add(0,areaBean6);
                    setListView7Sp();
                    companyId = "";
                    companyName = "";
                    // With nothing selected there is nothing to confirm, so bt_ok stays hidden
                    // until a company or an empty-level answer appears.
                    bt_ok.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        listview1_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Set even for a placeholder pick, so any later city reply is routed to
                // listview2_sp.
                type = "2";
                ShengFenItemBean areaBean = (ShengFenItemBean) adapterView.getItemAtPosition(i);
                if(!areaBean.getId().equals("-1")){
                    GetShengFenCityControl(areaBean.getId());
                    cityName = areaBean.getName();
                } else {
                    listdataCity2.clear();
                    ShengFenItemBean areaBean2= new ShengFenItemBean();
                    areaBean2.setId("-1");
                    areaBean2.setName("请选择");
                    listdataCity2.add(0,areaBean2);
                    shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                    listview2_sp.setAdapter(shengFenAdapter2);
                    listdataCity3.clear();
                    ShengFenItemBean areaBean3 = new ShengFenItemBean();
                    areaBean3.setId("-1");
                    areaBean3.setName("请选择");
                    listdataCity3.add(0,areaBean3);
                    setListView3Sp();
                    companyId = "";
                    companyName = "";
                    bt_ok.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });



        listview2_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                type = "3";
                ShengFenItemBean areaBean = (ShengFenItemBean) adapterView.getItemAtPosition(i);
                if(!areaBean.getId().equals("-1")){
                    // An entry whose getCompanyTypeInfo is "3" is taken as the final choice and no
                    // further request is made. Because countyName is also set below, picks "X",
                    // "Y" and "Z" report the name "XYZZ".
                    if(areaBean.getCompanyTypeInfo().equals("3")){
                        companyId = areaBean.getId();
                        companyName = areaBean.getName();
                        bt_ok.setVisibility(View.VISIBLE);
                    } else {
                        bt_ok.setVisibility(View.GONE);
                        GetShengFenCityControl(areaBean.getId());
                    }
                    // Set for both kinds of entry, so the reported name always includes the
                    // third-level name.
                    countyName = areaBean.getName();
                } else {
                    listdataCity3.clear();
                    ShengFenItemBean areaBean3 = new ShengFenItemBean();
                    areaBean3.setId("-1");
                    areaBean3.setName("请选择");
                    listdataCity3.add(0,areaBean3);
                    setListView3Sp();
                    companyId = "";
                    companyName = "";
                    bt_ok.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });



        listview3_sp.setOnSelectedListener(new SearchSpinner.OnSelectedListener() {
            @Override
            public void onSelected(int i) {
                // Indexes listdataCity3 directly, which holds only while the spinner's strings
                // were built from this same list by setListView3Sp.
                ShengFenItemBean areaBean3 = listdataCity3.get(i);
                if(!areaBean3.getId().equals("-1")){
                    companyId = areaBean3.getId();
                    companyName = areaBean3.getName();
                    bt_ok.setVisibility(View.VISIBLE);
                } else {
                    companyId = "";
                    companyName = "";
                    bt_ok.setVisibility(View.GONE);
                }
            }
        });
        listview6_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                ShengFenItemBean areaBean3 = (ShengFenItemBean) parent.getItemAtPosition(i);
                // Empties the search box on every pick, so no leftover search text stays while the
                // company list below is reloaded.
                bt_qy_search.setText("");
                if(!areaBean3.getId().equals("-1")){
                    // In this layout countyName stays empty, so picks "P", "Q" and company "R"
                    // report "PQR".
                    type = "7";
                    GetShengFenCityControl(areaBean3.getId());
                    cityName = areaBean3.getName();
                } else {
                    listdataCity7.clear();
                    ShengFenItemBean areaBean4 = new ShengFenItemBean();
                    areaBean4.setId("-1");
                    areaBean4.setName("请选择");
                    listdataCity7.add(0, areaBean4);
                    setListView7Sp();
                    companyId = "";
                    companyName = "";
                    bt_ok.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        listview7_sp.setOnSelectedListener(new SearchSpinner.OnSelectedListener() {
            @Override
            public void onSelected(int i) {
                // Same index mapping as listview3_sp, here against listdataCity7 as copied by
                // setListView7Sp.
                ShengFenItemBean areaBean3 = listdataCity7.get(i);
                if(!areaBean3.getId().equals("-1")){
                    companyId = areaBean3.getId();
                    companyName = areaBean3.getName();
                    bt_ok.setVisibility(View.VISIBLE);
                } else {
                    companyId = "";
                    companyName = "";
                    bt_ok.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Clears every level first, then asks for the top-level list. The reply arrives under the
     * GetShengFenControl code and is not routed by type.
     */
    private void getShengFEN(String sorgcode, String areatype) {
        clear();
        // A new control is built for every request.
        controls = new GetShengFenControl(this, getContext());
        controls.doRequest(sorgcode, "");
    }
    @Override
    public void onClick(View view) {
    }
    /**
     * Empties all six lists in place and refreshes any adapter already built. The lists stay
     * empty, without placeholders, until a reply refills them.
     */
    private void clear() {
        listdataCity.clear();
        listdataCity1.clear();
        listdataCity2.clear();
        listdataCity3.clear();
        listdataCity6.clear();
        listdataCity7.clear();
        if(shengFenAdapter!=null){
            shengFenAdapter.notifyDataSetChanged();
        }
        if(shengFenAdapter1!=null){
            shengFenAdapter1.notifyDataSetChanged();
        }
        if(shengFenAdapter2!=null){
            shengFenAdapter2.notifyDataSetChanged();
        }
        if(shengFenAdapter3!=null){
            shengFenAdapter3.notifyDataSetChanged();
        }
        if(shengFenAdapter6!=null){
            shengFenAdapter6.notifyDataSetChanged();
        }
        if(shengFenAdapter7!=null){
            shengFenAdapter7.notifyDataSetChanged();
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the default dialog unchanged; its title is removed in onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }


    /**
     * Sends doRequest(id, "1") for the children of id. Both branches send the same request
     * whatever GroupCode and IndustryType hold.
     */
    private void GetShengFenCityControl(String id) {
        controlcity = new GetShengFenCityControl(this, getContext());
        if(!GroupCode.equals("1") && !IndustryType.equals("2")){
            controlcity.doRequest(id, "1");
        }else
            controlcity.doRequest(id, "1");
    }

    /**
     * Rebuilds shengFenAdapter7 for bt_ok's check and gives the search spinner a fresh list of
     * names in the same order as listdataCity7.
     */
    private void setListView7Sp() {
        shengFenAdapter7 = new ShengFenAdapter(listdataCity7, getContext());
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < listdataCity7.size(); i++) {
            strings.add(listdataCity7.get(i).getName());
        }
        StringMarkSpinnerAdapter adapter = new StringMarkSpinnerAdapter();
        listview7_sp.setAdapter(adapter, strings);
    }
    /**
     * Same as setListView7Sp, but for listdataCity3, shengFenAdapter3 and listview3_sp.
     */
    private void setListView3Sp() {
        shengFenAdapter3 = new ShengFenAdapter(listdataCity3, getContext());
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < listdataCity3.size(); i++) {
            strings.add(listdataCity3.get(i).getName());
        }
        StringMarkSpinnerAdapter adapter = new StringMarkSpinnerAdapter();
        listview3_sp.setAdapter(adapter, strings);
    }

    @Override
    public void doRequestSuccess(String sendTag, BaseBean baseBean) {
        // Top-level reply. On a non-empty list it resets levels 1 to 3 to placeholders and fills
        // listview_sp.
        if (baseBean.mControlCode == BaseBean.ControlCode.GetShengFenControl) {
            ShengFenBean shengFenBean = (ShengFenBean) baseBean;

            listdataProvice = shengFenBean.getReturnDate();
            // A null or empty top list only shows a toast and leaves every spinner as it was.
            if (listdataProvice == null || listdataProvice.size() == 0) {
                Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_LONG).show();
            } else {
                // Clears in place and refreshes the old adapters before new ones are built below.
                listdataCity1.clear();
                if (shengFenAdapter1 != null) {
                    shengFenAdapter1.notifyDataSetChanged();
                }
                listdataCity2.clear();
                if (shengFenAdapter2 != null) {
                    shengFenAdapter2.notifyDataSetChanged();
                }
                listdataCity3.clear();
                if (shengFenAdapter3 != null) {
                    shengFenAdapter3.notifyDataSetChanged();
                }
                //设置初始加载数据
                ShengFenItemBean areaBean1 = new ShengFenItemBean();
                areaBean1.setId("-1");
                areaBean1.setName("请选择");
                listdataCity1.add(0,areaBean1);
                shengFenAdapter1 = new ShengFenAdapter(listdataCity1, getContext());
                listview1_sp.setAdapter(shengFenAdapter1);
                ShengFenItemBean areaBean2 = new ShengFenItemBean();
                areaBean2.setId("-1");
                areaBean2.setName("请选择");
                listdataCity2.add(0,areaBean2);
                shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                listview2_sp.setAdapter(shengFenAdapter2);
                ShengFenItemBean areaBean3 = new ShengFenItemBean();
                areaBean3.setId("-1");
                areaBean3.setName("请选择");
                listdataCity3.add(0,areaBean3);
                setListView3Sp();

                // Same object as listdataProvice, so the placeholder added at index 0 also appears
                // in listdataProvice.
                listdataCity = shengFenBean.getReturnDate();
                // Any exception in this block, such as size() on a null list, is caught and
                // ignored, leaving the spinners half updated and showing nothing to the user.
                try {
                    if(listdataCity.size() == 0){
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        bt_ok.setVisibility(View.VISIBLE);
                    } else {
                        bt_ok.setVisibility(View.GONE);
                        ShengFenItemBean areaBean = new ShengFenItemBean();
                        areaBean.setId("-1");
                        areaBean.setName("请选择");
                        listdataCity.add(0,areaBean);
                        shengFenAdapter = new ShengFenAdapter(listdataCity, getContext());
                        listview_sp.setAdapter(shengFenAdapter);
                    }
                } catch (Exception e){

                }

            }
        }
        // Child-level reply. Which spinner it fills depends only on the value of type at the
        // moment the reply is handled.
        if (baseBean.mControlCode == BaseBean.ControlCode.GetShengFenCityControl) {
            //城市类GetShengFenCityControl
            ShengFenBean shengFenBean = (ShengFenBean) baseBean;
            if (type.equals("1")) {
                listdataCity2.clear();
                if (shengFenAdapter2 != null) {
                    // The placeholder is added only when an adapter already wraps the list, so the
                    // first time through the list stays empty until the user picks a second-level
                    // item.
                    ShengFenItemBean areaBean2 = new ShengFenItemBean();
                    areaBean2.setId("-1");
                    areaBean2.setName("请选择");
                    listdataCity2.add(0,areaBean2);
                    shengFenAdapter2.notifyDataSetChanged();
                }
                listdataCity3.clear();
                if (shengFenAdapter3 != null) {
                    ShengFenItemBean areaBean3 = new ShengFenItemBean();
                    areaBean3.setId("-1");
                    areaBean3.setName("请选择");
                    listdataCity3.add(0,areaBean3);
                    shengFenAdapter3.notifyDataSetChanged();
                    setListView3Sp();
                }


                // Replaces the list reference rather than copying into it. The old
                // shengFenAdapter1 keeps the old list until the new adapter is built below.
                listdataCity1 = shengFenBean.getReturnDate();
                try {
                    // An empty level still lets the user confirm: bt_ok shows and a tap takes the
                    // fast path with companyName 请选择企业.
                    if(listdataCity1.size() == 0){
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        bt_ok.setVisibility(View.VISIBLE);
                    } else {
                        bt_ok.setVisibility(View.GONE);
                        ShengFenItemBean areaBean1 = new ShengFenItemBean();
                        areaBean1.setId("-1");
                        areaBean1.setName("请选择");
                        listdataCity1.add(0, areaBean1);
                        shengFenAdapter1 = new ShengFenAdapter(listdataCity1, getContext());
                        listview1_sp.setAdapter(shengFenAdapter1);
                    }
                } catch (Exception e){
                }

            }else if(type.equals("2")){
                listdataCity2.clear();
                if (shengFenAdapter2 != null) {
                    ShengFenItemBean areaBean2 = new ShengFenItemBean();
                    areaBean2.setId("-1");
                    areaBean2.setName("请选择");
                    listdataCity2.add(0,areaBean2);
                    shengFenAdapter2.notifyDataSetChanged();
                }
                listdataCity3.clear();
                if (shengFenAdapter3 != null) {
                    ShengFenItemBean areaBean3 = new ShengFenItemBean();
                    areaBean3.setId("-1");
                    areaBean3.setName("请选择");
                    listdataCity3.add(0,areaBean3);
                    shengFenAdapter3.notifyDataSetChanged();
                    setListView3Sp();
                }

                listdataCity2 = shengFenBean.getReturnDate();
                try {
                    if(listdataCity2.size() == 0){
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        bt_ok.setVisibility(View.VISIBLE);
                    } else {
                        bt_ok.setVisibility(View.GONE);
                        ShengFenItemBean areaBean2 = new ShengFenItemBean();
                        areaBean2.setId("-1");
                        areaBean2.setName("请选择");
                        listdataCity2.add(0, areaBean2);
                        shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                        listview2_sp.setAdapter(shengFenAdapter2);
                    }
                } catch (Exception e){
                }
            } else if(type.equals("3")){
                // Company-level reply for the usual layout. A null list throws inside the try and
                // nothing changes.
                listdataCity3 = shengFenBean.getReturnDate();
                try {
                    if(listdataCity3.size() == 0){
                        // No companies under this pick: the company section is hidden and bt_ok
                        // offers the empty-level answer instead.
                        qiye_layout.setVisibility(View.GONE);
                        listview3_sp_layout.setVisibility(View.GONE);
                        ShowToast.showToast(getContext(), "该市下暂无企业，请联系管理员");
                        companyId = "";
                        companyName = "请选择企业";
                        bt_ok.setVisibility(View.VISIBLE);
                    } else {
                        qiye_layout.setVisibility(View.VISIBLE);
                        listview3_sp_layout.setVisibility(View.VISIBLE);
                        ShengFenItemBean areaBean3 = new ShengFenItemBean();
                        areaBean3.setId("-1");
                        areaBean3.setName("请选择");
                        listdataCity3.add(0, areaBean3);
                        setListView3Sp();
                    }
                } catch (Exception e) {
                }
            } else if(type.equals("4")){
                // Refills the top spinner from a child request's reply, with the same empty-list
                // handling as the other levels.
                listdataCity = shengFenBean.getReturnDate();
                try {
                    if(listdataCity.size() == 0){
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        bt_ok.setVisibility(View.VISIBLE);
                    } else {
                        bt_ok.setVisibility(View.GONE);
                        ShengFenItemBean areaBean = new ShengFenItemBean();
                        areaBean.setId("-1");
                        areaBean.setName("请选择");
                        listdataCity.add(0,areaBean);
                        shengFenAdapter = new ShengFenAdapter(listdataCity, getContext());
                        listview_sp.setAdapter(shengFenAdapter);
                    }
                } catch (Exception e){

                }
            } else  if(type.equals("6")){
                // Reply to a top pick containing 兵团: the alternate company list is reset and
                // listview6_sp is filled.
                listdataCity7.clear();
                if (shengFenAdapter7 != null) {
                    ShengFenItemBean areaBean3 = new ShengFenItemBean();
                    areaBean3.setId("-1");
                    areaBean3.setName("请选择");
                    listdataCity7.add(0,areaBean3);
                    shengFenAdapter7.notifyDataSetChanged();
                    setListView7Sp();
                }


                listdataCity6 = shengFenBean.getReturnDate();
                try {
                    if(listdataCity6.size() == 0){
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        bt_ok.setVisibility(View.VISIBLE);
                    } else {
                        bt_ok.setVisibility(View.GONE);
                        ShengFenItemBean areaBean1 = new ShengFenItemBean();
                        areaBean1.setId("-1");
                        areaBean1.setName("请选择");
                        listdataCity6.add(0, areaBean1);
                        shengFenAdapter6 = new ShengFenAdapter(listdataCity6, getContext());
                        listview6_sp.setAdapter(shengFenAdapter6);
                    }
                } catch (Exception e){
                }
            }else  if(type.equals("7")){
                // Reply to a listview6_sp pick. It fills the alternate company search list through
                // setListView7Sp, so positions keep matching listdataCity7.
                listdataCity7 = shengFenBean.getReturnDate();
                try {
                    if(listdataCity7.size() == 0){
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        bt_ok.setVisibility(View.VISIBLE);
                    } else {
                        bt_ok.setVisibility(View.GONE);
                        ShengFenItemBean areaBean1 = new ShengFenItemBean();
                        areaBean1.setId("-1");
                        areaBean1.setName("请选择");
                        listdataCity7.add(0, areaBean1);
                        setListView7Sp();
                    }
                } catch (Exception e){
                }
            }
        }

    }

    @Override
    public void doRequestFall(String sendTag, BaseBean baseBean) {

    }


}
