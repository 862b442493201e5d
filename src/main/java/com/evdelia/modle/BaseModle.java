/*
 * Sends form requests over HTTP through the HttpUtils singleton and hands a bean built from each
 * JSON reply to the BaseControl given at construction. Each request method creates its own
 * anonymous AsyncHttpResponseHandler with a private mBaseBean. The library calls onSuccess or
 * onFailure and then onFinish, so onSuccess or onFailure fill mBaseBean and onFinish delivers it
 * to doResult, doResult2, doResult3 or doResultOCRIdCard. If the slot is still null, onFinish
 * delivers a fallback bean instead. The shared mBasesControl and mContext are cleared by
 * onDestroy, after which onFinish delivers nothing. Some methods prefix HttpUrl.BaseURL() to the
 * path and others take a full url.
 */
package com.evdelia.modle;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.AppManager;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.control.BaseControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.OCRIdCardBean;
import com.evdelia.modle.bean.PeoperFaceBean;
import com.evdelia.modle.json.JsonUtils;
import com.evdelia.newFdUI.apiService.HttpUrl;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModle {
	/**
	 * Receiver of every finished request; each onFinish checks it for null, so a request still
	 * running after onDestroy completes without a callback.
	 */
	protected BaseControl mBasesControl;
	/**
	 * Used for HttpUtils, toasts and AppManager; set to null by onDestroy, and only some success
	 * branches check it before use.
	 */
	protected Context mContext;
	/**
	 * Toast text shown by doURLRequest, GetRequest, GetRequest6 and GetURLRequest when the
	 * transport fails.
	 */
	public static final String HTTP_REQUEST_FAIL_INFO = "网络异常,请稍后重试!";

	/**
	 * Both references are stored as given; nothing here checks them for null.
	 */
	public BaseModle(BaseControl baseControl, Context pContext) {
		super();
		mBasesControl = baseControl;
		mContext = pContext;
	}

	/**
	 * Detaches the model so that pending handlers stop reporting to the control; requests already
	 * sent are not cancelled here.
	 */
	public void onDestroy() {
		mContext = null;
		mBasesControl = null;
	}

	/**
	 * POSTs params to HttpUrl.BaseURL() plus url and reports to doResult. A parsed bean is kept
	 * for any returnCode; -2 also toasts returnMsg and calls AppManager.finishAllToLoginActivity,
	 * and other codes toast a non-empty returnMsg.
	 */
	@SuppressWarnings("rawtypes")
	public void doRequest(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {

		LogUtils.e("url==", HttpUrl.BaseURL() + url + params);
		// The call returns at once; the reply arrives later on the handler, so the bean never
		// reaches the caller of this method directly.
		HttpUtils.getInstence(mContext).post(mContext, HttpUrl.BaseURL() + url,
				params, new AsyncHttpResponseHandler() {
					// One slot per request, since each call builds a new handler; filled in
					// onSuccess or onFailure and read in onFinish.
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						// onFinish runs after onSuccess or onFailure, so the dialog is closed and
						// the result delivered on both paths.
						DialLogUtils.closeDialog();
						// Null only when the body was not valid JSON or had no readable
						// returnCode; the fallback then carries errorcode 404.
						if (mBaseBean == null) {
							mBaseBean = new BaseBean();
							mBaseBean.errorcode = 404;
						}
						// onFailure leaves a bean with returnCode 404, so that path skips the null
						// fallback and the control receives returnCode 404 with errorcode at
						// whatever BaseBean starts it with.
						if (mBasesControl != null) {
							mBasesControl.doResult(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// Decodes the body with the platform default charset.
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							// Throws JSONException on a non-JSON body before mBaseBean is set,
							// which leads onFinish to the errorcode 404 fallback.
							JSONObject jsonObject = new JSONObject(json);

							// Assigned before the returnCode checks, so a reply with returnCode 0
							// or -2 still reaches the control as the bean JsonUtils builds from
							// json and mBeanClass.
							mBaseBean = JsonUtils.getParseInstance()
									.onGetObject(json, mBeanClass);
							// org.json coerces types, so a numeric 2 fails this test but getString
							// turns it into "2" for the next branch; a missing returnCode throws
							// here, after the bean was already stored.
							if (jsonObject.getInt("returnCode")==1) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							} else if (jsonObject.getString("returnCode").equals("2")) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							}else if (jsonObject.getString("returnCode").equals("-2")) {
								// The -2 branch only acts while the model is attached, because
								// mContext is needed for both the toast and AppManager.
								if (mContext != null) {
									ShowToast.showToast(
											mContext.getApplicationContext(),
											jsonObject.getString("returnMsg"));
									AppManager.finishAllToLoginActivity(mContext);
								}
							}else {
									// An empty returnMsg produces no toast; a missing returnMsg
									// throws JSONException, which is caught below with the bean
									// already stored.
									if (mContext != null && !"".equals(jsonObject
											.getString("returnMsg"))) {
										ShowToast.showToast(
												mContext.getApplicationContext(),
												jsonObject
														.getString("returnMsg"));
									}
								
							}
						} catch (JSONException e) {
							// The bean set before the failure stays in place and is still
							// delivered by onFinish.
							LogUtils.e("JSONException", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						DialLogUtils.closeDialog();
						// Replaces the slot so onFinish delivers returnCode 404 rather than its
						// errorcode fallback.
						mBaseBean = new BaseBean();
						mBaseBean.returnCode = 404;
					}

				});
	}

	/**
	 * Same flow as doRequest but url must be absolute, and a transport failure also shows
	 * HTTP_REQUEST_FAIL_INFO.
	 */
	@SuppressWarnings("rawtypes")
	public void doURLRequest(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {

		LogUtils.e("url==", url + params);
		HttpUtils.getInstence(mContext).post(mContext, url,
				params, new AsyncHttpResponseHandler() {
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						DialLogUtils.closeDialog();
						if (mBaseBean == null) {
							mBaseBean = new BaseBean();
							mBaseBean.errorcode = 404;
						}
						if (mBasesControl != null) {
							mBasesControl.doResult(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							JSONObject jsonObject = new JSONObject(json);

							mBaseBean = JsonUtils.getParseInstance()
									.onGetObject(json, mBeanClass);
							if (jsonObject.getInt("returnCode")==1) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							} else if (jsonObject.getString("returnCode").equals("2")) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							}else if (jsonObject.getString("returnCode").equals("-2")) {
								// Unlike doRequest, this branch does not check mContext before
								// using it.
								ShowToast.showToast(
										mContext.getApplicationContext(),
										jsonObject.getString("returnMsg"));
								AppManager.finishAllToLoginActivity(mContext);
							}else {
									if (!"".equals(jsonObject
											.getString("returnMsg"))) {
										ShowToast.showToast(
												mContext.getApplicationContext(),
												jsonObject
														.getString("returnMsg"));
									}
								
							}
						} catch (JSONException e) {
							LogUtils.e("JSONException", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						DialLogUtils.closeDialog();
						mBaseBean = new BaseBean();
						mBaseBean.returnCode = 404;
						// The toast is skipped after onDestroy; returnCode 404 is still set for
						// onFinish.
						if (mContext != null) {
							ShowToast.showToast(
									mContext.getApplicationContext(),
									HTTP_REQUEST_FAIL_INFO);
						}
					}

				});
	}

	/**
	 * Sends params as a GET to HttpUrl.BaseURL() plus url. Code -2 only toasts returnMsg without
	 * calling AppManager, other codes show nothing, and a transport failure toasts
	 * HTTP_REQUEST_FAIL_INFO.
	 */
	@SuppressWarnings("rawtypes")
	public void GetRequest(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {

		LogUtils.e("url==", HttpUrl.BaseURL() + url + params);
		HttpUtils.getInstence(mContext).get(mContext, HttpUrl.BaseURL() + url,
				params, new AsyncHttpResponseHandler() {
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						DialLogUtils.closeDialog();
						if (mBaseBean == null) {
							mBaseBean = new BaseBean();
							mBaseBean.errorcode = 404;
						}
						if (mBasesControl != null) {
							mBasesControl.doResult(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							JSONObject jsonObject = new JSONObject(json);

							mBaseBean = JsonUtils.getParseInstance()
									.onGetObject(json, mBeanClass);
							if (jsonObject.getInt("returnCode")==1) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							} else if (jsonObject.getString("returnCode").equals("2")) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							}else if (jsonObject.getString("returnCode").equals("-2")) {
								// Differs from the POST variants by not calling
								// AppManager.finishAllToLoginActivity.
								ShowToast.showToast(
										mContext.getApplicationContext(),
										jsonObject.getString("returnMsg"));
							}else {
									if (!"".equals(jsonObject
											.getString("returnMsg"))) {
									}
								
							}
						} catch (JSONException e) {
							LogUtils.e("JSONException", e.toString());
							e.printStackTrace();
						}
					}

					// Sets returnCode 404 for onFinish and toasts without a null check on
					// mContext.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						DialLogUtils.closeDialog();
						mBaseBean = new BaseBean();
						mBaseBean.returnCode = 404;
						ShowToast.showToast(
								mContext.getApplicationContext(),
								HTTP_REQUEST_FAIL_INFO);
					}

				});
	}

	/**
	 * Same handling as GetRequest, but url is used as given with no base prefix.
	 */
	@SuppressWarnings("rawtypes")
	public void GetRequest6(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {

		LogUtils.e("url==", url + params);
		HttpUtils.getInstence(mContext).get(mContext, url,
				params, new AsyncHttpResponseHandler() {
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						DialLogUtils.closeDialog();
						if (mBaseBean == null) {
							mBaseBean = new BaseBean();
							mBaseBean.errorcode = 404;
						}
						if (mBasesControl != null) {
							mBasesControl.doResult(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							JSONObject jsonObject = new JSONObject(json);

							mBaseBean = JsonUtils.getParseInstance()
									.onGetObject(json, mBeanClass);
							if (jsonObject.getInt("returnCode")==1) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							} else if (jsonObject.getString("returnCode").equals("2")) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							}else if (jsonObject.getString("returnCode").equals("-2")) {
								ShowToast.showToast(
										mContext.getApplicationContext(),
										jsonObject.getString("returnMsg"));
							}else {
									if (!"".equals(jsonObject
											.getString("returnMsg"))) {
									}
								
							}
						} catch (JSONException e) {
							LogUtils.e("JSONException", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						DialLogUtils.closeDialog();
						mBaseBean = new BaseBean();
						mBaseBean.returnCode = 404;
						ShowToast.showToast(
								mContext.getApplicationContext(),
								HTTP_REQUEST_FAIL_INFO);
					}

				});
	}

	/**
	 * GET counterpart of doURLRequest: absolute url, -2 toasts and calls
	 * AppManager.finishAllToLoginActivity, other codes toast a non-empty returnMsg.
	 */
	@SuppressWarnings("rawtypes")
	public void GetURLRequest(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {

		LogUtils.e("url==", url + params);
		HttpUtils.getInstence(mContext).get(mContext, url,
				params, new AsyncHttpResponseHandler() {
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						DialLogUtils.closeDialog();
						if (mBaseBean == null) {
							mBaseBean = new BaseBean();
							mBaseBean.errorcode = 404;
						}
						if (mBasesControl != null) {
							mBasesControl.doResult(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							JSONObject jsonObject = new JSONObject(json);

							mBaseBean = JsonUtils.getParseInstance()
									.onGetObject(json, mBeanClass);
							if (jsonObject.getInt("returnCode")==1) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							} else if (jsonObject.getString("returnCode").equals("2")) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							}else if (jsonObject.getString("returnCode").equals("-2")) {
								ShowToast.showToast(
										mContext.getApplicationContext(),
										jsonObject.getString("returnMsg"));
								AppManager.finishAllToLoginActivity(mContext);
							}else {
									if (!"".equals(jsonObject
											.getString("returnMsg"))) {
										ShowToast.showToast(
												mContext.getApplicationContext(),
												jsonObject
														.getString("returnMsg"));
									}
								
							}
						} catch (JSONException e) {
							LogUtils.e("JSONException", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						DialLogUtils.closeDialog();
						mBaseBean = new BaseBean();
						mBaseBean.returnCode = 404;
						ShowToast.showToast(
								mContext.getApplicationContext(),
								HTTP_REQUEST_FAIL_INFO);
					}

				});
	}

	/**
	 * POSTs to an absolute url and reports through doResult2; the reply is judged by its errorcode
	 * field rather than returnCode.
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public void doRequest2(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {

		LogUtils.e("url==", url + params);
		HttpUtils.getInstence(mContext).post(mContext, url, params,
				new AsyncHttpResponseHandler() {
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						DialLogUtils.closeDialog();
						if (mBaseBean == null) {
							mBaseBean = new BaseBean();
							// The fallback carries errorcode 404, so callers can tell it apart
							// from a successful response by errorcode.
							mBaseBean.errorcode = 404;
						}
						if (mBasesControl != null) {
							mBasesControl.doResult2(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							// Reading errorcode here already throws when the field is absent,
							// leaving mBaseBean null.
							LogUtils.e("code====",
									jsonObject.getInt("errorcode") + "=========");
							// Only errorcode 0 stores a bean; for example errorcode 3 toasts
							// returnMsg and onFinish then delivers the errorcode 404 fallback.
							if (jsonObject.getInt("errorcode") == 0) {
								LogUtils.e("====mBeanClass4321", json);
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);

							} else {
								ShowToast.showToast(
										mContext.getApplicationContext(),
										jsonObject.getString("returnMsg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// A transport failure sets nothing, so doResult2 gets the errorcode 404
					// fallback.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

					}
				});
	}
	
	/**
	 * POSTs to an absolute url, expects an OCRIdCardBean and reports through doResultOCRIdCard;
	 * success is decided by the reply's label field.
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public void OCRdoRequest(final String url, RequestParams params,
			final Class<? extends OCRIdCardBean> mBeanClass) {

		LogUtils.e("url==", url + params);
		HttpUtils.getInstence(mContext).post(mContext, url, params,
				new AsyncHttpResponseHandler() {
					private OCRIdCardBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						DialLogUtils.closeDialog();
						// Fallback for a failed transport, invalid JSON or a label other than 1;
						// label 0 marks it for the control.
						if (mBaseBean == null) {
							mBaseBean = new OCRIdCardBean();
							mBaseBean.setLabel(0);
						}
						if (mBasesControl != null) {
							mBasesControl.doResultOCRIdCard(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							// label 1 stores the bean; any other value toasts returnMsg and leaves
							// the slot null.
							if (jsonObject.getInt("label") == 1) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
								
							} else {
								ShowToast.showToast(
										mContext.getApplicationContext(),
										jsonObject.getString("returnMsg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// Sets nothing, so a transport failure reaches the control as the label 0
					// fallback.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

					}
				});
	}

	/**
	 * POSTs to an absolute url and reports through doResult2 without checking any status field;
	 * mBeanClass must yield a PeoperFaceBean because the result is cast to it.
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public void FacedoRequest(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {

		LogUtils.e("url==", url + params);
		HttpUtils.getInstence(mContext).post(mContext, url, params,
				new AsyncHttpResponseHandler() {
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						DialLogUtils.closeDialog();
						if (mBaseBean == null) {
							mBaseBean =new BaseBean();
							mBaseBean.errorcode = 404;
						}
						if (mBasesControl != null) {
							mBasesControl.doResult2(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						try {
							// Used only to reject a non-JSON body; the object itself is discarded.
							new JSONObject(json);
								// A cast of a bean of another type throws ClassCastException,
								// which the JSONException catch does not handle.
								mBaseBean = (PeoperFaceBean) JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Only logs, so onFinish delivers the errorcode 404 fallback.
						LogUtils.e("--------------——>",error.getMessage());
					}
				});
	}

	// Decodes backslash-u escape sequences (four hex digits) into characters;
	// a sequence with invalid hex digits is dropped.
	public static String unicodeToUTF_8(String src) {
		if (src == null)
			return null;
		// Prints the input to standard output on every call.
		System.out.println("src: " + src);
		StringBuilder sb = new StringBuilder();
		char c;
		int i;
		int cint = 0;
		String tmp;
		for (i = 0; i < src.length(); i++) {
			c = src.charAt(i);
			// The length test makes sure four characters follow the backslash and u before
			// substring is taken.
			if ((i + 6 <= src.length()) && c == '\\' && src.charAt(i + 1) == 'u') {
				// For a src with backslash u 0041 at position i, tmp is 0041, which parses to 65
				// and appends A.
				tmp = src.substring(i + 2, i + 6);
				try {
					cint = Integer.parseInt(tmp, 16);
					// Four hex digits give at most 65535, so the cast to char keeps the value.
					sb.append((char) cint);
				} catch (NumberFormatException e) {
					e.fillInStackTrace();
				}
				// Together with the loop increment this skips all six characters of the sequence,
				// whether or not the digits parsed.
				i = i + 5;
			} else {
				sb.append(src.charAt(i));
			}

		}
		return sb.toString();
	}

	/**
	 * POSTs to an absolute url and reports through doResult3; the bean is stored for any
	 * returnCode, and only codes other than 1 toast returnMsg.
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public void doRequest3(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {
		LogUtils.e("url==", url + params);

		HttpUtils.getInstence(mContext).post(mContext, url, params,
				new AsyncHttpResponseHandler() {
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						DialLogUtils.closeDialog();
						if (mBaseBean == null) {
							mBaseBean = new BaseBean();
							// Unlike the other methods, this fallback sets errorcode 0.
							mBaseBean.errorcode = 0;
						}
						if (mBasesControl != null) {
							mBasesControl.doResult3(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							mBaseBean = JsonUtils.getParseInstance()
									.onGetObject(json, mBeanClass);
							// Comes after the bean is stored, so a missing returnCode or returnMsg
							// throws without losing it.
							if (jsonObject.getInt("returnCode") != 1) {
								ShowToast.showToast(
										mContext.getApplicationContext(),
										jsonObject.getString("returnMsg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// Sets nothing, so a transport failure reaches doResult3 as the errorcode 0
					// fallback.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

					}
				});
	}

	/**
	 * POSTs to HttpUrl.BaseURL() plus url and hands the control whatever bean JsonUtils builds,
	 * without reading returnCode or showing toasts.
	 */
	@SuppressWarnings("rawtypes")
	public void doRequest4(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {

		LogUtils.e("url==", HttpUrl.BaseURL() + url + params);
		HttpUtils.getInstence(mContext).post(mContext, HttpUrl.BaseURL() + url,
				params, new AsyncHttpResponseHandler() {
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						DialLogUtils.closeDialog();
						// This fallback sets no code fields, so it carries only BaseBean's initial
						// values.
						if (mBaseBean == null) {
							mBaseBean = new BaseBean();
						}
						if (mBasesControl != null) {
							mBasesControl.doResult(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							// Any exception leaves mBaseBean null, so onFinish then delivers the
							// plain fallback.
							mBaseBean = JsonUtils.getParseInstance()
									.onGetObject(json, mBeanClass);
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						DialLogUtils.closeDialog();
					}

				});
	}

	/**
	 * Same reply handling as doRequest with the base prefix, but neither onFinish nor onFailure
	 * calls DialLogUtils.closeDialog, and the -2 branch uses mContext without a null check.
	 */
	@SuppressWarnings("rawtypes")
	public void doRequest8(final String url, RequestParams params,
			final Class<? extends BaseBean> mBeanClass) {

		LogUtils.e("url==", HttpUrl.BaseURL() + url + params);
		HttpUtils.getInstence(mContext).post(mContext, HttpUrl.BaseURL() + url,
				params, new AsyncHttpResponseHandler() {
					private BaseBean mBaseBean;

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onFinish() {
						// Fallback for invalid JSON or a missing returnCode; a transport failure
						// instead arrives with returnCode 404 from onFailure.
						if (mBaseBean == null) {
							mBaseBean = new BaseBean();
							mBaseBean.errorcode = 404;
						}
						if (mBasesControl != null) {
							mBasesControl.doResult(mBaseBean);
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						LogUtils.e("json==", json);
						try {
							JSONObject jsonObject = new JSONObject(json);

							mBaseBean = JsonUtils.getParseInstance()
									.onGetObject(json, mBeanClass);
							if (jsonObject.getInt("returnCode")==1) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							} else if (jsonObject.getString("returnCode").equals("2")) {
								mBaseBean = JsonUtils.getParseInstance()
										.onGetObject(json, mBeanClass);
							}else if (jsonObject.getString("returnCode").equals("-2")) {
								ShowToast.showToast(
										mContext.getApplicationContext(),
										jsonObject.getString("returnMsg"));
								AppManager.finishAllToLoginActivity(mContext);
							}else {
									if (!"".equals(jsonObject
											.getString("returnMsg"))) {
									}
								
							}
						} catch (JSONException e) {
							LogUtils.e("JSONException", e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Sets returnCode 404 and shows no toast.
						mBaseBean = new BaseBean();
						mBaseBean.returnCode = 404;
					}

				});
	}

}
