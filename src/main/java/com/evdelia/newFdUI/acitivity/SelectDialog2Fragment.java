/*
 * Shows a full-screen dialog of cascading spinners for picking a company by region: three region
 * levels and then a searchable company list. For provinces whose name contains 兵团 it shows a
 * bingtuan spinner and then its own searchable company list. Each selection stores a name, sets
 * the shared field type, and asks a control object for the child items. doRequestSuccess then
 * fills the list that type points to, usually with a placeholder whose id is "-1" at index 0.
 * Selecting a placeholder resets the levels below it, and picking a company sends its id and the
 * joined region names to the listener.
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
 * Serves as both the dialog and the request callback: it passes itself to GetShengFenControl and
 * GetShengFenCityControl, and their results come back through doRequestSuccess and doRequestFall.
 */
public class SelectDialog2Fragment extends DialogFragment implements View.OnClickListener, BaseInfo {

    public OnSelectInputListener onSelectInputListener;
    private EditText textBox;
    /**
     * Display size in pixels, captured in onStart and copied into the window attributes.
     */
    private int wHeight, wWidth;
    private TextView listview_sp1_tx, listview_sp2_tx, listview_sp3_tx;
    /**
     * Set by the spinner listeners just before each child request and read when the answer
     * arrives, so an answer is routed by the value type holds at that moment: "1" fills level 1,
     * "2" level 2, "3" the company list, "4" the province list, "6" the bingtuan list and "7" the
     * bingtuan company list.
     */
    private String type = "";//请求类型，决定返回的数据填充到哪一级列表
    /**
     * A new control is created for every request; these fields keep only the latest one.
     */
    private GetShengFenControl controls;
    private GetShengFenCityControl controlcity;
    private Spinner listview_sp;//省
    private Spinner listview1_sp;//州市
    private Spinner listview2_sp;//县区
    private StringSearchSpinner listview3_sp;//企业
    private EditText bt_qy_search;//兵团输入框
    private Spinner listview6_sp;//兵团
    private StringSearchSpinner listview7_sp;//兵团县级市


    /**
     * Holds the last province answer; doRequestSuccess uses it only to check for an empty result.
     */
    private List<ShengFenItemBean> listdataProvice = new ArrayList<>();
    /**
     * Province list behind listview_sp, with the "-1" placeholder at index 0 once filled;
     * listdataCity1, 2 and 3 back the next three levels and listdataCity6 and 7 the bingtuan
     * levels.
     */
    private List<ShengFenItemBean> listdataCity = new ArrayList<>();
    private List<ShengFenItemBean> listdataCity1 = new ArrayList<>();
    private List<ShengFenItemBean> listdataCity2 = new ArrayList<>();
    private List<ShengFenItemBean> listdataCity3 = new ArrayList<>();
    /**
     * Each adapter is replaced by a new instance whenever its level is refilled with a fresh list.
     */
    private ShengFenAdapter shengFenAdapter;
    private ShengFenAdapter shengFenAdapter1;
    private ShengFenAdapter shengFenAdapter2;
    private ShengFenAdapter shengFenAdapter3;
    /**
     * Id and name of the picked company; both go back to "" whenever a placeholder is chosen at or
     * above the company list.
     */
    private String companyId = "";
    private String companyName = "";
    /**
     * Names of the picked levels, joined by selectAreaFinished and by the close button; countyName
     * is "" when a level-2 item is itself a company or when the bingtuan path is used.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";
    /**
     * Read from the fragment arguments in onCreateView and left as "" when there are no arguments.
     */
    private String register = "";
    private String employmentType = "";

    private List<ShengFenItemBean> listdataCity6 = new ArrayList<>();
    private List<ShengFenItemBean> listdataCity7 = new ArrayList<>();
    private ShengFenAdapter shengFenAdapter6;
    private ShengFenAdapter shengFenAdapter7;

    /**
     * The close button and selectAreaFinished call the listener directly without a null check, so
     * it must be set before the user can tap close or pick a company.
     */
    public void setOnDateInputListener(OnSelectInputListener requestDateInputListener) {
        this.onSelectInputListener = requestDateInputListener;
    }

