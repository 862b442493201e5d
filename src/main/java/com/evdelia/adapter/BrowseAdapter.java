/*
 * Binds image URLs to zoomable PhotoView rows for a browsing list, each row's image sized to
 * nearly the full screen height.
 */
package com.evdelia.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evdelia.R;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.weidget.photoview.PhotoView;

import java.util.List;

public class BrowseAdapter extends SuperBaseAdapter {


    private Context mcontext;
    private WindowManager manager;

    public BrowseAdapter(Context context, List listList) {
        super(context, listList);
        mcontext = context;
        manager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);

    }


    @Override
    public void setItemData(Object object, Object holdView, int pos) {

        HolderView holderView = (HolderView) holdView;

        // Each list item must be a String URL; any other type fails this cast.
        String url = (String) object;
        LinearLayout.LayoutParams mly = (LinearLayout.LayoutParams) holderView.img.getLayoutParams();
        // Height is the display height in pixels minus 180, recomputed on every bind; a 1920-pixel
        // display gives 1740.
        mly.height = manager.getDefaultDisplay().getHeight() - 180;
        holderView.img.setLayoutParams(mly);
        // R.drawable.shibai is handed to GildeUtils along with the URL and the target view.
        GildeUtils.loadImageViewLoding(context, url, holderView.img, R.drawable.shibai);


    }

    @Override
    public Object getViewHolder(View convertView) {
        return new HolderView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.browse_adapter_xml;
    }

    private static class HolderView {

        private final PhotoView img;
        private LinearLayout ll;

        public HolderView(View convertView) {
            img = (PhotoView) convertView.findViewById(R.id.imageView);
            ll = (LinearLayout) convertView.findViewById(R.id.ll_pp);
        }
    }


}
