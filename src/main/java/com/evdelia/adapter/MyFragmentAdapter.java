/*
 * Pages a ViewPager over prebuilt MyRing views, pairing each view by position with a MyRingBean
 * that supplies its title and two values. instantiateItem configures the view and adds it to the
 * container, and destroyItem removes it. getItemPosition returns POSITION_NONE, so after setList
 * every page is destroyed and rebuilt. Page count comes from the view list, so the bean list must
 * have at least as many entries.
 */
package com.evdelia.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.MyRingBean;
import com.evdelia.weidget.MyRing;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentAdapter extends PagerAdapter {


    /**
     * Every element must be a MyRing, since instantiateItem casts it.
     */
    private List<View> list = new ArrayList<>();
    private List <MyRingBean > myRingBeen=new ArrayList<>();

public MyFragmentAdapter(List<View> list,List<MyRingBean> myRingBeen) {
        this.list = list;
        this.myRingBeen=myRingBeen;
        }

/**
 * Replaces both lists together and notifies; because getItemPosition returns POSITION_NONE,
 * existing pages are all rebuilt from the new data.
 */
public void setList(List<View> list,List<MyRingBean> myRingBeen) {
        this.list = list;
        this.myRingBeen=myRingBeen;
        notifyDataSetChanged();
        }

@Override
public int getCount() {
        return list.size() == 0 ? 0 : list.size();
        }

@Override
public Object instantiateItem(ViewGroup container, int position) {
        MyRing  light=  ((MyRing)list.get(position));
        for (int i = 0; i < myRingBeen.size(); i++) {
        LogUtils.e("===========fanhuishuju" ,myRingBeen.get(i).getFinish()+"====="+list.size());
        }


        // Order is unfinished then finished: nofinish 3 and finish 7 give {3, 7}.
        double List[]=new double[]{myRingBeen.get(position).getNofinish(),myRingBeen.get(position).getFinish()};

        light.setTopTitle(myRingBeen.get(position).getTopTitle());
        light.setList(List);
        // The same view is added and returned, so isViewFromObject's identity check matches it and
        // destroyItem can remove it.
        container.addView(list.get(position));
        return list.get(position);
        }

@Override
public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        }
//这个必须得重写，不然会出现更新不及时的问题

@Override
public int getItemPosition(Object object) {
        return POSITION_NONE;
        }

@Override
public boolean isViewFromObject(View view, Object object) {
        return view == object;
        }
        }
