/*
 * Shows a list of notices fetched from the server and opens each one on tap. On every resume,
 * HttpPost sends the company and student ids stored in SpUtils through TongZhiControl.
 * doRequestSuccess then swaps the returned list into tongzhilist, which TongZhiAdapter reads on
 * every call. A tap on an item with no Url shows its text and attachment image in a modal dialog;
 * an item with a Url opens ZiXunYouXi with its fields. In both cases doPost then reports the tap
 * through GenXinTongZhiControl, and a GoogleApiClient is connected for app indexing between
 * onStart and onStop.
 */
package com.evdelia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.control.GenXinTongZhiControl;
import com.evdelia.control.TongZhiControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.TongZhiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class TongZhiActivity extends BaseActivity {

    private ListView history_lv;
    private TextView back_tv;
    private TongZhiAdapter adapter;
    private TongZhiControl control;
    /**
     * Backing list for the adapter; each successful load replaces it rather than copying into it,
     * so the adapter must always read this field instead of keeping its own reference.
     */
    private List<TongZhiBean.ReturnDateBean> tongzhilist = new ArrayList<>();
    GenXinTongZhiControl control2;


    /**
     * Shows the loading dialog first; both doRequestFall and doRequestSuccess close it, so each
     * request ends by closing it. A new control is built per call, and empty strings are sent when
     * no ids are stored.
     */
    private void HttpPost() {
        DialLogUtils.showDialog(this, "加载中...");
        control = new TongZhiControl(this, this);
        control.CompanyId = (String) SpUtils.get(this, "Company", "");
        control.StuId = (String) SpUtils.get(this, "StuId", "");
        control.doRequest();
    }

    /**
     * Its response only reaches the closeDialog calls, because doRequestSuccess acts only on the
     * TongZhiControl code.
     */
    private void doPost(String newsId, String clickNum) {
        control2 = new GenXinTongZhiControl(this, this);
        control2.NewsId = newsId;
        control2.ClickNum = clickNum;
        control2.doRequest();

    }

    @Override
    protected void initView() {
        setBack_iv();
        setCent_tv("通知", null);
        setRight_tv(View.INVISIBLE, "");
        history_lv = $findViewById(R.id.history_lv);
        adapter = new TongZhiAdapter();
        history_lv.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The bundle is built before the branch but is used only when the item has a Url.
                bundle.putString("content", tongzhilist.get(position).NoticeContent);
                bundle.putString("NewsId", tongzhilist.get(position).Id);
                bundle.putString("Title", tongzhilist.get(position).Title);
                bundle.putString("Url", tongzhilist.get(position).Url);
                // A null or empty Url means the notice is shown in place; for example, Url "" with
                // Attachment null gives a dialog with text only.
                if (tongzhilist.get(position).Url == null || tongzhilist.get(position).Url.equals("")) {
                    Dialog(tongzhilist.get(position).NoticeContent, tongzhilist.get(position).Attachment);
                } else {
                    // Any exception from starting the detail screen is swallowed, so the click is
                    // still posted below.
                    try {
                        $startActivity(ZiXunYouXi.class, bundle);
                    }catch (Exception e){

                    }
                }
                // Runs after either branch and passes the ClickNum the list currently shows.
                doPost(tongzhilist.get(position).Id, tongzhilist.get(position).ClickNum);

            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestFall(String url, BaseBean bean) {
        DialLogUtils.closeDialog();
    }

    @Override
    public void doRequestSuccess(String url, BaseBean bean) {
        DialLogUtils.closeDialog();
        // Only the list request is handled here; results from other controls just close the
        // dialog.
        if (bean.mControlCode == BaseBean.ControlCode.TongZhiControl) {
            TongZhiBean b = (TongZhiBean) bean;
            tongzhilist.clear();
            // The adapter reads tongzhilist in getCount and getView, so after the reassignment
            // notifyDataSetChanged is enough to show the new rows.
            tongzhilist = b.returnDate;
            adapter.notifyDataSetChanged();
            LogUtils.e("===tognzhi", b.returnMsg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tongzhi_xml;
    }

    @Override
    protected void initData() {

    }

    class TongZhiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tongzhilist.size();
        }

        @Override
        public Object getItem(int position) {
            return tongzhilist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then recycled, and the HoldView tag caches the three text
            // views so findViewById runs only for new rows.
            HoldView holdView = null;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(TongZhiActivity.this).inflate(R.layout.tongzhiadapter, null);
                holdView.title = (TextView) convertView.findViewById(R.id.tv_title);
                holdView.time = (TextView) convertView.findViewById(R.id.tv_time);
                holdView.cishu = (TextView) convertView.findViewById(R.id.tv_cishu);
                convertView.setTag(holdView);
            }
            holdView = (HoldView) convertView.getTag();
            holdView.title.setText(tongzhilist.get(position).Title);
            holdView.time.setText("时间：" + tongzhilist.get(position).CreateDate);
            holdView.cishu.setText("阅读次数：" + tongzhilist.get(position).ClickNum);
            return convertView;

        }

        class HoldView {
            TextView back_tv;
            TextView time;
            TextView title;
            TextView cishu;
        }
    }

    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so that onStart can connect it and onStop can disconnect it, around the start
        // and end indexing calls.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Builds a new view action on each call; onStart and onStop both use it, so the start and end
     * calls describe the same page.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("TongZhi Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("TongZhiActivity===", "====onResume");
        // Reloading on every resume refreshes the list, read counts included, when the user comes
        // back from ZiXunYouXi.
        HttpPost();
    }


    /**
     * The attachment url decides the image: null hides it, and any other value, including an empty
     * one, goes to the image loader.
     */
    private void Dialog(String content, String url) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tongzhi_pop, null);
        ImageView iv = (ImageView) view.findViewById(R.id.content_iv);
        if (url == null) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            GildeUtils.loadImageView(this, url, iv);
        }


        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog can't be cancelled, so the close icon is the only way out, and closing it
        // also reloads the list.
        dialog.setCancelable(false);
        dialog.show();
        // Content is set after show() so that it replaces the layout the AlertDialog installs when
        // it is first shown.
        dialog.getWindow().setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.content_tv);
        // Content is rendered as HTML, so tags in NoticeContent become formatting.
        tv.setText(Html.fromHtml(content));
        ImageView colse = (ImageView) view.findViewById(R.id.colse);
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Reloads after closing so that the read count posted by doPost shows up.
                HttpPost();

            }
        });


    }
}
