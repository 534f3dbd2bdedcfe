/*
 * Shows a message while the end sound plays, then forwards to a screen named by whoever started
 * it. The caller must put a Class under NEXT_CLASS and may put a Bundle under EXTRA. The player
 * lives from onCreate until onDestroy releases it.
 */
package com.home.wa2a3edo.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.manager.PreferencesManager;

/**
 * Shows the closing message and plays the end track chosen in settings, then after
 * SPLASH_WAITING_SECONDS goes on to the "NEXT_CLASS" screen with the "EXTRA" bundle.
 */
public class MessageActivity extends BaseActivity {

    private MediaPlayer endMP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        int soundEnd = PreferencesManager.getInstance(getApplicationContext()).getSoundEnd();
        // With NO_TRACK, endMP stays null, which onDestroy checks for.
        if (soundEnd != AppConstants.SoundChoice.NO_TRACK) {
            // Any choice other than SHORT_TRACK plays the long track.
            endMP = MediaPlayer.create(getApplicationContext(), soundEnd == AppConstants.SoundChoice.SHORT_TRACK ? R.raw.short_track : R.raw.long_track);
            endMP.start();
        }

        // This is final so the delayed Runnable can read it.
        final Bundle extras = getIntent().getExtras();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToActivity((Class<?>) extras.getSerializable(AppConstants.Keys.NEXT_CLASS), extras.getBundle(AppConstants.Keys.EXTRA), true);
            }
        }, AppConstants.Settings.SPLASH_WAITING_SECONDS * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // endMP is set back to null so a repeated release cannot happen.
        if (endMP != null) {
            endMP.release();
            endMP = null;
        }
    }
}
