/*
 * Checks the app's start under Robolectric. It covers how long Splash waits before opening
 * FirstActivity, with and without a network, and what FirstActivity does for each outcome of its
 * permission request with code 123. It also checks that a restart keeps one queued ProgressUpdater
 * while destroy removes it, and that a start with permissions already granted skips the request.
 * Each test begins from Host.setUp. assertSetUp holds the checks shared by every path that ends
 * with the service bound and the songs loaded.
 */
package com.lorlalio.booster;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import audio.effects.Equalizers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash to the main screen, the permission request with its outcomes, and the poller across restarts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Order matches the results arrays passed alongside it: write, read, audio.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Before
    public void setUp() {
        Host.setUp();
    }

    @Test
    public void splashOpensMainScreenAfterFiveSecondsWhenNoInterstitialLoaded() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // At 4900 ms nothing has started yet; only the further 100 ms, reaching 5000 ms, opens the
        // main screen.
        Host.idleFor(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Host.idleFor(100);
        assertEquals(FirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutConnectionOpensMainScreenAfterThreeSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network means no connection, and then the main screen opens at 3000 ms
        // with interstitialAd left null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Host.idleFor(3000);
        assertNull(splash.interstitialAd);
        assertEquals(FirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantingPermissionsBindsServiceLoadsSongsAndSetsBars() {
        FirstActivity main = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(main.serviceBound);
        Host.grantPermissions();
        main.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Host.idle();
        assertSetUp(main);
    }

    @Test
    public void denyingPermissionsClearsDataAndFinishes() {
        FirstActivity main = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Only read is denied, and that single denial is enough to clear app data and finish.
        main.onRequestPermissionsResult(123, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        ActivityManager manager = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
        assertTrue(main.isFinishing());
        assertFalse(main.serviceBound);
    }

    @Test
    public void readAndAudioDecideWithoutWriteAndNoResultsChangeNothing() {
        FirstActivity main = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Empty arrays, as a cancelled request gives, leave the activity running and unbound.
        main.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertFalse(main.isFinishing());
        assertFalse(main.serviceBound);
        Host.grantPermissions();
        // Write is denied while read and audio are granted, and setup still completes, so the
        // write result alone does not decide.
        main.onRequestPermissionsResult(123, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Host.idle();
        assertSetUp(main);
    }

    @Test
    public void restartsKeepOnePollerAndDestroyRemovesIt() {
        Host.grantPermissions();
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        // A stop and restart calls onStart and onResume again; one queued poller afterwards means
        // no second one was added.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, queuedPollers(controller.get()));
        controller.pause().stop().destroy();
        assertEquals(0, queuedPollers(controller.get()));
    }

    static int queuedPollers(FirstActivity main) {
        StringBuilder queue = new StringBuilder();
        // Looper.dump writes a line for each queued message, naming its callback's class.
        main.getMainLooper().dump(line -> queue.append(line).append('\n'), "");
        // A limit of -1 keeps trailing empty pieces, so n matches always give n + 1 parts: one
        // match gives 2 and returns 1.
        return queue.toString().split("ProgressUpdater", -1).length - 1;
    }

    @Test
    public void laterStartWithPermissionsGrantedSetsUpWithoutAsking() {
        Host.grantPermissions();
        FirstActivity main = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Host.idle();
        // No request is made when every permission is already granted before the activity is
        // built.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertSetUp(main);
    }

    static void assertSetUp(FirstActivity main) {
        assertTrue(main.serviceBound);
        assertSame(Host.service, main.musicService);
        assertTrue(main.songsLoaded);
        assertEquals(3, Host.service.titles.length);
        assertEquals("Alpha Song", Host.service.titles[0]);
        // The progress is the band level in mB plus 1500, so on a 3000 bar -1500 mB sits at 0 and
        // 1500 mB at the top.
        assertEquals(3000, main.band1Bar.getMax());
        // Preset 0 ("Normal") puts 300 mB on the lowest band: 300 + 1500 on the bar.
        assertEquals(Equalizers.equalizer.getBandLevel((short) 0) + 1500, main.band1Bar.getProgress());
        assertEquals(1800, main.baseBand1Bar.getProgress());
        assertEquals("31 Hz", main.label1.getText().toString());
    }
}
