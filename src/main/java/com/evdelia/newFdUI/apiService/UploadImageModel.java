/*
 * Sends images and files to the server with OkHttp and reports results through BeanCallback. Each
 * method reads the saved token, builds a request body, POSTs it asynchronously on a fresh
 * OkHttpClient, and passes the response text to deliver, which parses it with Gson into the
 * requested bean type. The three JSON uploads send a single object holding the image data and pick
 * their base URL through HttpUrl.BaseURL(). The file upload sends multipart form data to
 * HttpUrl.BaseURLNew. Callbacks run on OkHttp's background thread, not the caller's.
 */
package com.evdelia.newFdUI.apiService;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ImgUpBean;
import com.evdelia.modle.bean.UpLoadPhotoBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageModel implements ServerApi {

    @Override
    public void uploadBase64Body(Context context, String imageDate, BeanCallback<UpLoadPhotoBean> callback) {
        // Falls back to "" when no token is saved. The request is still sent, with an empty token
        // header.
        String token = (String) SpUtils.get(context, "token", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject drops the key when the value is null, so a null imageDate
            // produces "{}".
            jsonObject.put("imageDate", imageDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        Request request = new Request.Builder()
                .post(body)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("token", token)
                .url(HttpUrl.BaseURL() + HttpUrl.getIntentenct().UploadBase64Body)
                .build();
        LogUtils.e("url==", HttpUrl.getIntentenct().UploadBase64Body);
        // enqueue returns at once. Exactly one of onFailure or onResponse runs later on an OkHttp
        // worker thread, so UI work in the callback must be moved to the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers transport problems such as no connection or a timeout. The message passed
                // on can be null.
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into memory. The HTTP status code is not checked, so a body
                // returned with an error status is still handed to deliver.
                String result = response.body().string();
                deliver(result, UpLoadPhotoBean.class, callback);
            }
        });
    }

    @Override
    public void upLoaderPricaerBody(Context context, String stuId, String startPlayTime, String studyPlanId, String coursewareId, String imageDate, BeanCallback<UpLoadPhotoBean> callback) {
        String token = (String) SpUtils.get(context, "token", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            // Each parameter becomes a key of the same name in the JSON object, alongside
            // imageDate.
            jsonObject.put("stuId", stuId);
            jsonObject.put("startPlayTime", startPlayTime);
            jsonObject.put("studyPlanId", studyPlanId);
            jsonObject.put("coursewareId", coursewareId);
            jsonObject.put("imageDate", imageDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        Request request = new Request.Builder()
                .post(body)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("token", token)
                .url(HttpUrl.BaseURL() + HttpUrl.getIntentenct().UpLoadPhoteBody)
                .build();
        LogUtils.e("url==", HttpUrl.getIntentenct().UpLoadPhoteBody);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                deliver(result, UpLoadPhotoBean.class, callback);
            }
        });
    }

    @Override
    public void imageUploadBody(Context context, String imageDate, BeanCallback<ImgUpBean> callback) {
        String token = (String) SpUtils.get(context, "token", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imageDate", imageDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        Request request = new Request.Builder()
                .post(body)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("token", token)
                .url(HttpUrl.BaseURL() + HttpUrl.getIntentenct().UpImageUploadBody)
                .build();
        LogUtils.e("url==", HttpUrl.getIntentenct().UpImageUploadBody);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // Parsed into ImgUpBean rather than UpLoadPhotoBean, matching the callback type of
                // this method.
                deliver(result, ImgUpBean.class, callback);
            }
        });
    }

    @Override
    public void fileUpload(Context context, File video, BeanCallback<BaseBean> callback) {
        String token = (String) SpUtils.get(context, "token", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //创建一个请求体，添加上传服务器的参数
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), video);
        // The server receives the file under the form field "myfile", with the file's own name,
        // e.g. "shot.jpg" for a File at ".../shot.jpg".
        builder.addFormDataPart("myfile", video.getName(), body);
        Request request = new Request.Builder().post(builder.build())
                .addHeader("Content-Type", "multipart/form-data;charset=UTF-8")
                .addHeader("token", token)
                .url(HttpUrl.BaseURLNew + HttpUrl.getIntentenct().fileUpload)
                .build();
        LogUtils.e("url==", HttpUrl.BaseURLNew + HttpUrl.getIntentenct().fileUpload);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                deliver(result, BaseBean.class, callback);
            }
        });
    }

    /** Hands the answer on parsed, or the parse error when the body is not JSON of that shape. */
    private static <T> void deliver(String result, Class<T> type, BeanCallback<T> callback) {
        T bean;
        try {
            // Gson returns null for an empty body, so onSuccess can receive null. "{}" yields a
            // bean with default field values. Malformed text throws JsonSyntaxException, a
            // subclass of JsonParseException, and is caught below.
            bean = new Gson().fromJson(result, type);
        } catch (JsonParseException e) {
            callback.onError(e.getMessage());
            return;
        }
        // Called outside the try block, so an exception thrown by the callback's own onSuccess is
        // not mistaken for a parse error and reported through onError.
        callback.onSuccess(bean);
    }
}
