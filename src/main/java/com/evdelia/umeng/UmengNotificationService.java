/*
 * Receives push messages from the Umeng SDK, logs the "body" extra, and passes it on by starting
 * MyNotificationService with that text under "UmengMsg".
 */
package com.evdelia.umeng;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        //可以得到消息消息的完整内容
        String msg = intent.getStringExtra("body");
        Log.i("UmengNotificationService", msg);

        Intent intent1=new Intent();
        intent1.setClass(context, MyNotificationService.class);
        intent1.putExtra("UmengMsg",msg);
        context.startService(intent1);

    }

}
