/*
 * Shows a full-screen dialog of cascading spinners that narrows a choice from a top-level list
 * down to one company, then reports it through OnSelectInputListener. onActivityCreated wires the
 * views and listeners and asks GetShengFenControl for the top list. Each lower level is fetched
 * with GetShengFenCityControl when the level above gets a real (non "-1") selection. Both controls
 * answer through doRequestSuccess, which tells them apart by the bean's control code and, for
 * child lists, by the shared type field that the selecting listener set just before the request.
 * Every list carries a "请选择" placeholder with id "-1" at index 0, and choosing it clears the
 * levels below; a top-level name containing "兵团" switches to a second, two-level layout
 * (listview6_sp then listview7_sp).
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Implements BaseInfo so the request controls can call back doRequestSuccess and doRequestFall
 * with their results; the close button uses its own click listener rather than onClick.
 */
public class SelectDialogFragment extends DialogFragment implements View.OnClickListener, BaseInfo {
    /**
     * Receives each result: getDate gets the chosen company id, a display text, and 1 for a
     * finished selection or 0 from the close button. The callbacks call it without a null check,
     * so it has to be set before the dialog is used.
     */
    public OnSelectInputListener onSelectInputListener;
    public interface OnSelectInputListener {
        void getDate(String companyId,String companyName,int type);
    }

    public void setOnDateInputListener(OnSelectInputListener onSelectInputListener) {
        this.onSelectInputListener = onSelectInputListener;
    }
    private EditText textBox;
    private View contentView;
    //屏幕宽高
    private int wWidth, wHeight;
    /**
     * listview_sp is the top level, listview1_sp and listview2_sp are the next two levels and
     * listview3_sp is the searchable company list; listview6_sp and listview7_sp form the separate
     * branch shown in bt_layout.
     */
    private Spinner listview_sp,listview1_sp,listview2_sp,listview6_sp;
    private StringSearchSpinner listview3_sp,listview7_sp;
    /**
     * Each adapter wraps the list it was built with; when a list field is reassigned from a
     * response, a new adapter is created for it instead of notifying the old one.
     */
    private ShengFenAdapter shengFenAdapter,shengFenAdapter1,shengFenAdapter2,shengFenAdapter3,shengFenAdapter6,shengFenAdapter7;
    /**
     * Selects which list a GetShengFenCityControl response fills in doRequestSuccess: "1" level 1,
     * "2" level 2, "3" the company list, "4" the top level, "6" listview6_sp, "7" listview7_sp. It
     * is read when the response arrives, so it must be set before the request is sent.
     */
    private String type = "";
    private LinearLayout qiye_layout,listview2_sp_layout,listview3_sp_layout,no_bt_layout,bt_layout;
    private LinearLayout listview_bt_sp_layout_1,listview_bt_sp_layout_2;
    private EditText bt_qy_search;
    private TextView bt_close;

    private GetShengFenControl controls;
    private GetShengFenCityControl controlcity;

    /**
     * Lists behind the spinners: listdataCity backs the top level and listdataCity1 to
     * listdataCity3 the lower levels of the main layout; listdataProvice holds the raw top-level
     * response.
     */
    private List<ShengFenItemBean> listdataProvice = new ArrayList<ShengFenItemBean>();
    private List<ShengFenItemBean> listdataCity = new ArrayList<ShengFenItemBean>();
    private List<ShengFenItemBean> listdataCity1 = new ArrayList<ShengFenItemBean>();
    private List<ShengFenItemBean> listdataCity2 = new ArrayList<ShengFenItemBean>();
    private List<ShengFenItemBean> listdataCity3 = new ArrayList<ShengFenItemBean>();


    /**
     * These stay empty until a final entry is picked, and they are reset whenever a placeholder is
     * chosen at a level above.
     */
    private String companyId = "";//最终
    private String companyName="";//最终

