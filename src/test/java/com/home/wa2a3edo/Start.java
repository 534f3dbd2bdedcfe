/*
 * Runs the app's launch path from a plain main method and prints each group title to standard
 * output. main runs the single test through JUnitCore, prints each failure's trace and exits with
 * 0 or 1.
 */
package com.home.wa2a3edo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.home.wa2a3edo.activity.MainActivity;
import com.home.wa2a3edo.activity.ZekrGroupActivity;
import com.home.wa2a3edo.common.AppConstants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, the host, as a fresh install would: the launcher, its splash,
 * then the screen it opens, whose group titles are printed.
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Set before the run so Robolectric uses the regular Android jars rather than
        // preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code lets a shell or build step detect a failed run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper by the splash wait, so the start of the next screen that the
        // launcher scheduled has run and been recorded.
        ShadowLooper.idleMainLooper(AppConstants.Settings.SPLASH_WAITING_SECONDS, TimeUnit.SECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        ZekrGroupActivity list = Robolectric.buildActivity(ZekrGroupActivity.class, next).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets its own holder, created with view type 0 and bound straight from the
            // adapter, so every title is read whether or not it is on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
            adapter.bindViewHolder(holder, i);
            System.out.println(((TextView) holder.itemView.findViewById(R.id.name)).getText());
        }
    }
}
