/*
 * Keeps a shared list of the app's open screens so that they can all be closed together. Screens
 * add themselves in their own onCreate, and the lifecycle callback registered here removes each
 * one once it is destroyed, so the list holds only screens that are still alive.
 */
package com.eldaria.as_pdd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: every screen adds itself to {@link #activities}, a destroyed screen is taken
 * out again, and leaving the app finishes them all.
 */
public class App extends Application {

    /**
     * Not synchronized. Screens such as ActivityAddressAdd and ActivityGoodSearch add themselves
     * here from their onCreate.
     */
    public List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Dropping the reference means a destroyed screen is not kept in memory or
                // finished again by exitApplication.
                activities.remove(activity);
            }
        });
    }

    /**
     * Finishes each screen in the list it is given, skipping null entries and screens already
     * finishing, and then empties that list.
     */
    public void exitApplication(List<Activity> activities) {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop avoids changing the list while it is being iterated.
        activities.clear();
    }
}
