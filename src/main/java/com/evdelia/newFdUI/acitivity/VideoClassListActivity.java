/*
 * Lists the courseware folders of a study plan and opens VideoLearningListActivity for the tapped
 * one. initData reads the month, title, class type, plan id and folder id from the intent.
 * onResume reloads the list through GetNewKeJianControl, so it refreshes on return from the next
 * screen. For most class types, two tabs switch between not studied (page 1, isFinish "false") and
 * studied (page 2, isFinish "true"). Class type "9" hides the tabs and uses doRequest2 with the
 * folder id and no finish filter. Results replace the adapter data, and failures show the
 * empty-data view.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.adapter.VideoClassItemAdapter;
import com.evdelia.newFdUI.bean.NewKeJianBean;
import com.evdelia.newFdUI.control.GetNewKeJianControl;
import com.evdelia.newFdUI.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoClassListActivity extends BaseActivity {
  /**
   * Replaced by the list each successful request returns. Item clicks read their filename and id
   * from it by position.
   */
  private List<NewKeJianBean.ReturnDateBean> homevideoList = new ArrayList<>();
  private String KeJianJiHua = "";
  private String Title = "";
  private LinearLayout ll_study;
  private RecyclerView recyclerView;
  private TextView tv_have_study, tv_no_study;//已学习   未学习
  private VideoClassItemAdapter VideoAdapter;
  private View data_null;
  private String ClassType = "";
  private String planeID = "";
  private String id = "";

  /**
   * 1 means the not-studied tab, 2 the studied tab. It is kept by setTextBgSelect and read by
   * onResume and by item clicks.
   */
  private int page = 1;
  GetNewKeJianControl getDangYuKeJianControl;


  @Override
  protected int getLayoutId() {
    return R.layout.aa_activity_video_learning_list;
  }

  @Override
  protected void initView() {
    setBack_iv();
    //设置顶部状态栏
    StatusBarUtil.setRootViewFitsSystemWindows(this, true);
    StatusBarUtil.setTranslucentStatus(this);
    StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
    if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
      //如果不支持状态栏深色主题，则再设置一次状态栏颜色
      StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
    }

    recyclerView = (RecyclerView) $findViewById(R.id.base_lv);
    ll_study = (LinearLayout) findViewById(R.id.ll_study);

    data_null = findViewById(R.id.ll_show_dataerror);
    tv_have_study = (TextView) findViewById(R.id.tv_have_study);
    tv_no_study = (TextView) findViewById(R.id.tv_no_study);

    // Highlights the not-studied tab to match the starting page of 1.
    tv_no_study.setTextColor(Color.parseColor("#9abbf9"));
    setTextBgSelect(page);

    //创建一个GridLayoutManager。指定每行的条目数为1
    GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 1);
    //设置LayoutManager的方向

    girdLayoutManager.setOrientation(OrientationHelper.VERTICAL);

    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 20, false));

    recyclerView.setLayoutManager(girdLayoutManager);
    recyclerView.setHasFixedSize(false);
    recyclerView.setNestedScrollingEnabled(false);

    VideoAdapter = new VideoClassItemAdapter(this);

    recyclerView.setAdapter(VideoAdapter);

    tv_have_study.setOnClickListener(this);
    tv_no_study.setOnClickListener(this);


  }


  /**
   * Marks exactly one tab selected for page 1 or 2. Any other value deselects both.
   */
  private void setTextBgSelect(int page) {
    this.page = page;
    tv_no_study.setSelected(page == 1);
    tv_have_study.setSelected(page == 2);


  }


  /**
   * 获取本月份课件
   */
  private void getBenYueKejina(String page) {

    data_null.setVisibility(View.GONE);
    DialLogUtils.showDialog(VideoClassListActivity.this, "加载中...");

    getDangYuKeJianControl = new GetNewKeJianControl(VideoClassListActivity.this, VideoClassListActivity.this);
    getDangYuKeJianControl.StudyMonth = KeJianJiHua;
    getDangYuKeJianControl.studyPlanId = planeID;
    getDangYuKeJianControl.userId = (String) SpUtils.get(VideoClassListActivity.this, "StuId", "");
    getDangYuKeJianControl.isFinish = page;
    getDangYuKeJianControl.doRequest();


  }

  /**
   * Ignores its argument. It clears the finish filter, sends the folder id and uses doRequest2
   * instead of doRequest.
   */
  private void getBenYueKejina2(String page) {
    data_null.setVisibility(View.GONE);
    DialLogUtils.showDialog(VideoClassListActivity.this, "加载中...");
    getDangYuKeJianControl = new GetNewKeJianControl(VideoClassListActivity.this, VideoClassListActivity.this);
    getDangYuKeJianControl.StudyMonth = KeJianJiHua;
    getDangYuKeJianControl.studyPlanId = planeID;
    getDangYuKeJianControl.userId = (String) SpUtils.get(VideoClassListActivity.this, "StuId", "");
    getDangYuKeJianControl.isFinish = "";
    getDangYuKeJianControl.folderId = id + "";
    getDangYuKeJianControl.doRequest2();


  }

  @Override
  protected void setListener() {
    //设置每一项点击事件
    VideoAdapter.setOnItemClickListener((view, name, position) -> {
      // Saves the class type under "ProfessionId" and passes the current tab as "tag", together
      // with the tapped folder's filename and id.
      SpUtils.put(VideoClassListActivity.this, "ProfessionId", ClassType);
      Intent intent = new Intent(VideoClassListActivity.this, VideoLearningListActivity.class);
      intent.putExtra("tag", page);//1：未学习   2：已学习
      intent.putExtra("TITLE", homevideoList.get(position).getFilename());
      intent.putExtra("KEJIANJIHUA", KeJianJiHua);//月份
      intent.putExtra("id", homevideoList.get(position).getId());
      intent.putExtra("STUDYPLANID", planeID);
      intent.putExtra("CLASSTYPE", ClassType);
      startActivity(intent);

    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Class type "9" always uses the folder request. Otherwise the current tab chooses the filter,
    // so coming back keeps the tab the user left.
    if (ClassType.equals("9")) {
      getBenYueKejina2("true");
    } else {

      if (page == 1) {
        getBenYueKejina("false");
      } else {
        getBenYueKejina("true");
      }
    }


  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      KeJianJiHua = intent.getStringExtra("KEJIANJIHUA");//月份
      Title = intent.getStringExtra("TITLE");
      ClassType = intent.getStringExtra("CLASSTYPE");//课件的CLASSTYPE
      planeID = intent.getStringExtra("planeID");//计划id
      id = intent.getStringExtra("ID");//文件夹id
      setCent_tv(Title);
      // Class type "9" hides the row of study tabs, matching its unfiltered folder request in
      // onResume.
      if (ClassType.equals("9")) ll_study.setVisibility(View.GONE);
      else ll_study.setVisibility(View.VISIBLE);

    }
  }

  @Override
  public void widgetClick(View v) {
    // Tab clicks recolor both tabs, store the page and reload at once. They do not go through
    // onResume.
    if (v == tv_have_study) {
      tv_have_study.setTextColor(Color.parseColor("#9abbf9"));
      tv_no_study.setTextColor(Color.parseColor("#999999"));
      setTextBgSelect(2);
      getBenYueKejina("true");

    }
    if (v == tv_no_study) {
      tv_no_study.setTextColor(Color.parseColor("#9abbf9"));
      tv_have_study.setTextColor(Color.parseColor("#999999"));
      setTextBgSelect(1);
      getBenYueKejina("false");


    }
  }

  @Override
  public void doRequestFall(String requestTag, BaseBean mBaseBean) {
    if (mBaseBean.mControlCode == BaseBean.ControlCode.GetNewKeJianControl) {

      // Code 2 is treated as an expired login. The app sends the broadcast, opens the login screen
      // and closes this one.
      if (mBaseBean.returnCode == 2) {
        $toast2(mBaseBean.returnMsg);
        //登录失效跳转到登录界面重新登录
        Intent intentStatic = new Intent();
        intentStatic.setAction("cn.abel.action.broadcast");
        intentStatic.putExtra("author", "这是广播发送的消息");
        sendBroadcast(intentStatic);

        $startActivity(LoginActivity2.class);
        finish();
      }
      // Any failure of this request, code 2 included, shows the empty-data view.
      data_null.setVisibility(View.VISIBLE);
    }
    if (mBaseBean.mControlCode == BaseBean.ControlCode.GetNewKeJianControl) {
      data_null.setVisibility(View.VISIBLE);
    }


  }

  @Override
  public void doRequestSuccess(String requestTag, BaseBean mBaseBean) {

    if (mBaseBean.mControlCode == BaseBean.ControlCode.GetNewKeJianControl) {
      NewKeJianBean bean = (NewKeJianBean) mBaseBean;
      // setNewData runs for every result. An empty result also shows the empty
      // view.
      homevideoList.clear();
      // The adapter is given the returned list itself, so homevideoList and the adapter share it
      // until the next result.
      homevideoList = bean.getReturnDate();
      VideoAdapter.setNewData(homevideoList);
      if (homevideoList.size() == 0) {
        data_null.setVisibility(View.VISIBLE);
      }

    }

  }


}
