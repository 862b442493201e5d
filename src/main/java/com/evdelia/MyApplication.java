/*
 * Sets up process-wide state when the app starts. It keeps the application context in a static
 * field for code without its own context. It registers the device with Umeng push, which delivers
 * messages to UmengNotificationService. It then opens the Reservoir disk cache.
 */
package com.evdelia;

import android.app.Application;
import android.content.Context;

import com.anupcowkur.reservoir.Reservoir;
import com.evdelia.Utils.LogUtils;
import com.evdelia.umeng.UmengNotificationService;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * The application: keeps the app context, the push agent and the click flag that the screens share.
 */
public class MyApplication extends Application {
    public static Context context;
    public static PushAgent mPushAgent;
    public static String whetherClick = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        // The device token is only logged here; nothing else in this method keeps it.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.v("----push register------ ", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.v("----push register failed------ ", s + " " + s1);
            }
        });
        try {
            // 2048 * 1024 bytes gives a 2 MB cache; a failure is only logged, so startup
            // continues.
            Reservoir.init(this, 2048 * 1024);
        } catch (Exception e) {
            LogUtils.v("----Reservoir.init------ ", e.toString());
        }
    }
}
