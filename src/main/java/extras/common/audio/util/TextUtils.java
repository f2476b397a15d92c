package extras.common.audio.util;

import android.media.audiofx.Equalizer;
import android.widget.SeekBar;

/**
 * Helpers for showing equalizer levels on the band bars.
 */
public class TextUtils {

    /**
     * Sets the bar to the level (millibels) of the band holding frequency (milliHertz), plus
     * offset. With offset 1500 a level of -1500 shows as 0 and 0 shows as 1500.
     */
    public static void applyBandLevel(Equalizer equalizer, int frequency, int offset, SeekBar bar) {
        bar.setProgress(equalizer.getBandLevel(equalizer.getBand(frequency)) + offset);
    }
}