    /**
     * Parts of the display text built by selectAreaFinished; countyName is cleared whenever a new
     * top-level entry is chosen.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";
    private TextView listview_sp1_tx, listview_sp2_tx,listview_sp3_tx;

    /**
     * Read from the fragment arguments in onCreateView; otherwise they stay empty strings.
     */
    private String IndustryType = "";
    private String GroupCode = "";
    /**
     * Lists for the listview6_sp and listview7_sp branch inside bt_layout.
     */
    private List<ShengFenItemBean> listdataCity6 = new ArrayList<ShengFenItemBean>();
    private List<ShengFenItemBean> listdataCity7 = new ArrayList<ShengFenItemBean>();
    /**
     * 1 while bt_layout is shown and 0 while no_bt_layout is.
     */
    private int isBtShow = 0;

    /**
     * Only inflates the layout and reads the arguments; the views are looked up later in
     * onActivityCreated, which relies on the contentView set here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The title bar has to be removed before the dialog content is set up, so this is done
        // here and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        contentView = inflater.inflate(R.layout.pop_window, null);

        // If a key is absent from a present bundle, getString yields null and that null replaces
        // the empty-string default.
        Bundle mbundle = getArguments();
        if (mbundle != null) {
            IndustryType = mbundle.getString("IndustryType");
            GroupCode = mbundle.getString("GroupCode");
        }
        return contentView;
    }

    /**
     * Reports the final selection with type 1, joining the names with newlines. For example,
     * province "P", city "C", no county and company "X" give "P\nC\nX", while county "K" gives
     * "P\nC\nK\nX".
     */
    private void selectAreaFinished() {
        if(countyName.equals("")){
            onSelectInputListener.getDate(companyId,provinceName + "\n" + cityName + "\n" +companyName, 1);
        }else{
            onSelectInputListener.getDate(companyId,provinceName + "\n" + cityName + "\n" + countyName + "\n" +companyName, 1);
        }
    }


    /**
     * Looks up every view in contentView, starts with the normal layout visible, registers the
     * spinner listeners and then requests the top-level list; initDataCity must run after the
     * lookups because it registers on those views.
     */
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


