/*
 * Hands out the main tab fragments by page id, creating one on the first request and returning the
 * cached instance afterwards.
 */
package com.evdelia.Utils;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.evdelia.newFdUI.fragment.ExamHomeFragment;
import com.evdelia.newFdUI.fragment.MeHomeFragment;
import com.evdelia.newFdUI.fragment.NewHomeFragment;
import com.evdelia.newFdUI.fragment.NewTrainHomeFragment;

import java.util.HashMap;

public class FragmentFactory {

    /**
     * Process-wide cache: each page id gets one fragment instance, which later calls reuse until it loses its activity.
     */
    private static HashMap<Integer, Fragment> savedFragment = new HashMap<Integer, Fragment>();

    public static Fragment getFragment(int pageId) {
        Log.d("------------->", "---------NewHomeFragment----------");
        Fragment fragment = savedFragment.get(pageId);
        // A cached fragment whose getActivity() is null is not attached to an activity, so it is
        // replaced by a new instance and the cache entry is overwritten.
        if (fragment == null || fragment.getActivity() == null) {
            switch (pageId) {
                case 1:
                    fragment = new NewHomeFragment();

                    break;
                case 2:
                    fragment = new NewTrainHomeFragment();
                    break;
                case 3:
                    fragment = new ExamHomeFragment();
                    break;
                case 4:
                    fragment = new MeHomeFragment();
                    break;
                // An id outside 1 to 4 leaves fragment null. That null is stored and returned, and
                // each later call for the same id takes this branch again.
                default:
                    break;
            }
            savedFragment.put(pageId, fragment);
        }
        return fragment;
    }
}
