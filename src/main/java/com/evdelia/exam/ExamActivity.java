/*
 * Builds its layout in code: a centred title above a WebView that fills the rest of the screen. It
 * then loads the exam page with the learner, course and plan as query parameters.
 */
package com.evdelia.exam;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdelia.Utils.SpUtils;
import com.evdelia.newFdUI.apiService.HttpUrl;

/**
 * The exam is a web page of the exam server: tag 1 exam (/test), 2 mock exam (/cTest). Extras:
 * type (0 from the exam list, 1 after a video; then CourseID is the video), CourseID, STUDYPLANID.
 */
public class ExamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any tag other than 2, including a missing one, opens the real exam.
        boolean mock = getIntent().getIntExtra("tag", 1) == 2;

        TextView title = new TextView(this);
        title.setText(mock ? "模拟考试" : "考试");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 30);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        // A height of 0 with weight 1 gives the WebView all the height the title leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // The base URL is joined directly to "StuId=", so it must already end where a query
        // parameter can begin. Each value is percent-encoded; tag 2 loads PORCTexam followed by
        // StuId=…&tag=2.
        webView.loadUrl((mock ? HttpUrl.PORCTexam : HttpUrl.PORTexam)
                + "StuId=" + Uri.encode((String) SpUtils.get(this, "StuId", ""))
                + "&CourseID=" + Uri.encode(getIntent().getStringExtra("CourseID"))
                + "&STUDYPLANID=" + Uri.encode(getIntent().getStringExtra("STUDYPLANID"))
                + "&tag=" + (mock ? 2 : 1));
    }
}
