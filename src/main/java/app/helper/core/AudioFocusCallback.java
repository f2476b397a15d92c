package app.helper.core;

/**
 * Receives the audio focus changes that AudioFocusHelper hears.
 */
public interface AudioFocusCallback {
    void onFocusGained();

    /**
     * canDuck is true when playback may go on at a lower volume.
     */
    void onFocusLost(boolean canDuck);
}
