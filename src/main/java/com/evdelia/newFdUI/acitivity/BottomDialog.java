/*
 * Shows a full-width dialog pinned to the bottom of the screen that displays a PDF link and offers
 * two actions. One action dismisses the dialog and opens the link through a system app chooser.
 * The other dismisses it and hands control back to the caller through the copyClick callback. The
 * window is styled in the constructor, before onCreate inflates the layout, so the width, gravity
 * and dimming are in place when the dialog is shown.
 */
package com.evdelia.newFdUI.acitivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdelia.R;

public class BottomDialog extends Dialog implements View.OnClickListener {

    private TextView tv_cancel, tv_determine;
    private TextView url_text;
    private OnClickListener listener;
    private String mPdfUrl;
    private Context mContext;

    /**
     * Takes the link to show and open, and a callback that may be null; with a null callback the
     * copy button does nothing.
     */
    public BottomDialog(Context context, String pdf_url, OnClickListener listener) {
        super(context, R.style.BottomDialogStyle);
        mPdfUrl = pdf_url;
        mContext = context;
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        context.getResources().getDisplayMetrics();
        // 去除外部灰色边框
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 底部
        // 背景变暗程度
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_business_certification_bottom);

        initView();

    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_determine = findViewById(R.id.tv_determine);//复制此资料
        url_text = findViewById(R.id.url_text);

        // Set here because the views exist only after setContentView in onCreate; the URL is
        // displayed exactly as it was passed in.
        url_text.setText(mPdfUrl);

        tv_cancel.setOnClickListener(this);
        tv_determine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.tv_cancel) {
            this.dismiss();
            // Wrapping the view intent in a chooser makes the system ask each time which app
            // should open the link, titled with the given prompt.
            Uri uri = Uri.parse(mPdfUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));

        } else if (i == R.id.tv_determine) {
            // Dismissal sits inside the null check, so without a listener a tap leaves the dialog
            // open.
            if (listener != null) {
                this.dismiss();
                listener.copyClick();
            }
        }
    }

    public interface OnClickListener {
        void copyClick();
    }
}
