package com.home.wa2a3edo;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.home.wa2a3edo.activity.MainActivity;
import com.home.wa2a3edo.activity.ZekrGroupActivity;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.manager.Destroyable;
import com.home.wa2a3edo.manager.SessionManager;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.ZekrGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: the app's sounds made known to Robolectric's media player, and the managers'
 * singletons dropped after each test, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final int[] TRACKS = {R.raw.pistol, R.raw.short_track, R.raw.long_track};

    protected Application app;

    /** Every media player the app creates, in order. */
    protected final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        for (int raw : TRACKS) {
            ShadowMediaPlayer.addMediaInfo(source(raw), new ShadowMediaPlayer.MediaInfo(250, 0));
        }
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
    }

    @After
    public void endSession() {
        for (Destroyable destroyable : new ArrayList<Destroyable>(SessionManager.getInstance().getDestroyables())) {
            destroyable.destroy();
        }
    }

    /** The players that were started, by the raw resource each plays. */
    protected List<Integer> startedTracks() {
        List<Integer> tracks = new ArrayList<Integer>();
        for (ShadowMediaPlayer player : players) {
            for (int raw : TRACKS) {
                if (player.getState() == ShadowMediaPlayer.State.STARTED && player.getDataSource().equals(source(raw))) {
                    tracks.add(raw);
                }
            }
        }
        return tracks;
    }

    private DataSource source(int raw) {
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw);
    }

    /** Launches the app as a user does and returns the group list that the splash opens. */
    protected ActivityController<ZekrGroupActivity> launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(AppConstants.Settings.SPLASH_WAITING_SECONDS, TimeUnit.SECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<ZekrGroupActivity> list = Robolectric.buildActivity(ZekrGroupActivity.class, next).setup();
        layOut(list.get().findViewById(R.id.recycler_view));
        return list;
    }

    /** Lays a list out on a tall screen, so that every row has its view. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }

    /** The row at the position of the screen's list (the group list or the editor's rows). */
    protected static View row(android.app.Activity screen, int position) {
        RecyclerView recyclerView = screen.findViewById(R.id.recycler_view);
        layOut(recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    protected List<ZekrGroup> storedGroups() {
        return ZekrManager.getInstance(app).getZekrGroupList(1);
    }

    protected ZekrGroup storedGroup(String title) {
        for (ZekrGroup group : storedGroups()) {
            if (group.getTitle().equals(title)) {
                return group;
            }
        }
        return null;
    }
}
