/*
 * A process-wide list of the screens in one flow, which finishAllActivity closes together and then
 * forgets.
 */
package com.evdelia.Utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens of one flow (register, pay) that are closed together when it ends.
 */
public class FinishActivityManager {
    private static final FinishActivityManager manager = new FinishActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static FinishActivityManager getManager() {
        return manager;
    }

    public void addActivity(Activity activity) {
        // The contains check stops a screen that registers twice from being held twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            // Screens that are already closing are skipped so finish is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops the references, so closed screens are not kept alive and the next flow
        // starts empty.
        activities.clear();
    }
}
