/*
 * Tracks whether any of the app's activities is in the foreground by listening to every activity's
 * lifecycle, and stores in preferences the class name of the last activity that paused. Two static
 * flags are shared across the process. One is set on start and cleared on resume, and the other is
 * set on resume and cleared on pause.
 */
package com.home.wa2a3edo.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Bundle;

import com.home.wa2a3edo.manager.PreferencesManager;

@TargetApi(14)
public class AppStatusApplication extends Application implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static boolean isNextActivityActive;
    private static boolean isCurrentActivityActive;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration no callback below fires, both flags stay false, and
        // isApplicationBroughtToBackground always returns true.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        isNextActivityActive = true; //Will become true only if an activity start
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isCurrentActivityActive = true;
        isNextActivityActive =  false; //Reset once the started activity has become foreground.
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isCurrentActivityActive = false;
        PreferencesManager.getInstance(getApplicationContext()).setLastActivityName(activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PreferencesManager.getInstance(getApplicationContext()).setLastActivityName(null);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    public static boolean isApplicationBroughtToBackground() {
        // Returns true only when no activity has started without resuming and none is resumed, for
        // example after a pause that is not followed by a start.
        return (!isNextActivityActive && !isCurrentActivityActive);
    }
}
