package com.eldaria.as_pdd;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: every screen adds itself to {@link #activities}, and leaving the app finishes
 * them all.
 */
public class App extends Application {

    public List<Activity> activities = new ArrayList<>();

    public void exitApplication(List<Activity> activities) {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
