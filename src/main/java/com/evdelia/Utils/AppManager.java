package com.evdelia.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evdelia.MainActivity;
import com.evdelia.activity.LoginActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens so that they can be closed together.
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Closes every screen and opens the login screen in a fresh task.
     */
    public static void finishAllToLoginActivity(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        Intent intent = new Intent(context, LoginActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Closes every screen but the main one and brings the main screen up (starting it if absent).
     */
    public static void finishAllToMainActivity(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
