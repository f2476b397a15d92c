/*
 * Robolectric tests of the main screen's controls. Each one starts from a fresh host through
 * Host.startMain, then drives views with synthetic touches, clicks and key events. Results are
 * checked on the shared Equalizers.equalizer, the AudioManager music stream, MusicService's static
 * effects and the views' own state. touch builds single motion events, and resIdOf turns a
 * drawable back into the R.drawable id it was inflated from, so thumbs and icons can be compared
 * by resource.
 */
package com.lorlalio.booster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVisualizer;

import audio.effects.Equalizers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's controls: band bars, presets, power, volume knob and keys, quick boost, visualizer, band strip. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerScreenTest {

    FirstActivity main;
    AudioManager audio;

    @Before
    public void setUp() {
        // startMain resets AppState's modes and power state, binds MusicService and grants
        // permissions, so tests do not leak state into each other.
        main = Host.startMain();
        audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same, with meta state 0; dispatching through the view
        // runs its own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    static int resIdOf(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void draggingBandBarSetsBandLevelMirrorsBaseBarAndSwapsThumb() {
        VerticalSeekBar bar = main.band2Bar;
        // A quarter down from the top of a vertical bar is three quarters of its range: progress
        // 2250, and 2250 - 1500 = 750 mB.
        touch(bar, MotionEvent.ACTION_DOWN, 10, bar.getHeight() / 4f);
        assertEquals(R.drawable.thumb, resIdOf(bar.getThumb()));
        assertEquals(2250, bar.getProgress());
        assertEquals(2250, main.baseBand2Bar.getProgress());
        // 63 Hz lies in the lowest band: progress + minimum level (-1500).
        assertEquals(750, Equalizers.equalizer.getBandLevel((short) 0));
        // Releasing at mid height gives progress 1500, that is level 0, and switches the thumb to
        // the off drawable.
        touch(bar, MotionEvent.ACTION_UP, 10, bar.getHeight() / 2f);
        assertEquals(R.drawable.off, resIdOf(bar.getThumb()));
        assertEquals(0, Equalizers.equalizer.getBandLevel((short) 0));
        assertEquals("1Khz", main.label6.getText().toString());
        assertEquals("8 Khz", main.label9.getText().toString());
    }

    @Test
    public void presetSpinnerAppliesPresetBeforeItAndPlaceholderChangesNothing() {
        // Entry 0 is a placeholder, so spinner entry n applies preset n - 1.
        main.presetSpinner.setSelection(3);
        Host.idle();
        // Entry 3 is "Dance", preset 2: 600 mB on the lowest band, 400 on the one holding 2 kHz.
        assertEquals(2, Equalizers.equalizer.getCurrentPreset());
        // 600 mB + 1500 = 2100 on both the band bar and its base bar; on band7Bar, 400 + 1500 =
        // 1900.
        assertEquals(2100, main.band1Bar.getProgress());
        assertEquals(1900, main.band7Bar.getProgress());
        assertEquals(2100, main.baseBand1Bar.getProgress());
        // Reselecting the placeholder must leave both the preset and the bars as they were.
        main.presetSpinner.setSelection(0);
        Host.idle();
        assertEquals(2, Equalizers.equalizer.getCurrentPreset());
        assertEquals(2100, main.band1Bar.getProgress());
    }

    @Test
    public void powerButtonTogglesEqualizerIconAndStateThatNextTrackFollows() {
        View power = main.findViewById(R.id.powerbtn);
        power.performClick();
        assertTrue(Equalizers.equalizer.getEnabled());
        assertEquals(1, AppState.powerState);
        assertEquals(R.drawable.newtttttton1, resIdOf(power.getBackground()));
        // Next switches tracks, and the equalizer current after it must carry the power state
        // recorded in AppState.
        main.findViewById(R.id.next).performClick();
        assertTrue(Equalizers.equalizer.getEnabled());
        power.performClick();
        assertFalse(Equalizers.equalizer.getEnabled());
        assertEquals(0, AppState.powerState);
        assertEquals(R.drawable.newttttttoff1, resIdOf(power.getBackground()));
        main.findViewById(R.id.next).performClick();
        assertFalse(Equalizers.equalizer.getEnabled());
    }

    @Test
    public void volumeKnobSetsStreamVolumeAndKeysStepIt() {
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        CircularSeekBar knob = main.circularVolumeBar1;
        // The knob has ten progress steps per stream volume index.
        assertEquals(max * 10, knob.getMax());
        // Right of the centre is a quarter turn.
        touch(knob, MotionEvent.ACTION_DOWN, knob.getWidth(), knob.getHeight() / 2f);
        touch(knob, MotionEvent.ACTION_UP, knob.getWidth(), knob.getHeight() / 2f);
        // With max 15 this is round(150 / 4) = 38, and the stream volume is 38 / 10 = 3 by integer
        // division.
        int quarter = Math.round(max * 10 / 4f);
        assertEquals(quarter, knob.getProgress());
        assertEquals(quarter, main.circularVolumeBar0.getProgress());
        assertEquals(quarter / 10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Setting one knob must update the other; 48 maps to volume 4.
        main.circularVolumeBar0.setProgress(48);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(50, main.circularVolumeBar1.getProgress());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(48, main.circularVolumeBar1.getProgress());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void quickBoostSetsPresetVolumeAndFullEffects() {
        // Quick boost is pressed while a song plays, since its effects are checked on the
        // service's live effect objects.
        main.findViewById(R.id.playpause).performClick();
        main.findViewById(R.id.qboost).performClick();
        // Preset 3 is the all-zero "Flat" row; 1000 is the top of the 0..1000 effect strength
        // range.
        assertEquals(3, Equalizers.equalizer.getCurrentPreset());
        assertTrue(Equalizers.equalizer.getEnabled());
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(max * 10, main.circularVolumeBar0.getProgress());
        assertEquals(1000, MusicService.bassBoost.getRoundedStrength());
        assertEquals(1000, MusicService.virtualizer.getRoundedStrength());
    }

    @Test
    public void visualizerCaptureIsDrawnAsWaveform() {
        Visualizer visualizer = main.visualizer;
        assertTrue(visualizer.getEnabled());
        // 1024 is the upper end of the capture size range reported by DeviceVisualizerShadow.
        assertEquals(1024, visualizer.getCaptureSize());
        ShadowVisualizer shadow = Shadow.extract(visualizer);
        shadow.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                // Even samples are 0 and odd samples are -128, so consecutive points alternate
                // between the two lines.
                for (int i = 0; i < waveform.length; i++) waveform[i] = (byte) (i % 2 == 0 ? 0 : -128);
                return Visualizer.SUCCESS;
            }
        });
        // Delivers one capture from the source above to the registered capture listener.
        shadow.triggerDataCapture();
        FirstActivity.WaveformView view = main.waveformView;
        assertEquals(1024, view.waveform.length);
        // A width of 1023 for 1024 samples puts neighbouring samples one pixel apart, so the first
        // two segments are (0,0)-(1,50) and (1,50)-(2,0).
        view.layout(0, 0, 1023, 100);
        view.draw(new Canvas(Bitmap.createBitmap(1023, 100, Bitmap.Config.ARGB_8888)));
        // Raw 0 is the bottom of the unsigned range (y 0 here), raw -128 the centre line (y 50).
        assertArrayEquals(new float[]{0, 0, 1, 50, 1, 50, 2, 0}, java.util.Arrays.copyOf(view.points, 8), 0f);
    }

    @Test
    public void bandStripArrowsScrollIt() {
        main.findViewById(R.id.ticright).performClick();
        // Rendering 1000 ms of 16 ms frames lets the smooth scroll finish before the offset is
        // read.
        Host.render(main, 1000);
        assertEquals(80, main.scrollView.getScrollX());
        main.findViewById(R.id.ticleft).performClick();
        Host.render(main, 1000);
        assertEquals(0, main.scrollView.getScrollX());
    }
}