    /**
     * Root view inflated in onCreateView; onActivityCreated looks up every child view from it,
     * which works because onCreateView runs first in the fragment lifecycle.
     */
    private View contentView;
    private TextView bt_close;
    /**
     * no_bt_layout is shown for ordinary provinces and bt_layout for 兵团 provinces; qiye_layout and
     * listview3_sp_layout are hidden when a county lookup returns no companies and shown again
     * otherwise.
     */
    private LinearLayout listview2_sp_layout;
    private LinearLayout qiye_layout;
    private LinearLayout listview3_sp_layout;
    private LinearLayout bt_layout;
    private LinearLayout no_bt_layout;
    private LinearLayout listview_bt_sp_layout_1;
    private LinearLayout listview_bt_sp_layout_2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before content is attached, so this runs ahead of
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        // Inflated without a parent; the dialog window is sized separately in onStart.
        contentView = inflater.inflate(R.layout.pop_window, null);

        Bundle bundle = getArguments();
        if (bundle != null) {
            register = bundle.getString("register");
            employmentType = bundle.getString("employmentType");
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here because contentView exists only after onCreateView has
        // returned.
        no_bt_layout = contentView.findViewById(R.id.no_bt_layout);
        bt_layout = contentView.findViewById(R.id.bt_layout);
        listview_bt_sp_layout_1 = contentView.findViewById(R.id.listview_bt_sp_layout_1);
        listview_bt_sp_layout_2 = contentView.findViewById(R.id.listview_bt_sp_layout_2);
        listview6_sp = contentView.findViewById(R.id.listview6_sp);//兵团
        listview7_sp = contentView.findViewById(R.id.listview7_sp);//兵团县级市
        bt_qy_search = contentView.findViewById(R.id.bt_qy_search);
        // The dialog opens in the ordinary layout; the bingtuan layout is swapped in only when a
        // province whose name contains 兵团 is picked.
        no_bt_layout.setVisibility(View.VISIBLE);
        bt_layout.setVisibility(View.GONE);
        isBtShow = 0;
        listview2_sp_layout = contentView.findViewById(R.id.listview2_sp_layout);
        qiye_layout = contentView.findViewById(R.id.qiye_layout);
        listview3_sp_layout = contentView.findViewById(R.id.listview3_sp_layout);
        listview_sp = contentView.findViewById(R.id.listview_sp);
        listview1_sp = contentView.findViewById(R.id.listview1_sp);
        listview2_sp = contentView.findViewById(R.id.listview2_sp);
        listview3_sp = contentView.findViewById(R.id.listview3_sp);
        listview_sp1_tx = contentView.findViewById(R.id.listview1_sp_tx);
        listview_sp2_tx = contentView.findViewById(R.id.listview2_sp_tx);
        listview_sp3_tx = contentView.findViewById(R.id.listview3_sp_tx);
        bt_close = contentView.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands back the names concatenated with no separators and flag 0, unlike
                // selectAreaFinished, which joins them with newlines and passes 1; with nothing
                // picked, companyId is "" and the string is empty.
                onSelectInputListener.getDate(companyId, provinceName + cityName + countyName + companyName, 0);
            }
        });
        textBox = contentView.findViewById(R.id.textBox);
        // Listeners are installed before the first request, so the adapters set when answers
        // arrive already report selections.
        initDataCity();
        clear();
        type = "1";
        // Requests the province list with an empty first argument; the answer is handled by the
        // GetShengFenControl branch of doRequestSuccess.
        getShengFEN("", "");
    }

    /**
     * 选择地区完成
     */
    private void selectAreaFinished() {
        // Example: provinceName "P", cityName "C", countyName "" and companyName "Q" give
        // "P\nC\nQ"; with countyName "K" the result is "P\nC\nK\nQ". Both forms pass flag 1 to the
        // listener.
        if (countyName.equals("")) {
            onSelectInputListener.getDate(companyId, provinceName + "\n" + cityName + "\n" + companyName, 1);
        } else {
            onSelectInputListener.getDate(companyId, provinceName + "\n" + cityName + "\n" + countyName + "\n" + companyName, 1);
        }
    }

    /**
     * 判断数据的条条数是否为1，为1的话控件为禁用
     */
    private void setClickEnabled() {
        // After a reset, a level holds only the placeholder (size 1), so its spinner is disabled;
        // an empty or longer list leaves it enabled. Example: five provinces plus the placeholder
        // is size 6, so the spinner is enabled.
        listview_sp.setEnabled(listdataCity == null || listdataCity.size() != 1);//省
        listview1_sp.setEnabled(listdataCity1 == null || listdataCity1.size() != 1);
        listview2_sp.setEnabled(listdataCity2 == null || listdataCity2.size() != 1);
        listview3_sp.setEnabled(listdataCity3 == null || listdataCity3.size() != 1);
        listview6_sp.setEnabled(listdataCity6 == null || listdataCity6.size() != 1);//兵团
        listview7_sp.setEnabled(listdataCity7 == null || listdataCity7.size() != 1);
    }

    private void setListView7Sp() {
        // The listener of listview7_sp reads listdataCity7 at the position it is given, so the
        // names are added in the same order as that list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < listdataCity7.size(); i++) {
            list.add(listdataCity7.get(i).getName());
        }
        StringMarkSpinnerAdapter adapter = new StringMarkSpinnerAdapter();
        listview7_sp.setAdapter(adapter, list);
    }

    private void setListView3Sp() {
        // Names go in the same order as listdataCity3 because the listener of listview3_sp uses
        // the position it receives as an index into that list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < listdataCity3.size(); i++) {
            list.add(listdataCity3.get(i).getName());
        }
        StringMarkSpinnerAdapter adapter = new StringMarkSpinnerAdapter();
        listview3_sp.setAdapter(adapter, list);
    }

    /**
     * 初始化弹框配置
     */
    @Override
    public void onStart() {
        // Touching outside the dialog or pressing back dismisses it; nothing in this class reports
        // a result in that case.
        getDialog().setCanceledOnTouchOutside(true);
        super.setCancelable(true);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Reads the display size in pixels so the window can be stretched to fill it.
        wm.getDefaultDisplay().getMetrics(dm);
        wWidth = dm.widthPixels;
        wHeight = dm.heightPixels;
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = wWidth;
        params.height = wHeight;

        // The attributes are applied before super.onStart, which shows the dialog, so it appears
        // at full size.
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    /**
     * 初始化数据
     */
    public void initDataCity() {
        // Province level. A real province sets type to "6" and shows the bingtuan layout if its
        // name contains 兵团; otherwise it sets type "1" and restores the ordinary layout and its
        // labels. In both cases it stores the name and requests the children. Choosing the
        // placeholder resets levels 1, 2, 3, 6 and 7.
        listview_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ShengFenItemBean item = (ShengFenItemBean) parent.getItemAtPosition(position);
                if (!item.getId().equals("-1")) {
                    if (item.getName().contains("兵团")) {
                        // With type "6", the answer fills listdataCity6 for listview6_sp instead
                        // of level 1.
                        type = "6";
                        no_bt_layout.setVisibility(View.GONE);
                        bt_layout.setVisibility(View.VISIBLE);
                        isBtShow = 1;
                    } else {
                        no_bt_layout.setVisibility(View.VISIBLE);
                        bt_layout.setVisibility(View.GONE);
                        isBtShow = 0;
                        qiye_layout.setVisibility(View.VISIBLE);
                        listview3_sp_layout.setVisibility(View.VISIBLE);
                        listview_sp1_tx.setText("地区/州");
                        listview_sp2_tx.setText("市县");
                        type = "1";
                    }
                    provinceName = item.getName();
                    GetShengFenCityControl(item.getId());
                } else {
                    // Each lower level gets a fresh list holding only the placeholder and a new
                    // adapter, so the setClickEnabled call below disables every one of them.
                    listdataCity1.clear();
                    ShengFenItemBean itemBean = new ShengFenItemBean();
                    itemBean.setId("-1");
                    itemBean.setName("请选择");
                    listdataCity1.add(0, itemBean);
                    shengFenAdapter1 = new ShengFenAdapter(listdataCity1, getContext());
                    listview1_sp.setAdapter(shengFenAdapter1);
                    listdataCity2.clear();
                    ShengFenItemBean itemBean1 = new ShengFenItemBean();
                    itemBean1.setId("-1");
                    itemBean1.setName("请选择");
                    listdataCity2.add(0, itemBean1);
                    shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                    listview2_sp.setAdapter(shengFenAdapter2);
                    listdataCity3.clear();
                    ShengFenItemBean itemBean2 = new ShengFenItemBean();
                    itemBean2.setId("-1");
                    itemBean2.setName("请选择");
                    listdataCity3.add(0, itemBean2);
                    setListView3Sp();
                    listdataCity6.clear();
                    ShengFenItemBean itemBean6 = new ShengFenItemBean();
                    itemBean6.setId("-1");
                    itemBean6.setName("请选择");
                    listdataCity6.add(0, itemBean6);
                    shengFenAdapter6 = new ShengFenAdapter(listdataCity6, getContext());
                    listview6_sp.setAdapter(shengFenAdapter6);
                    listdataCity7.clear();
                    ShengFenItemBean itemBean7 = new ShengFenItemBean();
                    itemBean7.setId("-1");
                    itemBean7.setName("请选择");
                    listdataCity7.add(0, itemBean7);
                    setListView7Sp();
                    // The company is cleared, so the close button reports an empty companyId
                    // afterwards.
                    companyId = "";
                    companyName = "";
                    setClickEnabled();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Level 1 sets type "2" before anything else, so the child answer fills listdataCity2; its
        // placeholder resets levels 2 and 3 and clears the company.
        listview1_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                type = "2";
                ShengFenItemBean item = (ShengFenItemBean) parent.getItemAtPosition(position);
                if (!item.getId().equals("-1")) {
                    GetShengFenCityControl(item.getId());
                    cityName = item.getName();
                } else {
                    listdataCity2.clear();
                    ShengFenItemBean itemBean1 = new ShengFenItemBean();
                    itemBean1.setId("-1");
                    itemBean1.setName("请选择");
                    listdataCity2.add(0, itemBean1);
                    shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                    listview2_sp.setAdapter(shengFenAdapter2);
                    listdataCity3.clear();
                    ShengFenItemBean itemBean2 = new ShengFenItemBean();
                    itemBean2.setId("-1");
                    itemBean2.setName("请选择");
                    listdataCity3.add(0, itemBean2);
                    setListView3Sp();
                    companyId = "";
                    companyName = "";
                    setClickEnabled();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Level 2 sets type "3", so a child answer fills the company list; its placeholder resets
        // only the company list.
        listview2_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                type = "3";
                ShengFenItemBean item = (ShengFenItemBean) parent.getItemAtPosition(position);
                if (!item.getId().equals("-1")) {
                    //companyTypeInfo为3时该项本身即为企业，否则继续查询下级
                    if (item.getCompanyTypeInfo().equals("3")) {
                        // The item is reported right away as the company: countyName is cleared so
                        // selectAreaFinished uses the three-line form, and the company list drops
                        // back to its placeholder.
                        companyId = item.getId();
                        companyName = item.getName();
                        countyName = "";
                        listdataCity3.clear();
                        ShengFenItemBean itemBean3 = new ShengFenItemBean();
                        itemBean3.setId("-1");
                        itemBean3.setName("请选择");
                        listdataCity3.add(0, itemBean3);
                        setListView3Sp();
                        setClickEnabled();
                        selectAreaFinished();
                    } else {
                        // Otherwise the item is a county whose companies are requested; the answer
                        // fills listdataCity3 because type is "3".
                        GetShengFenCityControl(item.getId());
                        countyName = item.getName();
                    }
                } else {
                    listdataCity3.clear();
                    ShengFenItemBean itemBean2 = new ShengFenItemBean();
                    itemBean2.setId("-1");
                    itemBean2.setName("请选择");
                    listdataCity3.add(0, itemBean2);
                    setListView3Sp();
                    companyId = "";
                    companyName = "";
                    setClickEnabled();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Company search list for ordinary provinces: a real company finishes the selection, while
        // the placeholder or an empty list clears the company.
        listview3_sp.setOnSelectedListener(new SearchSpinner.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                if (listdataCity3.size() > 0) {
                    ShengFenItemBean itemBean = listdataCity3.get(position);
                    if (!itemBean.getId().equals("-1")) {
                        companyId = itemBean.getId();
                        companyName = itemBean.getName();
                        selectAreaFinished();
                    } else {
                        companyId = "";
                        companyName = "";
                    }
                } else {
                    companyId = "";
                    companyName = "";
                }
            }
        });

        // Bingtuan level: it clears the search text, and for a real item it sets type "7" so the
        // answer fills the bingtuan company list. The bingtuan name becomes cityName and
        // countyName is cleared, which gives the three-line result.
        listview6_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ShengFenItemBean item = (ShengFenItemBean) parent.getItemAtPosition(position);
                bt_qy_search.setText("");
                if (!item.getId().equals("-1")) {
                    type = "7";
                    GetShengFenCityControl(item.getId());
                    cityName = item.getName();
                    countyName = "";
                } else {
                    // The placeholder resets only the bingtuan company list and clears the
                    // company.
                    listdataCity7.clear();
                    ShengFenItemBean itemBean2 = new ShengFenItemBean();
                    itemBean2.setId("-1");
                    itemBean2.setName("请选择");
                    listdataCity7.add(0, itemBean2);
                    setListView7Sp();
                    companyId = "";
                    companyName = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same rules as the ordinary company list, reading listdataCity7 instead.
        listview7_sp.setOnSelectedListener(new SearchSpinner.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                if (listdataCity7.size() > 0) {
                    ShengFenItemBean itemBean = listdataCity7.get(position);
                    if (!itemBean.getId().equals("-1")) {
                        companyId = itemBean.getId();
                        companyName = itemBean.getName();
                        selectAreaFinished();
                    } else {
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
     * Empties every level first, then asks a new control for the province list, passing name as
     * the first argument and "" as the second.
     */
    private void getShengFEN(String name, String tag) {
        clear();

        controls = new GetShengFenControl(SelectDialog2Fragment.this, getContext());
        controls.doRequest(name, "");
    }

    /**
     * Empties every level's list and tells each existing adapter to redraw; an adapter stays null
     * until its level is first filled, hence the checks.
     */
    private void clear() {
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Result callback: companyId ("" when none is picked), a display string, and a flag that is 1
     * when a company was picked and 0 when the close button was pressed.
     */
    public interface OnSelectInputListener {
        public void getDate(String companyId, String companyName, int type);
    }

    /**
     * Creates a new control per request with this fragment as the callback; the result is handled
     * in doRequestSuccess, where the current value of type decides which list it fills.
     */
    private void GetShengFenCityControl(String id) {//根据id查询对应的市级，县级和企业
        controlcity = new GetShengFenCityControl(SelectDialog2Fragment.this, getContext());
        if (register.equals("0") || employmentType.equals("0")) {
            controlcity.doRequest(id, "1");
        } else {
            controlcity.doRequest(id, "1");
        }
    }


    @Override
    public void doRequestSuccess(String uniqueTag, BaseBean baseBean) {
        // The province answer is recognised by its control code; every other level shares the
        // GetShengFenCityControl code and is told apart only by type.
        if (baseBean.mControlCode == BaseBean.ControlCode.GetShengFenControl) {
            ShengFenBean bean = (ShengFenBean) baseBean;
            listdataProvice = bean.getReturnDate();
            // A null or empty answer only shows a toast and leaves every spinner as it was.
            if (listdataProvice == null || listdataProvice.size() == 0) {
                Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_LONG).show();
            } else {
                // Levels 1 to 3 are emptied, then each gets the placeholder and a new adapter, so
                // after this answer only the province spinner offers choices.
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
                ShengFenItemBean itemBean1 = new ShengFenItemBean();
                itemBean1.setId("-1");
                itemBean1.setName("请选择");
                listdataCity1.add(0, itemBean1);
                shengFenAdapter1 = new ShengFenAdapter(listdataCity1, getContext());
                listview1_sp.setAdapter(shengFenAdapter1);
                ShengFenItemBean itemBean2 = new ShengFenItemBean();
                itemBean2.setId("-1");
                itemBean2.setName("请选择");
                listdataCity2.add(0, itemBean2);
                shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                listview2_sp.setAdapter(shengFenAdapter2);
                ShengFenItemBean itemBean3 = new ShengFenItemBean();
                itemBean3.setId("-1");
                itemBean3.setName("请选择");
                listdataCity3.add(0, itemBean3);
                setListView3Sp();
                // The placeholder is inserted at index 0 of the returned list, so provinces start
                // at index 1 and a spinner position maps directly to an index in listdataCity.
                listdataCity = bean.getReturnDate();
                try {
                    if (listdataCity.size() != 0) {
                        ShengFenItemBean itemBean = new ShengFenItemBean();
                        itemBean.setId("-1");
                        itemBean.setName("请选择");
                        listdataCity.add(0, itemBean);
                        shengFenAdapter = new ShengFenAdapter(listdataCity, getContext());
                        listview_sp.setAdapter(shengFenAdapter);
                    } else {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                    }
                } catch (Exception ex) {

                }
            }


            // Runs whether or not data came back, so the enabled state follows the current list
            // sizes.
            setClickEnabled();
        } else if (baseBean.mControlCode == BaseBean.ControlCode.GetShengFenCityControl) {
            ShengFenBean bean = (ShengFenBean) baseBean;
            //根据不同的type显示对象不同的集合
            if (type.equals("1")) {
                // type "1" is the answer for an ordinary province. Levels 2 and 3 are reset first,
                // and each gets its placeholder back only if its adapter already exists; then
                // level 1 is replaced by the answer with a placeholder in front.
                listdataCity2.clear();
                if (shengFenAdapter2 != null) {
                    ShengFenItemBean itemBean1 = new ShengFenItemBean();
                    itemBean1.setId("-1");
                    itemBean1.setName("请选择");
                    listdataCity2.add(0, itemBean1);
                    shengFenAdapter2.notifyDataSetChanged();
                }
                listdataCity3.clear();
                if (shengFenAdapter3 != null) {
                    ShengFenItemBean itemBean1 = new ShengFenItemBean();
                    itemBean1.setId("-1");
                    itemBean1.setName("请选择");
                    listdataCity3.add(0, itemBean1);
                    shengFenAdapter3.notifyDataSetChanged();
                }

                // The field now refers to the returned list; on an empty answer a toast is shown
                // and companyName becomes "请选择企业", the text the close button would then report.
                listdataCity1 = bean.getReturnDate();
                try {
                    if (listdataCity1.size() != 0) {
                        ShengFenItemBean itemBean = new ShengFenItemBean();
                        itemBean.setId("-1");
                        itemBean.setName("请选择");
                        listdataCity1.add(0, itemBean);
                        shengFenAdapter1 = new ShengFenAdapter(listdataCity1, getContext());
                        listview1_sp.setAdapter(shengFenAdapter1);
                    } else {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                    }
                } catch (Exception ex) {

                }
            } else if (type.equals("2")) {
                // type "2" is the answer for a level-1 item: the same reset of levels 2 and 3
                // runs, then level 2 is replaced by the answer with a placeholder in front.
                listdataCity2.clear();
                if (shengFenAdapter2 != null) {
                    ShengFenItemBean itemBean1 = new ShengFenItemBean();
                    itemBean1.setId("-1");
                    itemBean1.setName("请选择");
                    listdataCity2.add(0, itemBean1);
                    shengFenAdapter2.notifyDataSetChanged();
                }
                listdataCity3.clear();
                if (shengFenAdapter3 != null) {
                    ShengFenItemBean itemBean1 = new ShengFenItemBean();
                    itemBean1.setId("-1");
                    itemBean1.setName("请选择");
                    listdataCity3.add(0, itemBean1);
                    shengFenAdapter3.notifyDataSetChanged();
                }

                listdataCity2 = bean.getReturnDate();
                try {
                    if (listdataCity2.size() != 0) {
                        ShengFenItemBean itemBean = new ShengFenItemBean();
                        itemBean.setId("-1");
                        itemBean.setName("请选择");
                        listdataCity2.add(0, itemBean);
                        shengFenAdapter2 = new ShengFenAdapter(listdataCity2, getContext());
                        listview2_sp.setAdapter(shengFenAdapter2);
                    } else {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                    }
                } catch (Exception ex) {

                }

            } else if (type.equals("3")) {
                // type "3" is the answer for a county. An empty list hides the company section and
                // shows a toast; otherwise the section is shown again with the placeholder in
                // front.
                listdataCity3 = bean.getReturnDate();
                try {
                    if (listdataCity3.size() == 0) {
                        qiye_layout.setVisibility(View.GONE);
                        listview3_sp_layout.setVisibility(View.GONE);
                        ShowToast.showToast(getContext(), "该市下暂无企业，请联系管理员");
                        companyId = "";
                        companyName = "请选择企业";
                    } else {
                        qiye_layout.setVisibility(View.VISIBLE);
                        listview3_sp_layout.setVisibility(View.VISIBLE);
                        ShengFenItemBean itemBean = new ShengFenItemBean();
                        itemBean.setId("-1");
                        itemBean.setName("请选择");
                        listdataCity3.add(0, itemBean);
                    }
                    // Runs in both cases, so an empty answer leaves the search spinner with no
                    // entries, which is why its listener checks for an empty list.
                    setListView3Sp();
                } catch (Exception ex) {

                }
            } else if (type.equals("4")) {
                // type "4" refills the province spinner the same way the province answer does, but
                // without resetting the lower levels.
                listdataCity = bean.getReturnDate();
                try {
                    if (listdataCity.size() != 0) {
                        ShengFenItemBean itemBean = new ShengFenItemBean();
                        itemBean.setId("-1");
                        itemBean.setName("请选择");
                        listdataCity.add(0, itemBean);
                        shengFenAdapter = new ShengFenAdapter(listdataCity, getContext());
                        listview_sp.setAdapter(shengFenAdapter);
                    } else {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                    }
                } catch (Exception ex) {

                }
            } else if (type.equals("6"))//根据兵团查询县级市
            {
                // type "6" is the answer for a bingtuan province: the bingtuan company list is
                // reset, regaining a placeholder only if its adapter exists, and the bingtuan
                // spinner gets the answer with a placeholder in front.
                listdataCity7.clear();
//兵团对应的县级市，企业是一个二级联动
                if (shengFenAdapter7 != null) {
                    ShengFenItemBean itemBean2 = new ShengFenItemBean();
                    itemBean2.setId("-1");
                    itemBean2.setName("请选择");
                    listdataCity7.add(0, itemBean2);
                    shengFenAdapter7.notifyDataSetChanged();
                }

                listdataCity6 = bean.getReturnDate();
                try {
                    if (listdataCity6.size() != 0) {
                        ShengFenItemBean itemBean = new ShengFenItemBean();
                        itemBean.setId("-1");
                        itemBean.setName("请选择");
                        listdataCity6.add(0, itemBean);
                        shengFenAdapter6 = new ShengFenAdapter(listdataCity6, getContext());
                        listview6_sp.setAdapter(shengFenAdapter6);
                    } else {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                    }
                } catch (Exception ex) {

                }
            } else if (type.equals("7"))//根据兵团对应的县级市查询企业
            {
                // type "7" is the answer for a bingtuan item and fills the searchable company
                // list; setListView7Sp runs even when the answer is empty.
                listdataCity7 = bean.getReturnDate();
                try {
                    if (listdataCity7.size() != 0) {
                        ShengFenItemBean itemBean = new ShengFenItemBean();
                        itemBean.setId("-1");
                        itemBean.setName("请选择");
                        listdataCity7.add(0, itemBean);
                    } else {
                        ShowToast.showToast(getContext(), "暂无数据");
                        companyId = "";
                        companyName = "请选择企业";
                    }
                    setListView7Sp();
                } catch (Exception ex) {

                }
            }

            // Recomputes the enabled state after every level answer.
            setClickEnabled();
        }
    }

    @Override
    public void doRequestFall(String uniqueTag, BaseBean baseBean) {

    }

    /**
     * 1 while the bingtuan layout is shown and 0 otherwise; set in onActivityCreated and by the
     * province listener.
     */
    private int isBtShow = 0;//判断兵团是否显示
}
