/*
 * Robolectric shadow for Equalizer that answers the framework's parameter queries with a fixed
 * five-band layout and ten presets, and reapplies a preset's band levels whenever the current
 * preset is written. getDefaultParameter reads the parameter id from the key's first native-order
 * int and an optional argument from its second, and answers with a buffer from the shorts or ints
 * helpers. native_setParameter lets the base shadow store the write first; for a preset write it
 * then makes one band-level write per band through the same base method, so later getBandLevel
 * calls return the preset's levels.
 */
package com.lorlalio.booster;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Optional;

/**
 * Test-side stand-in for the device's equalizer engine, which Robolectric does not have: five bands
 * from 60 Hz to 14 kHz, a band level range of -1500..1500 millibels, and ten presets whose levels
 * are applied to the bands when a preset is used.
 */
@Implements(Equalizer.class)
public class DeviceEqualizerShadow extends ShadowEqualizer {

    /**
     * The index here is the preset number; PRESET_LEVELS rows follow the same order.
     */
    static final String[] PRESET_NAMES = {"Normal", "Classical", "Dance", "Flat", "Folk",
            "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    /**
     * One millibel level per band, five per row to match BAND_TOPS, read as [preset][band]; for
     * example, preset 2 gives band 0 the level 600.
     */
    static final short[][] PRESET_LEVELS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100},
            {0, 0, 0, 0, 0}, {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0},
            {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500}, {-100, 200, 500, 100, -200},
            {500, 300, -100, 300, 500}};
    /** Upper edge of each band in milliHertz; band i runs from the previous edge to this one. */
    static final int[] BAND_TOPS = {120000, 460000, 1800000, 7000000, 20000000};

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        // Ordering a duplicate leaves the caller's buffer byte order and position untouched.
        ByteBuffer ints = parameter.duplicate().order(ByteOrder.nativeOrder());
        // Keys of at least 8 bytes carry an argument (band index, frequency or preset index) after
        // the parameter id; shorter keys read it as 0.
        int arg = ints.limit() >= 8 ? ints.getInt(4) : 0;
        switch (ints.getInt(0)) {
            case Equalizer.PARAM_NUM_BANDS:
                return Optional.of(shorts((short) BAND_TOPS.length));
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(shorts((short) -1500, (short) 1500));
            case Equalizer.PARAM_BAND_LEVEL:
            case Equalizer.PARAM_CURRENT_PRESET:
                return Optional.of(shorts((short) 0));
            case Equalizer.PARAM_CENTER_FREQ:
                // Band 0 gives 20000 / 2 + 120000 / 2 = 70000 mHz (70 Hz); band 4 gives 3500000 +
                // 10000000 = 13500000 mHz.
                return Optional.of(ints(bandBottom(arg) / 2 + BAND_TOPS[arg] / 2));
            case Equalizer.PARAM_BAND_FREQ_RANGE:
                // Lower and upper edge in milliHertz, e.g. band 4 spans 7000000..20000000.
                return Optional.of(ints(bandBottom(arg), BAND_TOPS[arg]));
            case Equalizer.PARAM_GET_BAND:
                // Here arg is a frequency in milliHertz: 63000 stays in band 0, and 2000000 passes
                // the tops 120000, 460000 and 1800000 to stop at band 3; a value exactly on an
                // edge belongs to the lower band, and anything above 7000000 ends in the last
                // band.
                short band = 0;
                while (band < BAND_TOPS.length - 1 && arg > BAND_TOPS[band]) band++;
                return Optional.of(shorts(band));
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return Optional.of(shorts((short) PRESET_NAMES.length));
            case Equalizer.PARAM_GET_PRESET_NAME:
                // Copying to one byte past the name's length appends a zero terminator; for these
                // plain names the char count equals the byte count.
                return Optional.of(ByteBuffer.wrap(Arrays.copyOf(PRESET_NAMES[arg].getBytes(),
                        PRESET_NAMES[arg].length() + 1)));
            default:
                return Optional.empty();
        }
    }

    /** Using a preset sets every band to that preset's level, as the device does. */
    @Implementation
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        // The base shadow stores the incoming value first, and its status is the one returned,
        // whatever the band writes do.
        int status = super.native_setParameter(psize, param, vsize, value);
        ByteBuffer key = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
        if (key.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            // The preset index is used directly as a PRESET_LEVELS row, so it has to lie in 0..9.
            short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
            for (int band = 0; band < BAND_TOPS.length; band++) {
                // Same layout that getDefaultParameter parses: parameter id, then band index, as
                // two native ints.
                byte[] bandKey = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                        .putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array();
                // Each level goes in as a 2-byte short.
                super.native_setParameter(8, bandKey, 2,
                        AudioEffect.shortToByteArray(PRESET_LEVELS[preset][band]));
            }
        }
        return status;
    }

    static int bandBottom(int band) {
        // Band 0 starts at 20000 mHz (20 Hz); every other band starts at the previous band's top.
        return band == 0 ? 20000 : BAND_TOPS[band - 1];
    }

    static ByteBuffer shorts(short... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
        for (short value : values) buffer.putShort(value);
        // Rewinding puts the position back at 0; without it the buffer would read as having
        // nothing left.
        buffer.rewind();
        return buffer;
    }

    static ByteBuffer ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4).order(ByteOrder.nativeOrder());
        for (int value : values) buffer.putInt(value);
        // Rewound for the same reason as in shorts.
        buffer.rewind();
        return buffer;
    }
}
