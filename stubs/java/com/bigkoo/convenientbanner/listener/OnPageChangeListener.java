// Stand-in for ConvenientBanner's OnPageChangeListener (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** position is the index in the page list, also when looping. */
    void onPageSelected(int position);
}
