/*
 * Builds and posts a notification whose tap sends a broadcast to NotificationReceiver.
 * sendNotification branches on API level: on 26 and above it registers the channel, then uses a
 * platform Notification.Builder bound to that channel; below 26 it uses a NotificationCompat
 * builder with big-text style. Each branch draws a random int from a nanoTime-seeded Random and
 * uses it as both the PendingIntent request code and the notification id. The NotificationManager
 * is fetched on first use and cached in mManager.
 */
package com.evdelia.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evdelia.R;

import java.util.Random;

public class NotificationUtil extends ContextWrapper {

    /**
     * Stays null until getmManager first runs; after that it holds the cached service.
     */
    public NotificationManager mManager;
    /**
     * createNotificationChannel and getNotification_26 must use this same id, or the builder would
     * point at a channel that was never created.
     */
    public static final String sID = "channel_1"; // 通知渠道 的 id
    public static final String sName = "channel_name_1"; // 渠道名称

    Context mcontext;

    public NotificationUtil(Context base) {
        super(base);
        this.mcontext = base;
    }

    /**
     * 发送 通知
     */
    public void sendNotification(String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before a notification is posted to it, so it is registered on
            // every send.
            createNotificationChannel();
            Notification.Builder buildere = getNotification_26(title, content);
            Intent notificationIntent = new Intent(mcontext,NotificationReceiver.class);
            //3、通过PandingIntent 包装一层 Intent ，获取一个Pending的 实例；
            Random r1 = new Random();
            Random r2 = new Random(System.nanoTime());
            // All taps send the same Intent, so a distinct request code keeps the PendingIntents
            // apart; a repeated value would replace the earlier notification and update its
            // PendingIntent instead of adding a new one.
            int id = r2.nextInt();
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mcontext,id,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            buildere.setContentIntent(pendingIntent);
            getmManager().notify(id, buildere.build());
        } else {
            NotificationCompat.Builder builder = getNotification_25(title, content);
            // 设置通知的点击事件
            Intent notificationIntent = new Intent(mcontext,NotificationReceiver.class);
            //3、通过PandingIntent 包装一层 Intent ，获取一个Pending的 实例；
            Random r1 = new Random();
            Random r2 = new Random(System.nanoTime());
            // Same id scheme as the API 26+ branch: one random value serves as both the request
            // code and the notification id.
            int id = r2.nextInt();
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mcontext,id,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            getmManager().notify(id, builder.build());
        }
    }



    private NotificationManager getmManager() {
        if (mManager == null) {
            // ContextWrapper passes this lookup to the base context given to the constructor.
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 创建通知渠道   --适用于8.0
     */
    public void createNotificationChannel() {
        // Registering an id that already exists does not create a second channel, so repeating
        // this call on each send is allowed.
        NotificationChannel channel = new NotificationChannel(sID, sName, NotificationManager.IMPORTANCE_HIGH);
        getmManager().createNotificationChannel(channel);
    }

    /**
     * 获取通知  --适用于8.0以下版本
     */
    public NotificationCompat.Builder getNotification_25(String title, String content) {
        NotificationCompat.BigPictureStyle style1 = new NotificationCompat.BigPictureStyle();
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(content);
        // BigTextStyle lets the whole content show when expanded, while the collapsed view shows
        // only one line; auto-cancel removes the notification once it is tapped.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo))
                .setStyle(style)
                .setAutoCancel(true);

    }

    /**
     * 获取通知  --适用于8.0 版本
     */
    public Notification.Builder getNotification_26(String title, String content) {
        // The channel id ties this builder to the channel from createNotificationChannel;
        // setNumber(1) supplies the count used for a launcher badge.
        return new Notification.Builder(getApplicationContext(), sID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo))
                .setNumber(1)
                .setAutoCancel(true);
    }

}
