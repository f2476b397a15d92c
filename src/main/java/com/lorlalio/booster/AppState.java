package com.lorlalio.booster;

/**
 * The app's now-playing state, shared by the activities and MusicService: the current song, the
 * shuffle and repeat flags that steer onCompletion, the equalizer power state (1 on, 0 off) that
 * decides whether each new equalizer is enabled, and the effect mode.
 */
public class AppState {
    public static long currentSongId;
    public static String currentTitle;
    public static int shuffleOn, repeatOn, powerState, mode;

    /**
     * Records songId as the current song.
     */
    public AppState(long songId) {
        currentSongId = songId;
    }
}
