/*
 * Parses JSON strings into objects of a requested class through one Gson instance, which is
 * reached through a lazily created shared accessor.
 */
package com.evdelia.modle.json;

import com.google.gson.Gson;
import com.evdelia.Utils.LogUtils;

public class JsonUtils {

	private static JsonUtils _SAXManageUtil;

	public static JsonUtils getParseInstance() {
		JsonUtils _manageUtil = null;
		if (_SAXManageUtil == null)
			_SAXManageUtil = new JsonUtils();
		_manageUtil = _SAXManageUtil;
		return _manageUtil;
	}

	public JsonUtils() {
		init_params();
	}

	private Gson mGson;

	private void init_params() {
		this.mGson = new Gson();
	}

	/**
	 * Returns null when the input is null or when Gson throws; the error is logged and printed
	 * rather than rethrown.
	 */
	public <T> T onGetObject(String str, Class<T> classOfT) {

		T t = null;
		if (str == null) {
			return t;
		}
		try {
			t = mGson.fromJson(str, classOfT);
		} catch (Exception e) {
			LogUtils.e("==数据解析异常", e.toString());
			e.printStackTrace();
		}
		return t;
	}
}
