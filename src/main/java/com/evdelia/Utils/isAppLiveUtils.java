/*
 * Checks where a package's task stands among at most 20 running tasks from ActivityManager. It
 * returns 1 if the package owns the top activity of the first task, 2 if it owns the top activity
 * of any later task, and 3 otherwise.
 */
package com.evdelia.Utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class isAppLiveUtils {
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(20);
        // 应用程序位于堆栈的顶层
        if (tasksInfo.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        }
        // The loop also rechecks index 0, but it cannot match here because that case already
        // returned 1.
        for (ActivityManager.RunningTaskInfo taskInfo : tasksInfo) {
            if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                return 2;  // 栈中有该包名，但不在顶层
            }
        }
        return 3;   // 栈中没有该包名的APP
    }
}
