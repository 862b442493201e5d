/*
 * Names date and time layouts and maps each constant to a SimpleDateFormat pattern string;
 * getFormatType turns such a string into a formatter.
 */
package com.evdelia.Utils;

import java.text.SimpleDateFormat;

public enum FormatEnums {
	yyyyMMdd,					//20141212
	yyyy_mm_dd,                 //年-月-日 2014-12-12
	yyyy_mm_dd_hh_mm_ss,        //年-月-日 时:分:秒
	yyyy_mm_dd_hh_mm,           //年-月-日 时:分
	hh_mm_ss,                   //时:分:秒
	HH_mm,                         //时:分
	mm_ss,                      //分:秒
	yyyy年MM月dd日,
	yyyy年MM月dd日HH时mm分ss秒,
	MM_dd,                      //月-日
	yyyy年,
	MM月,
	MM月dd日;

	/**
	 * Every constant has a case, so any constant gives a non-null pattern. The names don't always
	 * match the pattern letters: hh_mm_ss gives the 24-hour "HH:mm:ss", and yyyy_mm_dd gives the
	 * month-based "yyyy-MM-dd". A null argument throws NullPointerException at the switch.
	 */
	public static String getFormat(FormatEnums formatEnums){
		String format = null;
		switch (formatEnums){
			case hh_mm_ss:
				format = "HH:mm:ss";
				break;
			case HH_mm:
				format = "HH:mm";
				break;
			case mm_ss:
				format = "mm:ss";
				break;
			case yyyyMMdd:
				format = "yyyyMMdd";
				break;
			case yyyy年MM月dd日:
				format = "yyyy年MM月dd日";
				break;
			case yyyy_mm_dd:
				format = "yyyy-MM-dd";
				break;
			case MM月:
				format = "MM月";
				break;
			case MM_dd:
				format = "MM-dd";
				break;
			case yyyy_mm_dd_hh_mm:
				format = "yyyy-MM-dd HH:mm";
				break;
			case yyyy_mm_dd_hh_mm_ss:
				format = "yyyy-MM-dd HH:mm:ss";
				break;
			case yyyy年MM月dd日HH时mm分ss秒:
				format = "yyyy年MM月dd日 HH时mm分ss秒";
				break;
			case yyyy年:
				format = "yyyy年";
				break;
			case MM月dd日:
				format = "MM月dd日";
				break;
		}
		return format;
	}

	/**
	 * Builds a new formatter on each call with the default locale; an invalid pattern makes the
	 * constructor throw IllegalArgumentException.
	 */
	public static SimpleDateFormat getFormatType(String format){
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
		return mSimpleDateFormat ;
	}
}
