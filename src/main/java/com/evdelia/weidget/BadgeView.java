/*
 * Builds a small red pill-shaped TextView and places it in the top end corner of another view.
 * setTargetView swaps the target for a tagged FrameLayout that holds the target and the badge, or
 * reuses such a frame. setBadgeCount sets the text and the visibility, and setBadgeMargin shifts
 * the badge inside that frame.
 */
package com.evdelia.weidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red count badge laid over the top right corner of a target view. A count of "0" hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These FrameLayout params carry the END|TOP gravity into the frame, and setBadgeMargin
        // casts and edits them later.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTextSize(11);
        setGravity(Gravity.CENTER);
        int p = DisplayUtil.dp2px(context, 4);
        setPadding(p, 0, p, 0);
        setMinWidth(DisplayUtil.dp2px(context, 16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // The 8dp radius is half the 16dp minimum width, so a one-digit badge is round and longer
        // counts stretch into a pill.
        bg.setCornerRadius(DisplayUtil.dp2px(context, 8));
        setBackground(bg);
    }

    public void setBadgeCount(String count) {
        setText(count);
        // Only null, "" and "0" hide the badge; any other text shows, so "-1" or "99+" stay
        // visible.
        setVisibility(count == null || count.isEmpty() || "0".equals(count) ? View.GONE : View.VISIBLE);
    }

    public void setBadgeCount(int count) {
        setBadgeCount(String.valueOf(count));
    }

    /** Margins in dp. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        Context c = getContext();
        lp.setMargins(DisplayUtil.dp2px(c, left), DisplayUtil.dp2px(c, top), DisplayUtil.dp2px(c, right), DisplayUtil.dp2px(c, bottom));
        setLayoutParams(lp);
    }

    /**
     * Wraps target in a FrameLayout taking its place, then adds this badge on top. A target already
     * wrapped gets its old badge replaced.
     */
    public void setTargetView(View target) {
        // Detaching first lets one badge move from an old target to a new one.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent cannot be wrapped, so the badge is left detached.
        if (parent == null) {
            return;
        }
        // The class tag marks frames made below. In such a frame every BadgeView child is removed,
        // so a target carries only one badge.
        if (parent instanceof FrameLayout && parent.getTag() == BadgeView.class) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BadgeView) {
                    parent.removeViewAt(i);
                }
            }
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setTag(BadgeView.class);
        // The frame takes the same index and layout params, so it fills the target's exact slot in
        // the parent.
        parent.addView(frame, index, lp);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
    }
}
