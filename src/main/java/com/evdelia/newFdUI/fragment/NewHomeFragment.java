/*
 * Builds a home screen with an image banner, a two-column video grid and a vertical notification
 * list, and fills them from network requests. initFindById attaches both RecyclerViews to their
 * adapters and then calls initView, which loads three local banner images and starts the video and
 * message requests. onResume restarts banner paging and sends an app upgrade check each time.
 * Every response arrives through doRequestSuccess or doRequestFall, which tell the requests apart
 * by bean.mControlCode and share one loading dialog. The two final lists are cleared and refilled
 * in place, and that same list object is passed to its adapter's setNewData.
 */
package com.evdelia.newFdUI.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.evdelia.MainActivity;
import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.UtilsTools;
import com.evdelia.control.GetAppUpgradeConfigControl;
import com.evdelia.fragment.BaseFragment;
import com.evdelia.modle.MessageBean;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.GetAppUpgradeConfigBean;
import com.evdelia.newFdUI.acitivity.MicroClassRoomActivity;
import com.evdelia.newFdUI.acitivity.NotificationActivity;
import com.evdelia.newFdUI.adapter.HomeVideoItemAdapter;
import com.evdelia.newFdUI.adapter.NotificationItemAdapter;
import com.evdelia.newFdUI.bean.PublicVideoBean;
import com.evdelia.newFdUI.bean.PublicVideoItmeBean;
import com.evdelia.newFdUI.control.MessageLIstControl;
import com.evdelia.newFdUI.control.PublicVideoControl;
import com.evdelia.newFdUI.utils.GridSpacingItemDecoration;
import com.evdelia.newFdUI.version.UpdateManager;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BaseFragment {
    private ConvenientBanner cbTest;
    private ArrayList<Integer> arrayList;
    /**
     * Starts true and is turned off only when the banner has at most one image; the value then
     * drives both looping and the dot indicator.
     */
    private boolean mCanLoop = true;
    private RecyclerView recyclerView;
    private View data_null;

    private RecyclerView rec_notification;

    private HomeVideoItemAdapter homewVideoAdapter;
    private PublicVideoControl notReadCountControl;
    /**
     * Each successful, non-empty video response clears and refills this list, so the grid shows
     * only the latest result and never appends to an older one.
     */
    private final List<PublicVideoItmeBean> homevideoList = new ArrayList<>();
    /**
     * Refilled the same way as the video list, but only when a message response is non-empty.
     */
    private final List<MessageBean.MessageitemBean> notificationList = new ArrayList<>();
    private LinearLayout ll_aqxx;
    private ImageView iv_sgin;
    private LinearLayout ll_dlys;
    private LinearLayout ll_zxiang;
    private LinearLayout ll_lianglei;
    private LinearLayout ll_jxjy;
    private TextView tv_home_more;
    private TextView tv_notification_more;
    private MessageLIstControl messageLIstControl;
    private NotificationItemAdapter notificationItemAdapter;
    private GetAppUpgradeConfigControl getAppUpgradeConfigControl;
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.aa_new_fragment_home, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this fragment instance, with its fields and lists, across configuration changes
        // instead of recreating it; it is set before super.onCreate runs.
        this.setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initFindById(View mRoot) {
        cbTest = mRoot.findViewById(R.id.cb_test);
        recyclerView = mRoot.findViewById(R.id.home_rv_video);
        rec_notification = mRoot.findViewById(R.id.rec_notification);
        tv_home_more = mRoot.findViewById(R.id.tv_home_more);
        ll_aqxx = mRoot.findViewById(R.id.ll_aqxx);
        iv_sgin = mRoot.findViewById(R.id.iv_sgin);
        ll_zxiang = mRoot.findViewById(R.id.ll_zxiang);
        ll_jxjy = mRoot.findViewById(R.id.ll_jxjy);
        ll_dlys = mRoot.findViewById(R.id.ll_dlys);
        data_null = mRoot.findViewById(R.id.ll_show_dataerror);
        ll_lianglei = mRoot.findViewById(R.id.ll_lianglei);
        tv_notification_more = mRoot.findViewById(R.id.tv_notification_more);
        // Two vertical columns; the first argument 2 passed to the spacing decoration matches this
        // span count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(false);
        // With nested scrolling disabled and no fixed size, the grid sizes itself to its content
        // rather than scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        homewVideoAdapter = new HomeVideoItemAdapter(getActivity());
        recyclerView.setAdapter(homewVideoAdapter);
        // Both adapters must exist before initView runs, because initView starts the requests
        // whose responses call setNewData on them.
        initNotificationList();
        initView();
    }

    private void initNotificationList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rec_notification.setLayoutManager(linearLayoutManager);
        rec_notification.setHasFixedSize(false);
        rec_notification.setNestedScrollingEnabled(false);
        notificationItemAdapter = new NotificationItemAdapter(getActivity());
        rec_notification.setAdapter(notificationItemAdapter);
    }

    private void initView() {

        arrayList = new ArrayList<>();
        arrayList.add(R.drawable.aa_banner_one);
        arrayList.add(R.drawable.aa_banner_two);
        arrayList.add(R.drawable.aa_banner_there);
        initBanner1();
        getNotReadCountData();
        getMessageList();

    }

    private void initBanner1() {
        // Worked case: initView adds three images, so the size is 3 and mCanLoop stays true; with
        // a single image, both looping and the indicator dots would be turned off.
        if (arrayList.size() <= 1) {
            mCanLoop = false;
        }
        // 本地图片例子
        cbTest.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public NetImageHolderView1 createHolder(View itemView) {
                        // Each banner page is inflated from aa_banner_item and bound by
                        // NetImageHolderView1 to one drawable id from arrayList.
                        return new NetImageHolderView1(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.aa_banner_item;
                    }
                }, arrayList)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(mCanLoop)
                .setCanLoop(mCanLoop);
    }


    private void getMessageList() {
        messageLIstControl = new MessageLIstControl(this, getActivity());
        messageLIstControl.doRequest();

    }

    private void getNotReadCountData() {
        // The dialog opened here is closed by the first response of any kind, since every success
        // and failure callback calls closeDialog.
        DialLogUtils.showDialog(getActivity(), "获取数据...");
        notReadCountControl = new PublicVideoControl(this, getActivity());
        notReadCountControl.type = "0";
        notReadCountControl.doRequest("4");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        // Every view registered here sends its clicks to widgetClick, which matches the clicked
        // view by reference equality.
        tv_home_more.setOnClickListener(this);
        ll_aqxx.setOnClickListener(this);
        ll_jxjy.setOnClickListener(this);
        iv_sgin.setOnClickListener(this);
        ll_zxiang.setOnClickListener(this);
        ll_dlys.setOnClickListener(this);
        ll_lianglei.setOnClickListener(this);
        tv_notification_more.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View view) {
        if (view == tv_home_more) {
            Bundle bundle = new Bundle();
            bundle.putInt("Type", 0);
            $startActivity(MicroClassRoomActivity.class, bundle);
        }
        if(view==tv_notification_more){
            $startActivity(NotificationActivity.class);
        }

        // getContext() is cast to MainActivity, so this branch throws ClassCastException unless
        // the fragment is hosted by that activity.
        if (view == iv_sgin) {
            ((MainActivity) getContext()).selectToTrain(1);
        }

    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        // Only a failed video request swaps in the error view; failed message or upgrade requests
        // just close the dialog and leave the screen as it was.
        if (bean.mControlCode == BaseBean.ControlCode.PublicVideoControl) {
            data_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        DialLogUtils.closeDialog();
        if (bean.mControlCode == BaseBean.ControlCode.PublicVideoControl) {
                PublicVideoBean videoBean= (PublicVideoBean) bean;
                // An empty video list is handled like a failure: the error view is shown and the
                // grid is hidden.
                if(videoBean.getReturnDate().size()>0){
                    data_null.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    homevideoList.clear();
                    homevideoList.addAll(videoBean.getReturnDate());
                    homewVideoAdapter.setNewData(homevideoList);

                }else{
                    data_null.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                }
        }
        if(bean.mControlCode == BaseBean.ControlCode.GetAppUpgradeConfigControl){
            GetAppUpgradeConfigBean appUpgradeConfigBean= (GetAppUpgradeConfigBean) bean;
            // Only the first entry of the returned list is read, for both the server version and
            // the download link.
            if(appUpgradeConfigBean.getReturnDate()!=null&&!appUpgradeConfigBean.getReturnDate().equals("")
                    &&appUpgradeConfigBean.getReturnDate().size()>0){
                String serviceVersion=appUpgradeConfigBean.getReturnDate().get(0).getVersionNumber();
                final String App_url = appUpgradeConfigBean.getReturnDate().get(0).getDownloadLink();
                String localVersion = UtilsTools.getVersionName(getContext());
                // The server version, the installed version name and the link go to UpdateManager;
                // when it calls onNeedToUpdate, the host activity is finished.
                UpdateManager.getInstance(). checkAppUpdate(getContext(),serviceVersion,
                        localVersion, App_url, new UpdateManager.OnCheckFinished() {
                            @Override
                            public void onNeedToUpdate() {
                                getActivity().finish();
                            }
                        });
            }

        }
        if (bean.mControlCode == BaseBean.ControlCode.MessageControl) {
            MessageBean warmTipsBean = (MessageBean) bean;

            // An empty message list is ignored, so whatever the notification list showed before
            // stays on screen.
            if (warmTipsBean.getReturnDate().size() > 0) {
                notificationList.clear();
                notificationList.addAll(warmTipsBean.getReturnDate());
                notificationItemAdapter.setNewData(notificationList);
            }
        }

    }

    /**
     * Banner page holder whose data is a drawable resource id; FIT_XY stretches each image to fill
     * the view without keeping its aspect ratio.
     */
    public class NetImageHolderView1 extends Holder<Integer> {
        private ImageView mImageView;

        public NetImageHolderView1(View itemView) {
            super(itemView);

        }

        @Override
        protected void initView(View itemView) {
            mImageView = itemView.findViewById(R.id.iv_banner1);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            mImageView.setImageResource(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paging restarts on each resume with a 2000 ms interval and stops in onPause, so the
        // banner auto-scrolls only while the fragment is resumed.
        cbTest.startTurning(2000L);
        updateHttp();
    }
    private void updateHttp() {
        // A new control is created on each call, so every resume sends a fresh upgrade request.
        getAppUpgradeConfigControl = new GetAppUpgradeConfigControl(this, getContext());
        getAppUpgradeConfigControl.doRequest();
    }
    @Override
    public void onPause() {
        super.onPause();
        cbTest.stopTurning();
    }


}
