/*
 * Sends HTTP requests in two ways: asynchronously through loopj AsyncHttpClient instances, and
 * synchronously through Apache HttpClient in doPost. post and get share one client, and
 * setTokenHeader refreshes its token header from SpUtils before each dispatch, so that header is
 * state kept on the client between calls. addTokenget and addTokengetGetUser instead build a new
 * client for each call and sign it with an MD5 token made from the app id and the current time.
 * doPost builds its URL with buildUrl, copies in the headers and an optional UTF-8 body, and
 * blocks until the server answers.
 */
package com.evdelia.modle;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.evdelia.Utils.ApkUtil;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.UtilsTools;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {
    /**
     * Shared by post and get; its default headers, the token included, stay on it across requests
     * until they are changed.
     */
    private AsyncHttpClient httpClient;
    private Context mContext;
    /**
     * Lazily created shared instance, handed out by getInstence.
     */
    private static HttpUtils instence;
    /**
     * The first call creates the instance with that caller's context; later calls return it and
     * ignore their argument. The constructor is public too, and an instance made with new has its
     * own client, not this one's.
     */
    public static HttpUtils getInstence(Context mContext){
        if (instence == null) {
            instence = new HttpUtils(mContext);
        }
        return instence;
    }
    public HttpUtils(Context mContext){
        // Keeps the application context rather than the one passed in, so a long-lived instance
        // does not hold an Activity; a null argument is stored as null.
        this.mContext = mContext == null ? null : mContext.getApplicationContext();
        httpClient = new AsyncHttpClient() {
            // Each request gets its own context over the shared one: with one context for all, a request's
            // interceptors could read the connection of another, already released ("Connection has been shut down").
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(cz.msebera.android.httpclient.impl.client.DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                           String contentType, ResponseHandlerInterface responseHandler, Context context) {
                // A BasicHttpContext with a parent keeps attributes written during this request in
                // the child, while lookups still fall back to the shared context.
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
            }
        };
        httpClient.setTimeout(10);
    }

    public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Refreshes the token header on the shared client before dispatch, so this request and
        // later ones through the same client carry the token stored now.
        setTokenHeader(context);
        httpClient.post(context, url, params, responseHandler);
    }

    public void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Same token refresh as post, then an asynchronous GET with params sent as the query
        // string.
        setTokenHeader(context);
        httpClient.get(context, url, params, responseHandler);
    }

    /**
     * The token is read from SpUtils on every call, so a newly stored token is used by the next
     * request; with none stored the shared client's token header is removed.
     */
    private void setTokenHeader(Context context) {
        // SpUtils.get returns Object, hence the cast; the "" default turns a missing token into an
        // empty string, which the else branch handles.
        String token = (String) SpUtils.get(context,"token", "");
        if (token != null && ! token.isEmpty()){
            httpClient.addHeader("token", token);
        } else {
            // Once the stored token is cleared, later requests through the shared client stop
            // carrying the old value.
            httpClient.removeHeader("token");
        }
    }

    /**添加令牌
     *
     * @param context
     * @param url
     * @param params
     * @param usertoken
     * @param responseHandler
     */
    public void addTokenget(Context context, String url, RequestParams params,String usertoken,
                            AsyncHttpResponseHandler responseHandler) {
        // One clock reading feeds both the timestamp header and the hash below; reading the clock
        // twice could make the two differ.
        long mills = System.currentTimeMillis();
        String timestamp = "" + mills;
        // A local client that shadows the field, so these signing headers never reach the shared
        // client used by post and get. The arguments are loopj's fixNoHttpResponseException flag,
        // the HTTP port and the HTTPS port.
        AsyncHttpClient httpClient = new AsyncHttpClient(false,80,443);
        httpClient.addHeader("appid", "YOUR_APP_ID");
        httpClient.addHeader("timestamp", timestamp);
        httpClient.addHeader("deviceid", ApkUtil.getDeviceId(context));
        httpClient.addHeader("deviceos", "android");
        httpClient.addHeader("Accept", "application/prs.cxt.p2+json");
        httpClient.addHeader("usertoken", usertoken);
        // Two-round signature: appid is the lowercase MD5 hex of the app id string followed by the
        // timestamp digits, and token is the lowercase MD5 of that digest followed by a second
        // fixed string. toLowerCase makes the hex lowercase whatever case UtilsTools.MD5 returns.
        String appid = UtilsTools.MD5("YOUR_APP_ID"+ timestamp).toLowerCase();
        String token = UtilsTools.MD5(appid + "YOUR_APP_SECRET").toLowerCase();
        httpClient.addHeader("token", token);
        // Asynchronous: the result arrives in responseHandler.
        httpClient.get(context, url, params, responseHandler);
    }
    /**
     * 添加令牌获取用户信息
     * @param context
     * @param url
     * @param entity
     * @param responseHandler
     */
    public void addTokengetGetUser(Context context, String url, StringEntity entity,
                                   AsyncHttpResponseHandler responseHandler) {
        long mills = System.currentTimeMillis();
        String timestamp = "" + mills;
        // A new client as in addTokenget, with the same signature but no usertoken header.
        AsyncHttpClient httpClient = new AsyncHttpClient(false,80,443);
        httpClient.addHeader("appid", "YOUR_APP_ID");
        httpClient.addHeader("timestamp", timestamp);
        httpClient.addHeader("deviceid", "");
        httpClient.addHeader("deviceid", ApkUtil.getDeviceId(context));
        httpClient.addHeader("deviceos", "android");
        httpClient.addHeader("Accept", "application/prs.cxt.p2+json");
        httpClient.addHeader("Content-Type", "application/json;charset=utf-8");
        String appid = UtilsTools.MD5("YOUR_APP_ID"+ timestamp).toLowerCase();
        String token = UtilsTools.MD5(appid + "YOUR_APP_SECRET").toLowerCase();
        httpClient.addHeader("token", token);
        // The entity goes out as the body, and the JSON content type passed here matches the
        // header set above.
        httpClient.post(context, url, entity,"application/json;charset=utf-8", responseHandler);
    }

    /**
     *http连接
     * @param host 服务器地址
     * @param path 接口地址
     * @param param 未使用
     * @param heads 头部属性
     * @param params url后面携带的参数
     * @param body post的body数据
     * @throws Exception
     */
    public static HttpResponse doPost(String host,String path,String param,Map<String, String> heads,Map<String, String> params,String body) throws Exception{
        // Blocking: execute returns only once the response arrives. On Android this must run off
        // the main thread, where network access throws NetworkOnMainThreadException.
        HttpClient client = wrapClient(host);
        HttpPost post = new HttpPost(buildUrl(host,path,params));
        // heads may be null; each entry becomes one request header.
        if (heads != null){
            for (Map.Entry<String,String> entry : heads.entrySet()){
                post.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // A null or empty body sends the POST with no entity; any other body is encoded as UTF-8.
        if (!TextUtils.isEmpty(body)){
            post.setEntity(new org.apache.http.entity.StringEntity(body, "utf-8"));
        }
        // The caller gets the raw response and reads status and entity from it; no status check is
        // made here.
        return client.execute(post);
    }

    /**
     * 获取连接实例
     * @param host
     */
    private static HttpClient wrapClient(String host){
        // Each call creates a new DefaultHttpClient, so no connections or cookies carry over from
        // one doPost to the next.
        HttpClient httpClient = new DefaultHttpClient();
        return httpClient;
    }

    /**
     * 构建请求地址
     * @param host
     * @param path
     * @param params post方式 参数作为url后面的接参
     * @throws UnsupportedEncodingException
     */
    private static String buildUrl(String host,String path,Map<String,String> params) throws UnsupportedEncodingException{
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(host);
        if (!TextUtils.isEmpty(path)){
            sbUrl.append(path);
        }
        if (null != params){
            StringBuilder sbQuery = new StringBuilder();
            for (Map.Entry<String,String> query : params.entrySet()){
                // Once anything has been written, a separator goes in before each later entry, so
                // the first entry that produces text has no leading &.
                if (0 < sbQuery.length()){
                    sbQuery.append("&");
                }
                // An empty key with a value appends the value raw and unencoded, so a caller can
                // pass a ready-made fragment such as "x=y".
                if (TextUtils.isEmpty(query.getKey()) && !TextUtils.isEmpty(query.getValue())) {
                    sbQuery.append(query.getValue());
                }
                // A key with an empty value yields the bare key. A key with a value yields
                // key=value, and only the value is URL-encoded (UTF-8, space becomes +). With the
                // entries a→"1 2", ""→"x=y" and flag→"" in that map order, the query is
                // a=1+2&x=y&flag.
                if (!TextUtils.isEmpty(query.getKey())){
                    sbQuery.append(query.getKey());
                    if (!TextUtils.isEmpty(query.getValue())) {
                        sbQuery.append("=");
                        sbQuery.append(URLEncoder.encode(query.getValue(),"utf-8"));
                    }
                }
            }
            // The ? is added only when some entry produced text, so null params leave the URL as
            // host plus path.
            if (0 < sbQuery.length()){
                sbUrl.append("?").append(sbQuery);
            }
        }
        return sbUrl.toString();
    }
}
