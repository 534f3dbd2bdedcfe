/*
 * Tests first and later launches and app-wide lifecycle state. The splash activity seeds the
 * built-in groups and preferences and then hands over to the list, and a later launch leaves
 * stored groups alone. The application records and clears the last paused activity, and
 * SessionManager drops the managers that registered with it.
 */
package com.home.wa2a3edo;

import android.content.Intent;

import com.home.wa2a3edo.activity.MainActivity;
import com.home.wa2a3edo.activity.ZekrGroupActivity;
import com.home.wa2a3edo.common.AppStatusApplication;
import com.home.wa2a3edo.manager.ImageManager;
import com.home.wa2a3edo.manager.PreferencesManager;
import com.home.wa2a3edo.manager.SessionManager;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.ZekrGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestCase {

    @Test
    public void firstLaunchSeedsTheBuiltInGroupsAndOpensTheListAfterTheSplash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<ZekrGroup> groups = storedGroups();
        // Six groups are seeded: the first has 24 zekrs and the last has 35. The first-launch flag
        // is cleared so that seeding is not repeated.
        assertEquals(6, groups.size());
        assertEquals(app.getString(R.string.zkr_grp_sba7), groups.get(0).getTitle());
        assertEquals(24, groups.get(0).getZekrList().size());
        assertEquals(app.getString(R.string.zkr_grp_rokya), groups.get(5).getTitle());
        assertEquals(35, groups.get(5).getZekrList().size());
        PreferencesManager prefs = PreferencesManager.getInstance(app);
        assertFalse(prefs.isFirstTimeLaunch());
        assertEquals(-7798270, prefs.getActionBarColor());

        // The looper advances one second at a time. After one second nothing has started. After
        // two seconds the list has started and the splash is finishing, so the hand-over happens
        // between the two checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ZekrGroupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterLaunchKeepsWhatTheUserChanged() {
        launch();
        ZekrManager.getInstance(app).deleteZekrGroup(storedGroups().get(0));

        // With one seeded group deleted, launching again still leaves five, so a later launch does
        // not reseed.
        launch();

        assertEquals(5, storedGroups().size());
    }

    @Test
    public void applicationRecordsThePausedActivityAndClearsItOnDestroy() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // While the activity is resumed the app is not in the background. Pausing stores the
        // activity's class name and sets the background flag, and destroying clears the stored
        // name.
        assertFalse(AppStatusApplication.isApplicationBroughtToBackground());

        main.pause();
        assertEquals(MainActivity.class.getName(), PreferencesManager.getInstance(app).getLastActivityName());
        assertTrue(AppStatusApplication.isApplicationBroughtToBackground());

        main.stop().destroy();
        assertNull(PreferencesManager.getInstance(app).getLastActivityName());
    }

    @Test
    public void sessionDestroysTheManagersThatRegistered() {
        ZekrManager zekrManager = ZekrManager.getInstance(app);
        ImageManager imageManager = ImageManager.getInstance();
        // Once obtained, both managers are listed as destroyables. After endSession, getInstance
        // returns new objects, so the old instances were released.
        assertTrue(SessionManager.getInstance().getDestroyables().containsAll(Arrays.asList(zekrManager, imageManager)));

        endSession();

        assertNotSame(zekrManager, ZekrManager.getInstance(app));
        assertNotSame(imageManager, ImageManager.getInstance());
    }
}
