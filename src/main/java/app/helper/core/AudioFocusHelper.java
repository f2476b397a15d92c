package app.helper.core;

import android.content.Context;
import android.media.AudioManager;

/**
 * The audio focus listener that MusicService requests and abandons focus with, through
 * audioManager. Each focus change is passed on to the callback.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public AudioManager audioManager;
    public AudioFocusCallback callback;

    public AudioFocusHelper(Context context, AudioFocusCallback callback) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.callback = callback;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                callback.onFocusGained();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                callback.onFocusLost(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                callback.onFocusLost(true);
                break;
        }
    }
}
