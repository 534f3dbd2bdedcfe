/*
 * Runs once at app start: on the first launch it seeds the built-in groups and clears the
 * first-launch flag, then waits out the splash delay and hands over to the group list.
 */
package com.home.wa2a3edo.activity;

import android.os.Bundle;
import android.os.Handler;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.manager.PreferencesManager;
import com.home.wa2a3edo.manager.ZekrManager;

/**
 * The launcher's splash. The first launch stores the built-in groups and default colours; then,
 * after SPLASH_WAITING_SECONDS, the group list opens.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PreferencesManager prefManager = PreferencesManager.getInstance(getApplicationContext());
        // The flag is cleared only after setup() returns, so if setup throws, the seeding runs
        // again on the next launch.
        if (prefManager.isFirstTimeLaunch()) {
            ZekrManager.getInstance(getApplicationContext()).setup();
            prefManager.setFirstTimeLaunch(false);
        }

        // The Handler is bound to the main looper, so the switch happens on the UI thread once the
        // delay passes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passing true finishes the splash, so Back from the list does not return to it.
                goToActivity(ZekrGroupActivity.class, null, true);
            }
        }, AppConstants.Settings.SPLASH_WAITING_SECONDS * 1000);
    }
}
