/*
 * Handles the broadcast sent when a posted notification is tapped and opens the app at a screen
 * that fits its current state. When the process check reports the app as dead, it starts the
 * package's launcher intent carrying a bundle under "launchBundle". Otherwise it reads two stored
 * login flags to choose MainActivity or SuperviseActivity, and starts that screen with
 * NotesActivity stacked above it.
 */
package com.evdelia.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evdelia.MainActivity;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.isAppLiveUtils;
import com.evdelia.activity.NotesActivity;
import com.evdelia.activity.SuperviseActivity;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("=============收到通知点击广播","=========="+ isAppLiveUtils.isAppAlive(context, "com.evdelia"));
        if (isAppLiveUtils.isAppAlive(context, "com.evdelia") == 3) { //3=dead
            Log.i("NotificationReceiver", "the app process is dead");
            Intent launcherIntent = context.getPackageManager().getLaunchIntentForPackage("com.evdelia");
            // A receiver's context is not an activity, so the launch needs FLAG_ACTIVITY_NEW_TASK
            // to start a task.
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle extra = new Bundle();
            extra.putString("name", "你好");
            extra.putString("price", "不会");
            extra.putString("detail", "这是app进程不存在，先启动应用再启动Activity的");
            launcherIntent.putExtra("launchBundle", extra);
            context.startActivity(launcherIntent);
        } else {
            Log.i("NotificationReceiver", "the app process is alive");
            // Missing keys read as false, so with nothing stored both flags are false and
            // MainActivity is chosen.
            boolean isFirst = (boolean)SpUtils.get(context,"isFirst",false);
            boolean isSecond = (boolean) SpUtils.get(context,"isSecond",false);
            Intent intent2 = null;
            // Only a supervisor login (isSecond without isFirst) opens SuperviseActivity; a
            // learner's or no login opens MainActivity.
            if (isFirst || !isSecond) {
                intent2 = new Intent(context, MainActivity.class);
            } else {
                intent2 = new Intent(context, SuperviseActivity.class);
            }
            LogUtils.e("========type==second", isFirst+"===="+isSecond);
            // Only the first intent of the array needs NEW_TASK, because startActivities places
            // the rest in the same task.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivities builds a back stack, so NotesActivity shows on top and pressing back
            // returns to intent2's screen.
            Intent[] intents={intent2, new Intent(context, NotesActivity.class)
            };
            context.startActivities(intents);
        }
    }

}
