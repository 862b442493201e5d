/*
 * A PopupWindow that inflates its layout in Builder.create and dims the owning Activity's window
 * while it is shown. The dim level travels from the Builder into the window; showAtLocation
 * applies it, and dismiss sets the window alpha back to 1. A ViewInterface callback receives the
 * inflated view before the window is returned, so click handlers are wired through it.
 */
package com.evdelia.weidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built from a layout. While shown it dims the host activity's window to the background
 * level; dismissing restores full opacity.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    /**
     * Window alpha used while the popup is shown. The Builder default of 1f leaves the window
     * undimmed.
     */
    private final float level;

    private CommonPopupWindow(Context context, View view, int width, int height, float level) {
        super(view, width, height);
        this.context = context;
        this.level = level;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method is overridden, so other show methods leave the window's alpha as
        // it was.
        setWindowAlpha(level);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Outside-touch dismissals also go through this method, so they restore full opacity as
        // well.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // A non-Activity context has no window to dim, so nothing changes.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public interface ViewInterface {
        /**
         * The layout id is passed along so that one callback can serve several layouts.
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        /**
         * This stays 0 unless setView is called, and create inflates it, so setView must come
         * before create.
         */
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float level = 1f;
        private ViewInterface listener;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * Takes pixel sizes or LayoutParams constants; both default to WRAP_CONTENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** 0.0 全透明 … 1.0 不变暗 */
        public Builder setBackGroundLevel(float level) {
            this.level = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow window = new CommonPopupWindow(context, view, width, height, level);
            // A background is needed for outside touches to reach the popup.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(outsideTouchable);
            if (listener != null) {
                // The callback sees the inflated content before the caller receives the window.
                listener.getChildView(view, layoutResId);
            }
            return window;
        }
    }
}
