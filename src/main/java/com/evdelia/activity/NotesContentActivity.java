/*
 * Detail screen for one message, filled entirely from the launching intent's extras. The HTML
 * content is rendered, and its links are rebuilt as MyURLSpan so a tap opens them with
 * ACTION_VIEW. When the read flag is 0 or absent, an AddNoticeStatusControl request marks the
 * message as read; the response callbacks are empty, so its outcome is not acted on. On destroy, a
 * "NotReadCount" MessageEvent is posted on the default EventBus so subscribers can refresh unread
 * counts.
 */
package com.evdelia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.MessageEvent;
import com.evdelia.Utils.ShowToast;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.control.AddNoticeStatusControl;
import com.evdelia.modle.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;

public class NotesContentActivity extends BaseActivity {

    private TextView centent_title;
    private TextView centent_time;
    private TextView centent_tv;
    private TextView content_author;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notescontent;
    }

    @Override
    public void doRequestFall(String oper, BaseBean base) {
    }

    @Override
    public void doRequestSuccess(String oper, BaseBean base) {
    }

    @Override
    protected void initData() {
        try {
            getIntentData();
        } catch (Exception e) {
            $toast(e.toString());
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);

        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }


        centent_title = (TextView) $findViewById(R.id.content_title);
        centent_time = (TextView) $findViewById(R.id.content_time);
        centent_tv = (TextView) $findViewById(R.id.content_tv);
        content_author = (TextView) $findViewById(R.id.content_author);
        setCent_tv("消息袋", null);
        setBack_iv();
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * An exception here is caught below and shown as a toast, leaving the views unfilled. For
     * example, getExtras() returns null when the intent has no extras.
     */
    private void getIntentData() {
        try {
            String Title = getIntent().getExtras().getString("Title");
            String Content = getIntent().getExtras().getString("Content");
            String author = getIntent().getExtras().getString("SendUser");
            String time = getIntent().getExtras().getString("SendTime");
            // A missing "isRead" extra defaults to 0, which counts as unread and triggers the
            // mark-read request.
            int isRead = getIntent().getExtras().getInt("isRead", 0);
            String NoticeType = getIntent().getExtras().getString("NoticeType");
            String NoticeId = getIntent().getExtras().getString("NoticeId");

            // Time and author labels keep their layout text when the extra is null or empty.
            if (time != null && !time.isEmpty()) {
                this.centent_time.setText("发布时间：" + time);
            }

            if (author != null && !author.isEmpty()) {
                this.content_author.setText("发布作者：" + author);
            }

            // Html.fromHtml turns anchor tags into URLSpans. textHtmlClick must run after setText,
            // because it reads those spans back from the view.
            centent_tv.setText(Html.fromHtml(Content));
            centent_title.setText(Title);
            textHtmlClick(this, centent_tv);
            if (isRead == 0) {
                setNoteReadStart(NoticeType, NoticeId);
            }

        } catch (Exception e) {
            ShowToast.showToast(getApplicationContext(), e.toString());
        }

    }


    /**
     * Enables link taps, then copies the view's text and clears every span from the copy. A
     * MyURLSpan is placed over each original URLSpan's range, so only the link ranges carry a span
     * afterwards. Text that is not Spannable is left as it is.
     */
    public void textHtmlClick(final Context context, TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), context);
                // With SPAN_EXCLUSIVE_INCLUSIVE, the span grows over text inserted at its end but
                // not at its start.
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
        }
    }

    private class MyURLSpan extends ClickableSpan {
        private String mUrl;
        private Context mContext;

        MyURLSpan(String url, Context context) {
            this.mContext = context;
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // The stored URL is parsed and handed to whatever app handles ACTION_VIEW for it; the
            // activity's own startActivity is used.
            Uri uri = Uri.parse(mUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }

    }

    private void setNoteReadStart(String NoticeType, String NoticeId) {

        // Marks the message read, sending its type and id with the stored "StuId" (default "").
        AddNoticeStatusControl control = new AddNoticeStatusControl(this, this);
        control.NoticeId = NoticeId;
        control.NoticeType = NoticeType;
        control.StuId = (String) SpUtils.get(this, "StuId", "");
        control.doResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not a mark-read request was sent.
        EventBus.getDefault().post(new MessageEvent("NotReadCount"));
    }
}
