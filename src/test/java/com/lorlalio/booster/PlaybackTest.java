/*
 * Robolectric tests of the player on the main screen and in MusicService. Each test starts the
 * main screen and uses the service it bound. click performs a click and idles the main looper so
 * posted work runs. playingIndex maps the MediaPlayer shadow's data source back to a row of
 * Host.SONGS by rebuilding each song's content URI the way Host registered it. assertPlaying then
 * checks that the service index, the data source, AppState's id and title all agree, and that the
 * player is playing.
 */
package com.lorlalio.booster;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import audio.effects.Equalizers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player on the main screen and in MusicService: buttons, seek bar, modes, completion, notification, focus. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    FirstActivity main;
    MusicService service;

    @Before
    public void setUp() {
        main = Host.startMain();
        // This is the same service instance that Host bound, so tests may also read its fields
        // directly.
        service = main.musicService;
    }

    void click(int id) {
        main.findViewById(id).performClick();
        Host.idle();
    }

    /** The song the player was given, as the index of the host's song list. */
    int playingIndex() {
        DataSource source = shadowOf(service.mediaPlayer).getDataSource();
        for (int i = 0; i < Host.SONGS.length; i++) {
            if (source.equals(DataSource.toDataSource(main, ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, (Long) Host.SONGS[i][0])))) return i;
        }
        // No match returns -1, which makes assertPlaying fail.
        return -1;
    }

    void assertPlaying(int index) {
        assertEquals(index, service.currentIndex);
        assertEquals(index, playingIndex());
        assertEquals(Host.SONGS[index][0], AppState.currentSongId);
        assertEquals(Host.SONGS[index][1], AppState.currentTitle);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void firstPlayPlaysAndRecordsFirstSongWithNotificationThenPausesAndResumes() {
        // With no song chosen yet, the first play starts index 0.
        click(R.id.playpause);
        assertPlaying(0);
        assertEquals(MusicService.PlayerState.Playing, service.playerState);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 must show the song title as its text.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Alpha Song", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Music Equalizer", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Lets 200 ms of scheduled work run before the play button's drawable is checked.
        Host.idleFor(200);
        assertEquals(R.drawable.selpause, shadowOf(main.findViewById(R.id.playpause).getBackground()).getCreatedFromResId());

        // A second press pauses; a third resumes the same song.
        click(R.id.playpause);
        assertEquals(MusicService.PlayerState.Paused, service.playerState);
        assertFalse(service.mediaPlayer.isPlaying());
        click(R.id.playpause);
        assertPlaying(0);
    }

    @Test
    public void nextAndPreviousWrapAround() {
        click(R.id.playpause);
        // With three songs, two more nexts from index 1 wrap round to 0, and previous from 0 goes
        // to 2.
        click(R.id.next);
        assertPlaying(1);
        click(R.id.next);
        click(R.id.next);
        assertPlaying(0);
        click(R.id.prev);
        assertPlaying(2);
        click(R.id.prev);
        assertPlaying(1);
    }

    @Test
    public void eachTrackAndServiceDestroyReleaseThePreviousEqualizer() {
        click(R.id.playpause);
        Equalizer first = Equalizers.equalizer;
        // A track change releases the old Equalizer, so calls on it throw IllegalStateException.
        click(R.id.next);
        assertThrows(IllegalStateException.class, first::getEnabled);
        Equalizer second = Equalizers.equalizer;
        // The new one starts disabled because Host reset the power state to 0.
        assertFalse(second.getEnabled());
        service.onDestroy();
        assertThrows(IllegalStateException.class, second::getEnabled);
    }

    @Test
    public void seekBarFollowsTrackAndOnlyUserDragsSeek() {
        click(R.id.playpause);
        Host.idleFor(200);
        // The bar's maximum becomes the first song's duration of 185000 ms.
        assertEquals(185000, main.progressBar.getMax());
        // Only changes marked fromUser seek the player; a programmatic change to 1000 leaves it at
        // 60000.
        main.progressChangeListener.onProgressChanged(main.progressBar, 60000, true);
        Host.idle();
        assertEquals(60000, service.mediaPlayer.getCurrentPosition());
        main.progressChangeListener.onProgressChanged(main.progressBar, 1000, false);
        Host.idle();
        assertEquals(60000, service.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void repeatAndShuffleAreExclusiveAndSteerCompletion() {
        click(R.id.playpause);
        MediaPlayer player = service.mediaPlayer;
        // With neither mode on, completion moves on to the next song.
        shadowOf(player).invokeCompletionListener();
        Host.idle();
        assertPlaying(1);

        click(R.id.repeat);
        assertEquals(1, AppState.repeatOn);
        assertEquals(R.drawable.repeatactivesel, shadowOf(((ImageView) main.findViewById(R.id.repeat)).getDrawable()).getCreatedFromResId());
        // With repeat on, completion replays index 1.
        shadowOf(player).invokeCompletionListener();
        Host.idle();
        assertPlaying(1);

        // Turning shuffle on turns repeat off, and both icons follow.
        click(R.id.suffle);
        assertEquals(1, AppState.shuffleOn);
        assertEquals(0, AppState.repeatOn);
        assertEquals(R.drawable.repeatnormalsel, shadowOf(((ImageView) main.findViewById(R.id.repeat)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.suffleactivesel, shadowOf(((ImageView) main.findViewById(R.id.suffle)).getDrawable()).getCreatedFromResId());
        boolean[] played = new boolean[Host.SONGS.length];
        // Forty completions in shuffle mode must each record the new song's id and, taken
        // together, reach all three songs.
        for (int i = 0; i < 40; i++) {
            shadowOf(player).invokeCompletionListener();
            Host.idle();
            played[playingIndex()] = true;
            assertEquals(Host.SONGS[playingIndex()][0], AppState.currentSongId);
        }
        assertTrue(played[0] && played[1] && played[2]);

        // Repeat in turn switches shuffle off.
        click(R.id.repeat);
        assertEquals(0, AppState.shuffleOn);
        assertEquals(1, AppState.repeatOn);
    }

    @Test
    public void focusLossPausesAndGainResumes() {
        click(R.id.playpause);
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // The listener comes from the focus request made when playback started.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        // A transient loss pauses the player but keeps playerState at Playing, which lets the
        // later gain resume it.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals(MusicService.PlayerState.Playing, service.playerState);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.mediaPlayer.isPlaying());
    }
}
