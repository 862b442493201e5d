package com.evdelia.umeng;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

/**
 * Shows a pushed message as a notification. Extra "UmengMsg" is the message JSON; its "body"
 * holds title and text, or only custom for a custom message.
 */
public class MyNotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            JSONObject body = new JSONObject(intent.getStringExtra("UmengMsg")).getJSONObject("body");
            String text = body.optString("text");
            new NotificationUtil(this).sendNotification(body.optString("title"),
                    text.isEmpty() ? body.optString("custom") : text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
