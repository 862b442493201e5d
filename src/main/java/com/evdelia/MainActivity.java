/*
 * Hosts a four-page pager whose fragments come from FragmentFactory and keeps the radio tabs and
 * the pager in step in both directions. A tab click moves the pager, and a swipe checks the
 * matching tab. The screen listens for a local broadcast that closes it; the receiver is
 * registered in initView and unregistered in onDestroy. On return from the install-permission
 * setting, it tells the user the update can now proceed.
 */
package com.evdelia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdelia.Utils.FragmentFactory;
import com.evdelia.activity.BaseActivity;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.version.UpdateManager;

/**
 * The learner's main screen: the four tabs of FragmentFactory (首页, 培训, 考核, 我的).
 * The pager's adapter calls setUserVisibleHint(true) on the shown tab, where the tabs load their data.
 */
public class MainActivity extends BaseActivity {
    private ViewPager main_pager;
    private RadioGroup main_tabs;

    /** A forced new login ("cn.abel.action.broadcast") closes this screen. */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        main_pager = $findViewById(R.id.main_pager);
        main_tabs = $findViewById(R.id.main_tabs);
        // With four pages, a limit of three keeps every page within reach of the current one, so
        // fragments are not destroyed when the user switches tabs.
        main_pager.setOffscreenPageLimit(3);
        main_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentFactory's keys start at 1, so page 0 asks for fragment 1 and page 3 for
                // fragment 4.
                return FragmentFactory.getFragment(position + 1);
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
        IntentFilter filter = new IntentFilter("cn.abel.action.broadcast");
        // From API 33, a receiver registered at runtime must say whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(logoutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, filter);
        }
    }

    @Override
    protected void setListener() {
        // The page index is the checked button's position among the group's children, so the
        // buttons must sit in page order and be the group's only children.
        main_tabs.setOnCheckedChangeListener((group, checkedId) ->
                main_pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false));
        // Checking the button here fires the tab listener above, which asks for the page already
        // shown; the cast needs every child at a page position to be a RadioButton.
        main_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) main_tabs.getChildAt(position)).setChecked(true);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /** Shows the tab at the given 0-based index (1 is 培训). */
    public void selectToTrain(int index) {
        // ViewPager clamps the index into 0..3, so an out-of-range index shows the first or last
        // tab.
        main_pager.setCurrentItem(index, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10088: back from the "install unknown apps" setting that the update dialog opened
        if (requestCode == 10088 && UpdateManager.getPermissionInstall(this)) {
            $toast("安装未知应用权限已开启,请点击更新");
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void doRequestSuccess(String mControlCode, BaseBean mBaseBean) {
    }

    @Override
    public void doRequestFall(String mControlCode, BaseBean mBaseBean) {
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in initView and runs before super.onDestroy while the
        // receiver is still registered.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }
}
