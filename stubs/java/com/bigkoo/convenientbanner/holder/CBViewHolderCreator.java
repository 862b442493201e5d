// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Gives the page layout to inflate and wraps each inflated page in a Holder.
 */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
