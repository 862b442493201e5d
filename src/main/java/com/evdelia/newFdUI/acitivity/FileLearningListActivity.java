/*
 * Lists the file courseware of one study plan in a single-column grid and opens the tapped file in
 * FileLearningOpenActivity. The plan id, title and comtype come from the intent in initData.
 * onResume requests the list through GetFileCoursewareControl, passing the plan id and the user id
 * saved under "StuId" in preferences. The success callback replaces homevideoList with the
 * returned list and gives it to the adapter, and the click handler reads that same list by
 * position. Failure shows the empty view.
 */
package com.evdelia.newFdUI.acitivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.adapter.LearningFileItemAdapter;
import com.evdelia.newFdUI.bean.FileCoursewareBean;
import com.evdelia.newFdUI.control.GetFileCoursewareControl;
import com.evdelia.newFdUI.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FileLearningListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private View data_null;
    /**
     * Kept as a field but recreated for every request in getFileCourseware.
     */
    GetFileCoursewareControl getFileCoursewareControl;
    private LearningFileItemAdapter fileAdapter;
    private String studyPlanId = "";
    private String Title = "";
    private String comtype = "";
    /**
     * Replaced by the server's list on each successful load; item clicks index into it by
     * position.
     */
    private List<FileCoursewareBean.ReturnDateBean> homevideoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {

        return R.layout.activity_file_learning_list;
    }

    @Override
    protected void initView() {
        setBack_iv();
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }
        recyclerView = $findViewById(R.id.base_lv);
        data_null = findViewById(R.id.ll_show_dataerror);
        // A GridLayoutManager with one span lays items out as a vertical list; the decoration
        // below is built with the same span count of 1.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 10, false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        fileAdapter = new LearningFileItemAdapter(this);
        recyclerView.setAdapter(fileAdapter);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded after returning from an opened file, not
        // only on first start.
        getFileCourseware();
    }
    @Override
    protected void setListener() {
        // position indexes homevideoList directly; studyPlanId and TITLE are passed on from this
        // screen's intent, while courseid and VideoURL come from the tapped item.
        fileAdapter.setOnItemClickListener((view, action, position) -> {
            // 文件的学习
            Bundle bundle=new Bundle();
            bundle.putString("studyPlanId",studyPlanId);
            bundle.putString("TITLE",Title);
            bundle.putString("courseid",homevideoList.get(position).getCourseId());
            bundle.putString("VideoURL",homevideoList.get(position).getVideoURL());
            $startActivity(FileLearningOpenActivity.class,bundle);

        });
    }

    /**
     * Missing extras set these fields to null in place of their empty-string defaults, and a null
     * studyPlanId is then sent with the request.
     */
    @Override
    protected void initData() {
        Title = getIntent().getStringExtra("TITLE");
        comtype = getIntent().getStringExtra("comtype");
        studyPlanId = getIntent().getStringExtra("STUDYPLANID");
        setCent_tv(Title);
    }

    private void getFileCourseware() {
        // The empty view is hidden before loading so only the outcome of this request decides
        // whether it shows.
        data_null.setVisibility(View.GONE);
        DialLogUtils.showDialog(this, "加载中...");
        getFileCoursewareControl = new GetFileCoursewareControl(this, this);
        getFileCoursewareControl.studyPlanId=studyPlanId;
        // The user id is read from preferences with an empty-string default when none is stored.
        getFileCoursewareControl.userId=(String) SpUtils.get(this,"StuId","");
        getFileCoursewareControl.doRequest();
    }
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {

        // Only responses tagged GetFileCoursewareControl are handled; others are ignored.
        if (bean.mControlCode==BaseBean.ControlCode.GetFileCoursewareControl){

            FileCoursewareBean  fileCoursewareBean=(FileCoursewareBean) bean;
            homevideoList.clear();
            homevideoList=fileCoursewareBean.getReturnDate();
            // On an empty result the adapter is given the empty list as well, and the empty view
            // is shown.
            fileAdapter.setNewData(homevideoList);
            if (homevideoList.size() == 0) {
                data_null.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {

        // A failed courseware request shows the empty view and leaves the existing list as it is.
        if (bean.mControlCode==BaseBean.ControlCode.GetFileCoursewareControl){
            data_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
