/*
 * Robolectric tests that open BassActivity from the main screen and drive its knobs, mono button,
 * preset spinner and links. They then check the shared effects in MusicService and Equalizers and
 * the player's channel volumes. Several tests set a static effect before opening the screen and
 * expect the knobs to mirror it.
 */
package com.lorlalio.booster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import audio.effects.Equalizers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bass screen: effect knobs, balance and mono, hall presets, links, the warning, the banner slot. */
@RunWith(RobolectricTestRunner.class)
public class BassScreenTest {

    FirstActivity main;

    @Before
    public void setUp() {
        // Presses play on the main screen and lets queued work run, so tests can reach
        // main.musicService.mediaPlayer and MusicService's effects.
        main = Host.startMain();
        main.findViewById(R.id.playpause).performClick();
        Host.idle();
    }

    BassActivity openBass() {
        main.findViewById(R.id.musicbtn0).performClick();
        // The bass screen is built from the intent the main screen started on musicbtn0, so it
        // gets whatever extras main sent.
        BassActivity bass = Robolectric.buildActivity(BassActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.idle();
        return bass;
    }

    /** Drags a knob to a quarter turn (right of its centre) and lets go. */
    static void dragQuarterTurn(CircularSeekBar knob) {
        // Touching the right edge, half way down, is 90 degrees from the top; with max 1000,
        // setProgressFromTouch gives 90 / 360 * 1000 = 250.
        float x = knob.getWidth(), y = knob.getHeight() / 2f;
        EqualizerScreenTest.touch(knob, MotionEvent.ACTION_DOWN, x, y);
        // UP only ends tracking; the progress was already set on DOWN.
        EqualizerScreenTest.touch(knob, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void bassAndVirtualizerKnobsSetEffectsMirrorAndEnableOnRelease() {
        // The effect is set before the screen opens, so both knobs must read 600 back from it.
        MusicService.bassBoost.setStrength((short) 600);
        MusicService.bassBoost.setEnabled(false);
        BassActivity bass = openBass();
        assertEquals(600, bass.bassBoostBar.getProgress());
        assertEquals(600, bass.baseBassBar.getProgress());

        dragQuarterTurn(bass.baseBassBar);
        // One quarter turn on the base knob moves the effect, the mirrored knob and
        // BassActivity.bassStrength to 250.
        assertEquals(250, MusicService.bassBoost.getRoundedStrength());
        assertEquals(250, bass.bassBoostBar.getProgress());
        assertEquals(250, BassActivity.bassStrength);
        // The band holding 60 Hz gets progress + the minimum level.
        assertEquals(250 - 1500, Equalizers.equalizer.getBandLevel(Equalizers.equalizer.getBand(60000)));
        // The effect was disabled above, so this shows that releasing the knob turns it on and
        // shows the headphone toast.
        assertTrue(MusicService.bassBoost.getEnabled());
        assertEquals(bass.getString(R.string.headphonetoast), ShadowToast.getTextOfLatestToast());

        MusicService.virtualizer.setEnabled(false);
        dragQuarterTurn(bass.baseVirtuBar);
        assertEquals(250, bass.virtualizerBar.getProgress());
        assertEquals(250, MusicService.virtualizer.getRoundedStrength());
        assertTrue(MusicService.virtualizer.getEnabled());
    }

    @Test
    public void balanceKnobSetsChannelsAndRingColourAndMonoOverridesIt() {
        BassActivity bass = openBass();
        MediaPlayer player = main.musicService.mediaPlayer;
        assertEquals(500, bass.balanceBar.getProgress());
        // From API 26 the balance knobs are hidden; the mirrored pair still steers the channels.
        bass.balanceColorBar.setProgress(250);
        assertEquals(250, bass.balanceBar.getProgress());
        // At 250 the left channel stays full and the right drops to 0.5; the ring colour takes
        // alpha 7f.
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0.5f, shadowOf(player).getRightVolume(), 0f);
        assertEquals(Color.parseColor("#7f00fcff"), bass.balanceColorBar.circlePaint.getColor());

        // Setting either knob moves the other; 750 mirrors 250, so now left is 0.5 and right is 1.
        bass.balanceBar.setProgress(750);
        assertEquals(750, bass.balanceColorBar.getProgress());
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(1f, shadowOf(player).getRightVolume(), 0f);

        View mono = bass.findViewById(R.id.monobtn);
        mono.performClick();
        // With mono on, the background is mono and both channels play at 1 whatever the balance,
        // even at 1000.
        assertEquals(R.drawable.mono, shadowOf(mono.getBackground()).getCreatedFromResId());
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        bass.balanceBar.setProgress(1000);
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        // Turning mono off brings back the balance, now 1000: left 0, right 1.
        mono.performClick();
        assertEquals(R.drawable.monoonclick, shadowOf(mono.getBackground()).getCreatedFromResId());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(1f, shadowOf(player).getRightVolume(), 0f);
    }

    @Test
    public void knobsAndMonoWithoutServiceDoNotCrash() {
        BassActivity bass = openBass();
        // Calling the disconnect callback directly leaves the screen without a service; knobs,
        // balance mirror and mono must still work.
        bass.serviceConnection.onServiceDisconnected(null);
        dragQuarterTurn(bass.baseBassBar);
        bass.balanceBar.setProgress(250);
        View mono = bass.findViewById(R.id.monobtn);
        mono.performClick();
        mono.performClick();
        assertEquals(250, MusicService.bassBoost.getRoundedStrength());
        assertEquals(250, bass.balanceColorBar.getProgress());
        assertEquals(R.drawable.monoonclick, shadowOf(mono.getBackground()).getCreatedFromResId());
    }

    @Test
    public void hallSpinnerAppliesItsPresetAndBandLevel() {
        BassActivity bass = openBass();
        // Spinner position 3 selects equalizer preset 5 and sets the 500 Hz band to 2000 - 1500 =
        // 500 millibels.
        bass.presetSpinner.setSelection(3);
        Host.idle();
        assertTrue(Equalizers.equalizer.getEnabled());
        assertEquals(5, Equalizers.equalizer.getCurrentPreset());
        assertEquals(2000 - 1500, Equalizers.equalizer.getBandLevel(Equalizers.equalizer.getBand(500000)));
        // Position 5 keeps preset 5 but sets the 2 kHz band to 600 - 1500 = -900.
        bass.presetSpinner.setSelection(5);
        Host.idle();
        assertEquals(5, Equalizers.equalizer.getCurrentPreset());
        assertEquals(600 - 1500, Equalizers.equalizer.getBandLevel(Equalizers.equalizer.getBand(2000000)));
    }

    @Test
    public void linksAndWayBackToEqualizer() {
        BassActivity bass = openBass();
        bass.findViewById(R.id.ibAppLogo).performClick();
        Intent logo = shadowOf(bass).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, logo.getAction());
        assertEquals(bass.findViewById(R.id.ibAppLogo).getContentDescription(), logo.getDataString());
        bass.findViewById(R.id.themebtn).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=music.sound.effect.bass.equalizer",
                shadowOf(bass).getNextStartedActivity().getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) bass.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the logo click starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        bass.findViewById(R.id.ibAppLogo).performClick();
        assertNull(shadowOf(bass).getNextStartedActivity());

        bass.findViewById(R.id.gotoequa).performClick();
        Intent back = shadowOf(bass).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), back.getComponent().getClassName());
        // Both the equalizer button and back return to FirstActivity, the first with CLEAR_TOP;
        // back also finishes the bass screen.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        bass.onBackPressed();
        assertEquals(FirstActivity.class.getName(), shadowOf(bass).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bass.isFinishing());
    }

    @Test
    public void warningWithoutEqualizer() {
        Equalizers.equalizer = null;
        openBass();
        ShadowAlertDialog warning = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(main.getString(R.string.warning), warning.getTitle().toString());
    }

    @Test
    public void failedFacebookBannerHandsOverToAdMobSlotAndMessageStays() {
        // The AdMob view sitting in adContainer is where FacebookAdListener.onError leads through
        // loadBannerAd; the message stays because GoogleAdListener hides it only once a banner
        // loads.
        BassActivity bass = Robolectric.buildActivity(BassActivity.class).setup().get();
        Host.idle();
        assertSame(bass.adContainer, bass.googleAdView.getParent());
        assertEquals(View.VISIBLE, bass.adMessageView.getVisibility());
    }
}