        no_bt_layout.setVisibility(View.VISIBLE);
        bt_layout.setVisibility(View.GONE);
        isBtShow = 0;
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
        // Close sends the current parts concatenated without separators and with type 0, so the
        // receiver can tell a dismissal from a finished selection.
        bt_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSelectInputListener.getDate(companyId,provinceName + cityName + countyName +companyName, 0);
            }
        });
        textBox = (EditText) contentView.findViewById(R.id.textBox);


        initDataCity();

        // Empties every list, sets type to "1" so the first child response fills level 1, and
        // fetches the top level with an empty code.
        clear();
        type = "1";
        getShengFEN("","1");

    }

    /**
     * Makes the dialog cancelable by back and by touching outside, then sizes its window to the
     * full display in pixels; for example, a 1080 by 2340 display gives a 1080 by 2340 window.
     */
    @Override
    public void onStart() {
        //获取屏幕宽高，给dialogFragment指定宽高
        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        wWidth = displayMetrics.widthPixels;
        wHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = wWidth ;
        params.height = wHeight ;
        getDialog().getWindow().setAttributes(params);

        // super.onStart shows the dialog, so the window attributes are already set when it
        // appears.
        super.onStart();
    }

    /**
     * Registers listeners for all six spinners. Each listener either requests the next level for a
     * real entry or, on the "-1" placeholder, resets the lists below to the placeholder alone and
     * clears the company.
     */
    public void initDataCity() {
        listview_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //返回的是AdapterView选择当前的Item 
                ShengFenItemBean slist = (ShengFenItemBean) parent.getItemAtPosition(position);
                // For a real entry, the layout is chosen by its name, the entry is remembered as
                // provinceName and its children are fetched.
                if (!slist.getId().equals("-1")) {
                    // Entries with "兵团" switch to bt_layout and type "6", so the response fills
                    // listview6_sp; any other entry sets type "1" and restores the main layout and
                    // its labels, so the response fills listview1_sp.
                    if(slist.getName().contains("兵团")){
                        type = "6";
                        no_bt_layout.setVisibility(View.GONE);
                        bt_layout.setVisibility(View.VISIBLE);
                        isBtShow = 1;
                    }else{
                        type = "1";
                        no_bt_layout.setVisibility(View.VISIBLE);
                        bt_layout.setVisibility(View.GONE);
                        isBtShow = 0;

                        qiye_layout.setVisibility(View.VISIBLE);
                        listview3_sp_layout.setVisibility(View.VISIBLE);
                        listview_sp1_tx.setText("地区/州");
                        listview_sp2_tx.setText("市县");
                    }

                    provinceName = slist.getName();
                    // A new top-level choice drops any county picked under the old one; cityName
                    // is overwritten once level 1 or listview6_sp gets a selection.
                    countyName = "";
                    GetShengFenCityControl(slist.getId());
                } else {
                    listdataCity1.clear();
                    ShengFenItemBean shenfen = new ShengFenItemBean();
                    shenfen.setId("-1");
                    shenfen.setName("请选择");
                    listdataCity1.add(0, shenfen);
                    shengFenAdapter1 = new ShengFenAdapter(listdataCity1, getContext());
                    listview1_sp.setAdapter(shengFenAdapter1);

                    listdataCity2.clear();
                    ShengFenItemBean shenfen2 = new ShengFenItemBean();
                    shenfen2.setId("-1");
                    shenfen2.setName("请选择");
                    listdataCity2.add(0, shenfen2);
                    shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                    listview2_sp.setAdapter(shengFenAdapter2);

                    listdataCity3.clear();
                    ShengFenItemBean shenfen3 = new ShengFenItemBean();
                    shenfen3.setId("-1");
                    shenfen3.setName("请选择");
                    listdataCity3.add(0, shenfen3);
                    // The company lists use StringSearchSpinner, which takes names rather than a
                    // ShengFenAdapter, so they are rebuilt through setListView3Sp and
                    // setListView7Sp.
                    setListView3Sp();

                    listdataCity6.clear();
                    ShengFenItemBean shenfen6 = new ShengFenItemBean();
                    shenfen6.setId("-1");
                    shenfen6.setName("请选择");
                    listdataCity6.add(0, shenfen6);
                    shengFenAdapter6 = new ShengFenAdapter(listdataCity6, getContext());
                    listview6_sp.setAdapter(shengFenAdapter6);

                    listdataCity7.clear();
                    ShengFenItemBean shenfen7 = new ShengFenItemBean();
                    shenfen7.setId("-1");
                    shenfen7.setName("请选择");
                    listdataCity7.add(0, shenfen7);
                    setListView7Sp();

                    companyId = "";
                    companyName = "";
                    setClickEnabled();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        listview1_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //返回的是AdapterView选择当前的Item 
                type = "2";
                ShengFenItemBean slist = (ShengFenItemBean) parent.getItemAtPosition(position);
                if (!slist.getId().equals("-1")) {
                    GetShengFenCityControl(slist.getId());
                    cityName = slist.getName();
                } else {
                    listdataCity2.clear();
                    ShengFenItemBean shenfen2 = new ShengFenItemBean();
                    shenfen2.setId("-1");
                    shenfen2.setName("请选择");
                    listdataCity2.add(0, shenfen2);
                    shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                    listview2_sp.setAdapter(shengFenAdapter2);

                    listdataCity3.clear();
                    ShengFenItemBean shenfen3 = new ShengFenItemBean();
                    shenfen3.setId("-1");
                    shenfen3.setName("请选择");
                    listdataCity3.add(0, shenfen3);
                    setListView3Sp();

                    companyId = "";
                    companyName = "";
                    setClickEnabled();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listview2_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //返回的是AdapterView选择当前的Item 
                type = "3";
                ShengFenItemBean slist = (ShengFenItemBean) parent.getItemAtPosition(position);
                if (!slist.getId().equals("-1")) {
                    // Entries whose getCompanyTypeInfo is "3" are themselves the final unit: no
                    // county name is kept, and the selection finishes here without fetching
                    // another level.
                    countyName = slist.getCompanyTypeInfo().equals("3") ? "" : slist.getName();
                    if(slist.getCompanyTypeInfo().equals("3")){ //直属团单位
                        companyId = slist.getId();
                        companyName=slist.getName();
                        selectAreaFinished();
                    }else{
                        GetShengFenCityControl(slist.getId());
                    }
                } else {
                    listdataCity3.clear();
                    ShengFenItemBean shenfen3 = new ShengFenItemBean();
                    shenfen3.setId("-1");
                    shenfen3.setName("请选择");
                    listdataCity3.add(0, shenfen3);
                    setListView3Sp();

                    companyId = "";
                    companyName = "";
                    setClickEnabled();
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // position indexes listdataCity3 directly, which works because setListView3Sp builds the
        // name list in the same order. A real entry finishes the selection, while the placeholder
        // only clears the company.
        listview3_sp.setOnSelectedListener(new SearchSpinner.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                if (listdataCity3.size() > 0) {
                    ShengFenItemBean listSp3 = listdataCity3.get(position);
                    if(!listSp3.getId().equals("-1")){
                        companyId = listSp3.getId();
                        companyName = listSp3.getName();
                        selectAreaFinished();
                    }else{
                        companyId = "";
                        companyName = "";
                    }
                } else {
                    companyId = "";
                    companyName = "";
                }
            }
        });

        // Clears the bt_qy_search text on every selection. A real entry sets type "7", fetches the
        // company list for listview7_sp and keeps its name as cityName.
        listview6_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //返回的是AdapterView选择当前的Item 
                ShengFenItemBean slist = (ShengFenItemBean) parent.getItemAtPosition(position);
                bt_qy_search.setText("");
                if (!slist.getId().equals("-1")) {
                    type = "7";
                    GetShengFenCityControl(slist.getId());
                    cityName = slist.getName();
                } else {

                    listdataCity7.clear();
                    ShengFenItemBean shenfen7 = new ShengFenItemBean();
                    shenfen7.setId("-1");
                    shenfen7.setName("请选择");
                    listdataCity7.add(0, shenfen7);
                    setListView7Sp();

                    companyId = "";
                    companyName = "";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same mapping as listview3_sp: position indexes listdataCity7 in the order setListView7Sp
        // built, and a real entry finishes the selection.
        listview7_sp.setOnSelectedListener(new SearchSpinner.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                if (listdataCity7.size() > 0) {
                    ShengFenItemBean listSp7 = listdataCity7.get(position);
                    if(!listSp7.getId().equals("-1")){
                        companyId = listSp7.getId();
                        companyName = listSp7.getName();
                        selectAreaFinished();
                    }else{
                        companyId = "";
                        companyName = "";
                    }
                } else {
                    companyId = "";
                    companyName = "";
                }
            }
        });

    }

    /**
     * Empties the cascading lists and requests the top-level list with provinceCode and an empty
     * second argument; the result arrives in doRequestSuccess under GetShengFenControl.
     */
    private void getShengFEN(String provinceCode, String provinceName) {
        clear();
            controls = new GetShengFenControl(this, getContext());
            controls.doRequest(provinceCode, "");
    }

    /**
     * Empties every cascading list in place and notifies whichever adapters already exist, so
     * spinners bound to those lists show nothing; listdataProvice is left as it is.
     */
    private void clear()
    {
        listdataCity.clear();
        listdataCity1.clear();
        listdataCity2.clear();
        listdataCity3.clear();

        listdataCity6.clear();
        listdataCity7.clear();
        if (shengFenAdapter != null) {
            shengFenAdapter.notifyDataSetChanged();
        }
        if (shengFenAdapter1 != null) {
            shengFenAdapter1.notifyDataSetChanged();
        }
        if (shengFenAdapter2 != null) {
            shengFenAdapter2.notifyDataSetChanged();
        }
        if (shengFenAdapter3 != null) {
            shengFenAdapter3.notifyDataSetChanged();
        }
        if (shengFenAdapter6 != null) {
            shengFenAdapter6.notifyDataSetChanged();
        }
        if (shengFenAdapter7 != null) {
            shengFenAdapter7.notifyDataSetChanged();
        }

    }

    /**
     * Keeps the default dialog; the title bar is removed in onCreateView.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Creates a fresh control per request and asks for the children of the given id with "1" as
     * the second argument; the response is routed by type in doRequestSuccess.
     */
    private void GetShengFenCityControl(String provinceCode) {

        controlcity = new GetShengFenCityControl(this, getContext());
        if(GroupCode.equals("1") || IndustryType.equals("2"))
        {
            controlcity.doRequest(provinceCode, "1");
        }else{
            controlcity.doRequest(provinceCode, "1");
        }

    }

    //只有一项（仅“请选择”）时禁用对应下拉框
    private void setClickEnabled() {
        // A list holding the placeholder plus three entries has size 4 and stays enabled; an empty
        // list also stays enabled, because only size 1 disables.
        listview_sp.setEnabled(listdataCity == null || listdataCity.size() != 1);
        listview1_sp.setEnabled(listdataCity1 == null || listdataCity1.size() != 1);
        listview2_sp.setEnabled(listdataCity2 == null || listdataCity2.size() != 1);
        listview3_sp.setEnabled(listdataCity3 == null || listdataCity3.size() != 1);
        listview6_sp.setEnabled(listdataCity6 == null || listdataCity6.size() != 1);
        listview7_sp.setEnabled(listdataCity7 == null || listdataCity7.size() != 1);
    }

    /*设置搜索spinner的内容*/
    private void setListView7Sp(){
        // Builds the names in the order of listdataCity7 so that a selected position maps back to
        // the same bean; a new StringMarkSpinnerAdapter is used on every rebuild.
        List<String> stringlist7 = new ArrayList<String>();//存所有选项
        for (int j = 0; j < listdataCity7.size(); j++) {
            stringlist7.add(listdataCity7.get(j).getName());
        }
        StringMarkSpinnerAdapter stringSearchSpinnerAdapter = new StringMarkSpinnerAdapter();

        listview7_sp.setAdapter(stringSearchSpinnerAdapter, stringlist7);
    }

    private void setListView3Sp(){
        // Same as setListView7Sp, but for listview3_sp and listdataCity3.
        List<String> stringlist3 = new ArrayList<String>();//存所有选项
        for (int j = 0; j < listdataCity3.size(); j++) {
            stringlist3.add(listdataCity3.get(j).getName());
        }
        StringMarkSpinnerAdapter stringSearchSpinnerAdapter = new StringMarkSpinnerAdapter();

        listview3_sp.setAdapter(stringSearchSpinnerAdapter, stringlist3);
    }

    /**
     * Handles the responses of both controls, told apart by mControlCode. Each branch installs the
     * response list with a "-1" placeholder inserted at index 0 and ends with setClickEnabled.
     */
    @Override
    public void doRequestSuccess(String mControlFlag, BaseBean baseBean) {
        if (baseBean.mControlCode == BaseBean.ControlCode.GetShengFenControl) {
            ShengFenBean dmList = (ShengFenBean) baseBean;
            listdataProvice = dmList.getReturnDate();
            // An empty or null top-level response only shows a toast and leaves the spinners as
            // they were.
            if (listdataProvice == null || listdataProvice.size() == 0) {
                Toast.makeText(getContext(),  "暂无数据", 1).show();
            } else {
                // Lower levels are reset to placeholder-only lists before the new top level is
                // shown.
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

                ShengFenItemBean shenfen1 = new ShengFenItemBean();
                shenfen1.setId("-1");
                shenfen1.setName("请选择");
                listdataCity1.add(0, shenfen1);
                shengFenAdapter1 = new ShengFenAdapter(listdataCity1, getContext());
                listview1_sp.setAdapter(shengFenAdapter1);

                ShengFenItemBean shenfen2 = new ShengFenItemBean();
                shenfen2.setId("-1");
                shenfen2.setName("请选择");
                listdataCity2.add(0, shenfen2);
                shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                listview2_sp.setAdapter(shengFenAdapter2);

                ShengFenItemBean shenfen3 = new ShengFenItemBean();
                shenfen3.setId("-1");
                shenfen3.setName("请选择");
                listdataCity3.add(0, shenfen3);
                setListView3Sp();


                // The response list becomes listdataCity, and the placeholder is inserted at its
                // index 0 before it is bound to listview_sp.
                try {
                    listdataCity = dmList.getReturnDate();
                    if (listdataCity.size() == 0) {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        selectAreaFinished();
                    } else {
                        ShengFenItemBean shenfen = new ShengFenItemBean();
                        shenfen.setId("-1");
                        shenfen.setName("请选择");
                        listdataCity.add(0, shenfen);
                        shengFenAdapter = new ShengFenAdapter(listdataCity, getContext());
                        listview_sp.setAdapter(shengFenAdapter);
                    }
                } catch (Exception e) {

                }
            }
            setClickEnabled();
        }

        if (baseBean.mControlCode == BaseBean.ControlCode.GetShengFenCityControl) {
            ShengFenBean dmList = (ShengFenBean) baseBean;

            // This is the response to a top-level choice: levels 2 and 3 are emptied, with the
            // placeholder added back only where an adapter already exists, and then the response
            // becomes level 1.
            if (type.equals("1")) {
                //省

                listdataCity2.clear();
                if (shengFenAdapter2 != null) {
                    ShengFenItemBean shenfen2 = new ShengFenItemBean();
                    shenfen2.setId("-1");
                    shenfen2.setName("请选择");
                    listdataCity2.add(0, shenfen2);
                    shengFenAdapter2.notifyDataSetChanged();
                }
                listdataCity3.clear();
                if (shengFenAdapter3 != null) {
                    ShengFenItemBean shenfen3 = new ShengFenItemBean();
                    shenfen3.setId("-1");
                    shenfen3.setName("请选择");
                    listdataCity3.add(0, shenfen3);
                    shengFenAdapter3.notifyDataSetChanged();
                }

                try {

                    listdataCity1 = dmList.getReturnDate();
                    // An empty level ends the selection at once: the listener gets an empty
                    // company id with "请选择企业" as the company name.
                    if (listdataCity1.size() == 0) {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        selectAreaFinished();
                    } else {
                        ShengFenItemBean shenfen = new ShengFenItemBean();
                        shenfen.setId("-1");
                        shenfen.setName("请选择");
                        listdataCity1.add(0, shenfen);
                        shengFenAdapter1 = new ShengFenAdapter(listdataCity1, getContext());
                        listview1_sp.setAdapter(shengFenAdapter1);
                    }
                } catch (Exception e) {
                }

            } else if (type.equals("2")) {
                //市

                listdataCity2.clear();
                if (shengFenAdapter2 != null) {
                    ShengFenItemBean shenfen2 = new ShengFenItemBean();
                    shenfen2.setId("-1");
                    shenfen2.setName("请选择");
                    listdataCity2.add(0, shenfen2);
                    shengFenAdapter2.notifyDataSetChanged();
                }
                listdataCity3.clear();
                if (shengFenAdapter3 != null) {
                    ShengFenItemBean shenfen3 = new ShengFenItemBean();
                    shenfen3.setId("-1");
                    shenfen3.setName("请选择");
                    listdataCity3.add(0, shenfen3);
                    shengFenAdapter3.notifyDataSetChanged();
                }
                try {

                    // The response to a level-1 choice becomes level 2, replacing both the list
                    // and its adapter.
                    listdataCity2 = dmList.getReturnDate();
                    if (listdataCity2.size() == 0) {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        selectAreaFinished();
                    } else {
                        ShengFenItemBean shenfen = new ShengFenItemBean();
                        shenfen.setId("-1");
                        shenfen.setName("请选择");
                        listdataCity2.add(0, shenfen);
                        shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                        listview2_sp.setAdapter(shengFenAdapter2);

                    }
                } catch (Exception e) {
                }
            } else if (type.equals("3")) {
                //县
                try {

                    // For the response to a level-2 choice, an empty list hides the company
                    // section, shows a toast and leaves only the placeholder, without calling the
                    // listener; otherwise the section is shown again. Both cases rebuild
                    // listview3_sp.
                    listdataCity3 = dmList.getReturnDate();
                    if (listdataCity3.size() == 0) {
                        qiye_layout.setVisibility(View.GONE);
                        listview3_sp_layout.setVisibility(View.GONE);
                        ShowToast.showToast(getContext(), "该市下暂无企业，请联系管理员");
                        listdataCity3.clear();
                        ShengFenItemBean shenfen = new ShengFenItemBean();
                        shenfen.setId("-1");
                        shenfen.setName("请选择");
                        listdataCity3.add(0, shenfen);
                        companyId = "";
                        companyName = "请选择企业";
                    } else {
                        qiye_layout.setVisibility(View.VISIBLE);
                        listview3_sp_layout.setVisibility(View.VISIBLE);
                        ShengFenItemBean shenfen = new ShengFenItemBean();
                        shenfen.setId("-1");
                        shenfen.setName("请选择");
                        listdataCity3.add(0, shenfen);
                    }
                    setListView3Sp();
                } catch (Exception e) {
                }
            }else if(type.equals("4")) {

                try {

                    // Type "4" refills the top-level spinner from a child request, in the same way
                    // as the GetShengFenControl branch.
                    listdataCity = dmList.getReturnDate();
                    if (listdataCity.size() == 0) {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        selectAreaFinished();
                    } else {

                        ShengFenItemBean shenfen = new ShengFenItemBean();
                        shenfen.setId("-1");
                        shenfen.setName("请选择");
                        listdataCity.add(0, shenfen);
                        shengFenAdapter = new ShengFenAdapter(listdataCity, getContext());
                        listview_sp.setAdapter(shengFenAdapter);
                    }
                } catch (Exception e) {
                }
            } else if (type.equals("6")) {

                // This is the response to a "兵团" top-level choice: listview7_sp's list is reset
                // and the response fills listview6_sp.
                listdataCity7.clear();
                if (shengFenAdapter7 != null) {
                    ShengFenItemBean shenfen7 = new ShengFenItemBean();
                    shenfen7.setId("-1");
                    shenfen7.setName("请选择");
                    listdataCity7.add(0, shenfen7);
                    shengFenAdapter7.notifyDataSetChanged();
                }
                try {

                    listdataCity6 = dmList.getReturnDate();
                    if (listdataCity6.size() == 0) {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                        selectAreaFinished();
                    } else {
                        ShengFenItemBean shenfen = new ShengFenItemBean();
                        shenfen.setId("-1");
                        shenfen.setName("请选择");
                        listdataCity6.add(0, shenfen);
                        shengFenAdapter6 = new ShengFenAdapter(listdataCity6, getContext());
                        listview6_sp.setAdapter(shengFenAdapter6);
                    }
                } catch (Exception e) {
                }
            } else if (type.equals("7")) {
                try {

                    // The response to a listview6_sp choice fills the searchable listview7_sp; as
                    // with type "3", an empty result leaves only the placeholder and does not call
                    // the listener.
                    listdataCity7 = dmList.getReturnDate();
                    if (listdataCity7.size() == 0) {
                        ShowToast.showToast(getContext(), "暂无数据");
                        listdataCity7.clear();
                        ShengFenItemBean shenfen7 = new ShengFenItemBean();
                        shenfen7.setId("-1");
                        shenfen7.setName("请选择");
                        listdataCity7.add(0, shenfen7);
                        companyId = "";
                        companyName = "请选择企业";
                    } else {
                        ShengFenItemBean shenfen7 = new ShengFenItemBean();
                        shenfen7.setId("-1");
                        shenfen7.setName("请选择");
                        listdataCity7.add(0, shenfen7);
                    }
                    setListView7Sp();
                } catch (Exception e) {
                }
            }

            // Runs after every child response, so any level that came back holding only the
            // placeholder is disabled.
            setClickEnabled();
        }
    }

    /**
     * Click handling is done by the close button's own listener, and this method does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Failed requests change nothing here, so the spinners keep their previous contents.
     */
    @Override
    public void doRequestFall(String mControlFlag, BaseBean baseBean) {
    }
}
