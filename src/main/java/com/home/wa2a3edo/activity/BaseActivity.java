package com.home.wa2a3edo.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.home.wa2a3edo.manager.PreferencesManager;

/**
 * Every screen extends this: it moves between screens and applies the stored action bar and
 * background colours each time the screen comes to the front.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        PreferencesManager prefManager = PreferencesManager.getInstance(getApplicationContext());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(prefManager.getActionBarColor()));
        }
        findViewById(android.R.id.content).setBackgroundColor(prefManager.getBackgroundColor());
    }

    /**
     * Starts the given screen with the extras, when given, and finishes this one when asked.
     */
    public void goToActivity(Class<?> activityClass, Bundle extras, boolean finish) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }
}
