/*
 * Shows a notice in a WebView. initView reads the launching extras and loads the "Url" page when
 * one is given; otherwise it renders the "content" HTML through loadWebView. The back icon closes
 * the screen.
 */
package com.evdelia.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.evdelia.R;
import com.evdelia.Utils.LogUtils;
import com.evdelia.modle.bean.BaseBean;

public class ZiXunYouXi extends BaseActivity {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        webView=(WebView)findViewById(R.id.youxi_web);
        // Extras are required; TongZhiActivity passes content, NewsId, Title and Url.
        Bundle bundle=getIntent().getExtras();
        String content=bundle.getString("content");
        setCent_tv("公告详情");
        LogUtils.e("=============url",content);
        // Url takes priority over content, and with neither one the WebView stays blank.
        if(bundle.getString("Url","").length()>0){//有网页地址时打开网页
            webView.loadUrl(bundle.getString("Url"));
        }else if(content!=null){
            loadWebView(content);

        }
        ImageView  back =(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZiXunYouXi.this.finish();
            }
        });

    }

    @Override
    protected void initData() {

    }
    /**
     * 加载webview
     * */
    private void loadWebView(String content){
        if(webView!=null){
            webView.getSettings().setJavaScriptEnabled(true);
            // With a null base URL, relative links in the HTML have no page address to resolve
            // against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
        if(webView!=null){

            // Returning true after loadUrl keeps followed links inside this WebView instead of
            // handing them to another app.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        }
        // The JavaScript, cache and chrome-client settings here are applied only on the content
        // path, not when initView loads a Url.
        webView.getSettings().setJavaScriptEnabled(true);
        //设置缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doRequestFall(String url, BaseBean bean) {

    }

    @Override
    public void doRequestSuccess(String url, BaseBean bean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.youxizixun;
    }
}
