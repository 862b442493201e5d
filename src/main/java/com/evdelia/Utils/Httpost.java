/*
 * Holds timing and threshold values that the server supplies, shared across the app through one
 * lazily created instance. The request methods send asynchronous calls through HttpUtils, and
 * their response handlers parse the body and store integers with the setters; the getters read
 * them back. Because values are stored in the callback, every getter returns 0 (getCheckingTime
 * gives -3) until a response has been parsed. Only the GetrequestUrl overload that takes an
 * OnVideoStart notifies the caller, after its values are stored.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evdelia.modle.HttpUtils;
import com.evdelia.modle.bean.SecondBean;
import com.evdelia.modle.json.JsonUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class Httpost {
    private Context context;
    private static Httpost initenct;
    private int OCRThreshold ;
    private int FaceCheckingTime;
    private int CheckingTime;
    private int PictureTime ;
    private int ALiOCRThreshold;
    private int VideoTime; //断电的插入时间


    private OnVideoStart startcallback;
    /**
     * Creates the instance on the first call from the application context, so the cached object
     * does not hold the caller's activity. Later calls ignore their argument and return the same
     * instance.
     */
    public static Httpost getInistenct(Context context) {
        if (initenct == null) {
            initenct = new Httpost(context.getApplicationContext());
        }
        return initenct;
    }
    /**
     * Because the constructor is public, callers can make extra instances whose fields are
     * separate from the shared one.
     */
    public Httpost(Context context) {
        this.context = context;
    }

    /**
     * 请求网络 获取 拍照时间 以及 断电插入时间间隔
     * @param url
     */
    public void requestUrl(String url, final int tag) {

        HttpUtils.getInstence(context).post(context,url, new RequestParams(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int s, Header[] headers, byte[] bytes) {
                try {
                    LogUtils.e("==========获取拍照时间",new String(bytes));
                    JSONObject jsonObject = new JSONObject(new String(bytes));
                    // A missing returnDate object or key raises JSONException, which is printed
                    // and leaves the fields unchanged.
                    JSONObject returnDate = jsonObject.getJSONObject("returnDate");
                    if (tag == 1){
                        LogUtils.e("==========获取拍照时间",returnDate.getInt("PotoTime")+"==");
                    }
                    if (tag == 2){
                        setVideoTime(returnDate.getInt("VideoTime"));
                        LogUtils.e("==========获取断电插入时间", returnDate.getInt("VideoTime") +"==");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request only logs, so earlier stored values stay as they were.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                LogUtils.e("网络请求 异常 ：未知原因","====");
            }
        });
    }


    /**
     * Stores the handler in startcallback. On success it reads the secondMark of the first entry
     * in five lists of the parsed SecondBean and stores the photo, video, checking, face-checking
     * and OCR values in that order, then calls OKCallback.
     */
    public void GetrequestUrl(final String url, OnVideoStart onVideoStart) {
        Log.e("----------URL-",url);
        startcallback =onVideoStart;
        HttpUtils.getInstence(context).get(context,url, new RequestParams(), new AsyncHttpResponseHandler() {
            SecondBean mBaseBean;
            @Override
            public void onSuccess(int s, Header[] headers, byte[] bytes) {
                String s1 = new String(bytes);
                LogUtils.e("==========获取拍照时间",new String(bytes));
                mBaseBean = JsonUtils.getParseInstance().onGetObject(s1, SecondBean.class);
                try {
                    // Each step parses an integer from text. An empty list, a null part or a
                    // non-numeric string throws, and the catch prints it; values set before the
                    // failure remain, later ones keep their old values, and OKCallback is not
                    // called.
                    setPhotoTime(Integer.parseInt(mBaseBean.returnDate.getPzjg().get(0).getSecondMark()));
                    LogUtils.e("==========获取拍照时间", getPhotoTime() + "==");

                    setVideoTime(Integer.parseInt(mBaseBean.returnDate.getXssc().get(0).getSecondMark()));
                    LogUtils.e("==========获取断电插入时间", getVideoTime() + "==");

                    setCheckingTime(Integer.parseInt(mBaseBean.returnDate.getYzmzq().get(0).getSecondMark()));
                    LogUtils.e("==========获取验证时间", getCheckingTime() + "==");

                    setFaceCheckingTime(Integer.parseInt(mBaseBean.returnDate.getJcrl().get(0).getSecondMark()));
                    LogUtils.e("==========获取人脸验证间隔时间", getFaceCheckingTime() + "==");

                    setOCRThreshold(Integer.parseInt(mBaseBean.returnDate.getRlbdyz().get(0).getSecondMark()));
                    onVideoStart.OKCallback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                LogUtils.e("网络请求 异常 ：未知原因","====");
            }
        });
    }

    /**
     * Same parsing as the overload above but without a callback, plus ALiOCRThreshold from a sixth
     * list as the last step.
     */
    public void GetrequestUrl(final String url) {
        Log.d("----------URL-",url);
        HttpUtils.getInstence(context).get(context,url, new RequestParams(), new AsyncHttpResponseHandler() {
            SecondBean mBaseBean;
            @Override
            public void onSuccess(int s, Header[] headers, byte[] bytes) {
                String s1 = new String(bytes);
                LogUtils.e("==========获取拍照时间",new String(bytes));
                mBaseBean = JsonUtils.getParseInstance().onGetObject(s1, SecondBean.class);
                try {
                    setPhotoTime(Integer.parseInt(mBaseBean.returnDate.getPzjg().get(0).getSecondMark()));
                    LogUtils.e("==========获取拍照时间", getPhotoTime() + "==");

                    setVideoTime(Integer.parseInt(mBaseBean.returnDate.getXssc().get(0).getSecondMark()));
                    LogUtils.e("==========获取断电插入时间", getVideoTime() + "==");

                    setCheckingTime(Integer.parseInt(mBaseBean.returnDate.getYzmzq().get(0).getSecondMark()));
                    LogUtils.e("==========获取验证时间", getCheckingTime() + "==");

                    setFaceCheckingTime(Integer.parseInt(mBaseBean.returnDate.getJcrl().get(0).getSecondMark()));
                    LogUtils.e("==========获取人脸验证间隔时间", getFaceCheckingTime() + "==");

                    setOCRThreshold(Integer.parseInt(mBaseBean.returnDate.getRlbdyz().get(0).getSecondMark()));
                    setALiOCRThreshold(Integer.parseInt(mBaseBean.returnDate.getAlrldbtgz().get(0).getSecondMark()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                LogUtils.e("网络请求 异常 ：未知原因","====");
            }
        });
    }

    public void setALiOCRThreshold(int ALiOCRThreshold) {
        this.ALiOCRThreshold = ALiOCRThreshold;
    }
    public int getALiOCRThreshold() {
        return ALiOCRThreshold;
    }

    public int getOCRThreshold() {
        return OCRThreshold;
    }

    public void setOCRThreshold(int OCRThreshold) {
        this.OCRThreshold = OCRThreshold;
    }

    public int getFaceCheckingTime() {
        return FaceCheckingTime;
    }

    public void setFaceCheckingTime(int faceCheckingTime) {
        FaceCheckingTime = faceCheckingTime;
    }

    /**
     * Returns the stored value minus 3: a server value of 30 gives 27, and 0 before any reply
     * gives -3.
     */
    public int getCheckingTime() {
        return CheckingTime-3;
    }

    public void setCheckingTime(int checkingTime) {
        CheckingTime = checkingTime;
    }

    public int getPhotoTime() {
        return PictureTime;
    }

    public void setPhotoTime(int photoTime) {
        PictureTime = photoTime;
    }

    public int getVideoTime() {
        return VideoTime;
    }

    public void setVideoTime(int videoTime) {
        VideoTime = videoTime;
    }

    /**
     * Implemented by callers of GetrequestUrl(url, callback) to learn that the five values were
     * stored.
     */
    public interface OnVideoStart {
        void OKCallback();
    }

}
