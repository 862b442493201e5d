/*
 * Tests the app's start: the first-run guide, the welcome screen, MainActivity's four tabs,
 * closing MainActivity on a broadcast, and closing a screen when there is no network. Each test
 * launches a screen under Robolectric and follows the screens it starts with next.
 */
package com.evdelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evdelia.Utils.FragmentFactory;
import com.evdelia.Utils.SpUtils;
import com.evdelia.activity.GuideActivity;
import com.evdelia.activity.WeleComeActivity2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher's guide, the welcome screen and the four tabs of MainActivity. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsGuideThenMainWithItsFourTabs() {
        GuideActivity guide = launch(GuideActivity.class);
        click(guide, R.id.tv_goToMain);
        // Leaving the guide stores isFirstGuide as "1"; "0" is the default when it is missing.
        assertEquals("1", SpUtils.get(guide, "isFirstGuide", "0"));
        Activity welcome = next(guide);
        assertTrue(welcome instanceof WeleComeActivity2);
        MainActivity main = (MainActivity) next(welcome);

        int[] tabs = {R.id.tab_home, R.id.tab_train, R.id.tab_exam, R.id.tab_me};
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Tabs are clicked from last to first, so each click targets a page other than the one the
        // previous click showed.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            // FragmentFactory numbers fragments from 1, so tab i shows fragment i + 1.
            Fragment shown = FragmentFactory.getFragment(i + 1);
            assertSame(main, shown.getActivity());
            // The fragment must be resumed, marked visible to the user and laid out on screen, not
            // only attached.
            assertTrue(shown.isResumed() && shown.getUserVisibleHint() && shown.getView().isShown());
        }
    }

    @Test
    public void aForcedNewLoginClosesMain() {
        MainActivity main = launch(MainActivity.class);
        // This broadcast action forces a new login.
        main.sendBroadcast(new Intent("cn.abel.action.broadcast"));
        // The receiver runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutNetworkAScreenClosesAndSaysSo() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how the app sees being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(launch(WeleComeActivity2.class).isFinishing());
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterRunsSkipTheGuide() {
        GuideActivity guide = launch(GuideActivity.class);
        // Setting the flag to "1" by hand makes the next launch of the guide go straight to the
        // welcome screen.
        SpUtils.put(guide, "isFirstGuide", "1");
        assertTrue(next(launch(GuideActivity.class)) instanceof WeleComeActivity2);
    }
}
