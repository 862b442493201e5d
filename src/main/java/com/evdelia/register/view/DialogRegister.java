package com.evdelia.register.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.Utils.SpUtils;
import com.evdelia.register.ShowImgActivity;
import com.evdelia.register.adapter.LoginRegisterItemAdapter;
import com.evdelia.register.adapter.TypeIndustryBean;

/**
 * Register category picker: the TypeIndustryBean tree. A pick stores the category and opens the
 * ID-card check that leads to the register screen.
 */
public class DialogRegister extends Dialog {
    private final Context context;

    public DialogRegister(Context context) {
        super(context);
        this.context = context;
        TextView title = new TextView(context);
        title.setText("请选择注册类型");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(p, p, p, p);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        LoginRegisterItemAdapter adapter = new LoginRegisterItemAdapter(context, this);
        list.setAdapter(adapter);
        adapter.setNewData(new TypeIndustryBean().getData());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * parentSoser (0..4) selects the server port and is sent as professionCategory (ISBASEURL);
     * childSoser is the sub-category (PROFESSIONCATEGORY, e.g. 11 企业 / 12 个人).
     */
    public void btnPickByTaxi(int parentSoser, int childSoser) {
        SpUtils.put(context, "ISBASEURL", parentSoser);
        SpUtils.put(context, "PROFESSIONCATEGORY", childSoser);
        context.startActivity(new Intent(context, ShowImgActivity.class));
    }
}
