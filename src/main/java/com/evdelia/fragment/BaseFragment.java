/*
 * Template for the app's fragments. onCreateView calls initView, initFindById and setListener in
 * that order, and onActivityCreated later calls initData and setAction, so subclasses bind their
 * views before loading data. Every click registered with this class as listener passes a
 * one-second throttle before reaching widgetClick. The title-bar helpers look up views by id in
 * the inflated view, and the $ helpers wrap activity starts.
 */
package com.evdelia.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evdelia.R;
import com.evdelia.Utils.BaseInfo;

public abstract class BaseFragment extends Fragment implements BaseInfo, View.OnClickListener {
    /**
     * Root returned by initView; it is assigned before initFindById runs, so the title-bar helpers
     * below can search it.
     */
    View view;
    public ImageView left_iv;//对应布局文件
    /**
     * center is assigned only by setTitle or by setTextView with a drawable, so
     * setTextView(String) needs one of those to have run first.
     */
    public TextView center, right_iv;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = initView(inflater);
        initFindById(view);
        setListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setAction();
    }


    public void setTitle(String title) {
        center = view.findViewById(R.id.center_tv);
        center.setText(title);
    }

    /**
     * Rebinds the back view on each call and installs a listener that finishes the host activity.
     */
    public void setLeft_iv(int visibility) {
        left_iv = view.findViewById(R.id.back);
        left_iv.setVisibility(visibility);
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * Changes the visibility of the same back view as setLeft_iv but adds no listener.
     */
    public void setright_iv(int visibility) {
        left_iv = view.findViewById(R.id.back);
        left_iv.setVisibility(visibility);
    }

    public void setTextView(String content) {
        center.setText(content);
    }

    public void setTextView(String content, Drawable drawable) {
        setTitle(content);
        if (drawable != null) {
            // Compound drawables need bounds before they are drawn; the drawable's minimum size is
            // used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            center.setCompoundDrawables(null, null, drawable, null);//画在右边
        }
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (fastClick()) {
            widgetClick(v);
        }

    }

    /**
     * 自定义点击方式，防止1秒内双击时间无效。
     */
    private long lastClick = 0;

    /**
     * Drops a click that comes within 1000 ms of the last accepted one. Only accepted clicks move
     * lastClick, so taps at 0, 800 and 1001 ms let through the first and the last.
     */
    private boolean fastClick() {
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }


    protected void $startActivity(Class<?> clazz) {
        $startActivity(clazz, null);
    }

    protected void $startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void $startActivityForResult(Class<?> clazz, int requestCode) {
        $startActivityForResult(clazz, null, requestCode);
    }

    protected void $startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Searches the host activity's view tree, not this fragment's root.
     */
    public <T extends View> T $findViewById(int viewId) {
        return getActivity().findViewById(viewId);
    }

    public abstract void initData();

    public abstract void initFindById(View view);

    public abstract View initView(LayoutInflater inflater);

    public void setAction() {

    }

    protected abstract void setListener();

    public abstract void widgetClick(View view);

}
