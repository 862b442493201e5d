/*
 * Wraps android.util.Log behind one static threshold. A call prints only if LOG_LEVEL is at least
 * that call's constant and the message is neither null nor empty.
 */
package com.evdelia.Utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 自定义打印log
 */

public class LogUtils {
    public final static int VERBOSE = 5;
    public final static int DEBUG = 4;
    public final static int INFO = 3;
    public final static int WARN = 2;
    public final static int ERROR = 1;
    /**
     * Starts above VERBOSE, so every level prints until setPrinfLevel lowers it. For example,
     * level 3 lets i, w and e through, and level 0 silences all of them.
     */
    private static int LOG_LEVEL = 6;

    //设置打印log级别
    public static void setPrinfLevel(int level){
        LOG_LEVEL = level;
    }

    public static void v(String tag, String msg){
        if(LOG_LEVEL >= VERBOSE){
            if(TextUtils.isEmpty(msg)){
                return;
            }
            Log.v(tag, msg);
        }
    }
    public static void d(String tag, String msg){
        if(LOG_LEVEL >= DEBUG){
            if(TextUtils.isEmpty(msg)){
                return;
            }
            Log.d(tag, msg);
        }
    }
    public static void i(String tag, String msg){
        if(LOG_LEVEL >= INFO){
            if(TextUtils.isEmpty(msg)){
                return;
            }
            Log.i(tag, msg);
        }
    }
    public static void w(String tag, String msg){
        if(LOG_LEVEL >= WARN){
            if(TextUtils.isEmpty(msg)){
                return;
            }
            Log.w(tag, msg);
        }
    }
    public static void e(String tag, String msg){
        if(LOG_LEVEL >= ERROR){
            if(TextUtils.isEmpty(msg)){
                return;
            }
            Log.e(tag, msg);
        }
    }
}
