package audio.effects;

import android.media.audiofx.Equalizer;

/**
 * Holds the one equalizer shared by MusicService and the activities. MusicService replaces it
 * for each new player session.
 */
public class Equalizers {
    public static Equalizer equalizer;
}
