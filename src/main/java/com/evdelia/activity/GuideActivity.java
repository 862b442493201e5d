/*
 * Shows three local guide images once, on first launch, then hands off to WeleComeActivity2.
 * onCreate must run initView, InitData and initGuidePage in that order, because initGuidePage
 * needs the context, banner, button and image list set by the first two. intentMain stores "1"
 * under "isFirstGuide", which makes later launches skip the pages.
 */
package com.evdelia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.evdelia.R;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;

import java.util.ArrayList;

public class GuideActivity extends Activity{
    ConvenientBanner cbTest;
    private ArrayList<Integer> arrayList;

    private Context context;
    private TextView tv_goToMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidance);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        initView();
        InitData();
        initGuidePage();
    }

    private void initView(){
        context = this;
        cbTest = (ConvenientBanner) findViewById(R.id.cb_test);
        tv_goToMain = (TextView) findViewById(R.id.tv_goToMain);
    }
/**
 * 初始化引导页图片数据
 */
    private void InitData() {
        arrayList = new ArrayList<>();
        arrayList.add(R.mipmap.app_guide1);
        arrayList.add(R.mipmap.app_guide2);
        arrayList.add(R.mipmap.app_guide3);
    }

    private void initGuidePage() {
        /*只显示一次引导页的判断*/
        String isFirst = (String) SpUtils.get(context,"isFirstGuide","0");
        // A stored "1" means the guide was already seen, so the banner is never built and the
        // screen forwards at once.
        if(isFirst != null && isFirst.equals("1")){
            intentMain();
            return;
        }
        cbTest.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_guide_page;
            }
        }, arrayList)
                //设置指示器图标及位置
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setCanLoop(false)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Position 2 is the third and last image, so the indicator dots are hidden
                        // there; this depends on InitData adding exactly three pages.
                        if(position == 2){
                            cbTest.setPointViewVisible(false);
                        }else{
                            cbTest.setPointViewVisible(true);
                        }
                    }
                });
        // Both ways out go through intentMain, so tapping the button also records that the guide
        // was seen.
        tv_goToMain.setOnClickListener(v -> intentMain());
    }

    private void intentMain() {
        // The flag is written before the next screen starts, and finish removes this activity so
        // that Back does not return to the guide.
        SpUtils.put(context,"isFirstGuide","1");
        startActivity(new Intent(context, WeleComeActivity2.class));
        finish();
    }

    /**
     * 本地图片引导页
     */
    public class LocalImageHolderView extends Holder<Integer> {
        private ImageView mImageView;
        public LocalImageHolderView(View itemView) {
            super(itemView);
        }
        @Override
        protected void initView(View itemView) {
            mImageView = (ImageView) itemView.findViewById(R.id.iv_guide_page);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        @Override
        public void updateUI(Integer data) {
            // data is a drawable resource id taken from arrayList.
            mImageView.setImageResource(data);
        }
    }
}
