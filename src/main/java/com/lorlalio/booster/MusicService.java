/*
 * Runs music playback as a bound Android service. On creation it loads the device's audio list
 * from MediaStore in the background into parallel arrays, and clients reach it through
 * LocalBinder. playCurrentTrack prepares AppState.currentSongId asynchronously under a foreground
 * notification, then binds an Equalizer, and for each new MediaPlayer a bass boost, virtualizer
 * and reverb, to that player. onPrepared refreshes the notification and calls updatePlayback,
 * which starts or pauses according to focusState, while the focus callbacks keep that state
 * current. onCompletion picks the next track from the shuffle and repeat flags in AppState and
 * calls playCurrentTrack again, which keeps playback going from one track to the next.
 */
package com.lorlalio.booster;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import android.support.v4.app.NotificationCompat;
import audio.effects.Equalizers;

import app.helper.core.AudioFocusCallback;
import app.helper.core.AudioFocusHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * The service registers itself as the player's prepared, completion and error listener in
 * playCurrentTrack, and as the focus callback in onCreate.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, AudioFocusCallback {



    /**
     * Starts without focus, so updatePlayback holds playback back until requestFocus is granted or
     * onFocusGained arrives.
     */
    public AudioFocusState focusState = AudioFocusState.NoFocusNoDuck;
    public AudioFocusHelper focusListener = null;
    /**
     * titles, songIds, albumIds, durations and artists are parallel arrays written together by
     * LoadSongsTask.onPostExecute. Index i of each describes the same MediaStore row, and all of
     * them stay null until that task finishes.
     */
    public String[] titles;
    public NotificationManager notificationManager;
    public PlayerState playerState;
    public Long[] songIds;
    public Long[] albumIds;
    public String[] durations, artists;
    public LayoutInflater inflater;
    public View rootView;
    /**
     * Starts with no player and in the Stopped state; playCurrentTrack creates the player when it
     * is first needed.
     */
    public MusicService()
    {
        mediaPlayer = null;
        playerState = PlayerState.Stopped;
        playPosition = 0;
    }
    /**
     * Position in the parallel arrays used by the sequential and repeat modes in onCompletion;
     * shuffle leaves it unchanged.
     */
    public int currentIndex = 0;
    /**
     * Returned by every onBind call, so all bound clients share this one binder.
     */
    public final IBinder musicBind = new LocalBinder();

    // bass boost
    public static BassBoost bassBoost;
    // virtualizer
    public static Virtualizer virtualizer;
    // reverb
    public PresetReverb mPresetReverb;
    /**
     * Set when playCurrentTrack creates a new MediaPlayer and cleared once the three effects are
     * attached. The effects are therefore rebuilt only for a new player, not for each track on a
     * reused one. An exception during setup leaves the flag set, so the next call tries again.
     */
    public boolean effectsPending;


    public int playPosition;
    /**
     * Fills the builder with text, icons and a tap action, then promotes the service to the
     * foreground under notification id 1; updateNotification later reposts that same id.
     */
    public void startForegroundNotification(NotificationCompat.Builder mBuilder)
    {
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_128));
        Intent notificationIntent = new Intent(this, FirstActivity.class);

        // SINGLE_TOP reuses a FirstActivity already on top of its task instead of stacking a new
        // one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // update it in place.
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0,

                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentTitle("Music Equalizer");
        // The title is read from AppState.currentTitle when the notification is built, so a later
        // change shows only after a rebuild such as updateNotification.
        mBuilder.setContentText(AppState.currentTitle);
        Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.logo_128);
        // Scaled to 100 by 100 pixels; this bitmap replaces the large icon set at the top of the
        // method.
        icon = Bitmap.createScaledBitmap(icon,100, 100, true);

        mBuilder.setSmallIcon(R.drawable.logo_128);
        mBuilder.setLargeIcon(icon);
        mBuilder.setContentIntent(intent);
        startForeground(1, mBuilder.build());
    }
    /**
     * Null before the first track and after releasePlayer(true); otherwise playCurrentTrack reuses
     * it through reset().
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Always leaves the foreground state and removes its notification. Only with releaseMediaPlayer
     * true is the player also released and nulled; false keeps the instance so playCurrentTrack can
     * reset and reuse it.
     */
    public void releasePlayer(boolean releaseMediaPlayer)
    {
        stopForeground(true);
        if(releaseMediaPlayer && mediaPlayer != null)
        {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Acts only while Focused, and moves to NoFocusNoDuck only when the system reports the abandon
     * request granted. A null focusListener or a refused request leaves the state as it was.
     */
    public void abandonFocus()
    {
        if(focusState == AudioFocusState.Focused)
        {
            if(focusListener!=null){
                boolean result = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == focusListener.audioManager.abandonAudioFocus(focusListener));
                if(result)
                    focusState = AudioFocusState.NoFocusNoDuck;}
        }
    }

    /**
     * Plays AppState.currentSongId, not songIds[currentIndex], so callers must set AppState.currentSongId
     * first. Preparation is asynchronous, and playback starts later in onPrepared.
     */
    public void playCurrentTrack()
    {
        // Stopped is set first, so the state stays Stopped on the empty-list return and on the
        // IOException return.
        playerState = PlayerState.Stopped;
        // Drops the foreground notification but keeps the player; the notification is rebuilt
        // below once a source is set.
        releasePlayer(false);
        playPosition = 0;
        // songIds is set only when LoadSongsTask has finished, so this method needs that task
        // done. With an empty library it returns here and no player is started.
        if (songIds.length == 0) {
            return;
        }

        try {

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                effectsPending = true;
                // PARTIAL_WAKE_LOCK keeps the CPU running during playback with the screen off; the
                // platform requires the WAKE_LOCK permission for it.
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                // These three callbacks drive the rest of playback: onPrepared starts it,
                // onCompletion chains the next track, and onError tears everything down.
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            } else
                mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            new AppState(AppState.currentSongId);
            Context context = getApplicationContext();
            Uri trackUri = android.content.ContentUris.withAppendedId(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AppState.currentSongId);
            if (trackUri != null)
                mediaPlayer.setDataSource(context, trackUri);
            // onPrepared later moves the state from Preparing to Playing.
            playerState = PlayerState.Preparing;
             // On Android 8 and later a notification needs a channel, so the channel is created
             // before the builder. Creating it again with the same id does not add a second
             // channel.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                String NOTIFICATION_CHANNEL_ID = "com.lorlalio.booster";
                String channelName = "My Background Service";
                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
                chan.setLightColor(Color.BLUE);
                chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mNotificationManager.createNotificationChannel(chan);

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

                startForegroundNotification(mBuilder);

            } else

            {
                // Before Android 8 the channel id is ignored, so null is passed.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, null);
                startForegroundNotification(mBuilder);
            }
            // Returns without waiting. onPrepared runs later as a callback, and the equalizer and
            // effects below are set up in the meantime.
            mediaPlayer.prepareAsync();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            // The player stays Stopped; no broadcast or effects are made for a source that failed.
            return;
        }

        Context con = getApplicationContext();
        // Sent after each new source is set; the intent carries only the action "hi" and no
        // extras.
        Intent intent = new Intent();
        intent.setAction("hi");
        con.sendBroadcast(intent);
        // The previous Equalizer is released before a new one is made for the current session.
        if (Equalizers.equalizer != null) Equalizers.equalizer.release();
        if(mediaPlayer!=null) {
            // A new Equalizer is bound to the current session on every call. The 0 and 1 values of
            // AppState.powerState switch it off and on, and any other value leaves the default.
            Equalizers.equalizer= new Equalizer(0,mediaPlayer.getAudioSessionId());
            if (AppState.powerState == 0) {
                Equalizers.equalizer.setEnabled(false);
            } else if (AppState.powerState == 1) {
                Equalizers.equalizer.setEnabled(true);
            }
        }else{
            Equalizers.equalizer= new Equalizer(0,0);
            if (AppState.powerState == 0) {
                Equalizers.equalizer.setEnabled(false);
            } else if (AppState.powerState == 1) {
                Equalizers.equalizer.setEnabled(true);
            }
        }
        // Any exception while building the effects is swallowed and playback carries on.
        // effectsPending then stays true, so the next call tries again.
        try {
            if (effectsPending) {

                // Effects left from an earlier player are released first, since each was bound to
                // that player's audio session.
                if (bassBoost != null) {
                    bassBoost.release();
                    bassBoost = null;
                }
                if (virtualizer != null) {
                    virtualizer.release();
                    virtualizer = null;
                }
                if (mPresetReverb != null) {
                    mPresetReverb.release();
                    mPresetReverb = null;
                }

                if (mediaPlayer != null) {

                    // bass boost porperties
                    bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());

                    mediaPlayer.attachAuxEffect(bassBoost.getId());
                    // virtualizer porperties
                    virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());

                    mediaPlayer.attachAuxEffect(virtualizer.getId());
                    // reverb
                    mPresetReverb = new PresetReverb(0, 0);
                    // Unlike the other two effects, the reverb is created on session 0, the output
                    // mix; it is attached but switched off.
                    mediaPlayer.attachAuxEffect(mPresetReverb.getId());
                    mPresetReverb.setEnabled(false);
                    bassBoost.setEnabled(true);
                    virtualizer.setEnabled(true);

                    // Both effects start enabled at strength 0, the bottom of their 0 to 1000
                    // range, so they change nothing until a caller raises them.
                    virtualizer.setStrength((short) 0);
                    bassBoost.setStrength((short) 0);

                    effectsPending = false;
                }
            }
        }
        catch(Exception ex)
        {
        }

    }

    /**
     * Repeats the channel setup and foreground start that playCurrentTrack performs, without
     * touching the player.
     */
    public void setupNotificationChannel()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "com.lorlalio.booster";
            String channelName = "My Background Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(chan);

            NotificationCompat.Builder mBuilder =
                    new       NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            startForegroundNotification(mBuilder);

        } else

        {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, null);
            startForegroundNotification(mBuilder);
        }
    }

    /**
     * Asks for permanent focus on the music stream only when not already Focused, and sets Focused
     * only on a granted reply; a null focusListener makes it do nothing. It does not start
     * playback itself.
     */
    public void requestFocus()
    {
        if(focusState != AudioFocusState.Focused)
        {
            if(focusListener != null){
                boolean result = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == focusListener.audioManager.requestAudioFocus(focusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN));
                if(result)
                    focusState = AudioFocusState.Focused;}
        }
    }

    public enum PlayerState
    {
        Stopped,    // media player is stopped and not prepared to play
        Preparing,  // media player is preparing...
        Playing,    // playback active (media player ready!). (but the media player may actually be paused in this state if we don't have audio focus.  But we stay in this state so that we know we have to resume playback once we get focus back)
        Paused      // playback paused (media player ready!)
    }

    public enum StopReason
    {
        UserRequest,    // user requested "stop" (or the equivalent)
        FocusLoss       // stopped because focus was lost
    }

    public enum AudioFocusState
    {
        NoFocusNoDuck,    // we don't have audio focus, and can't duck
        NoFocusCanDuck,   // we don't have focus, but can play at a low volume ("ducking")
        Focused           // we have full audio focus
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    /**
     * Chooses the next track from the mode flags, then plays it. Without shuffle or repeat it
     * advances and wraps; with 5 songs, index 4 goes to 0. With both flags set no branch matches,
     * so AppState.currentSongId is unchanged and the same track plays again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        if(AppState.shuffleOn == 0 && AppState.repeatOn == 0) {
            // Advances while currentIndex is below the last index; with 5 songs, indices 0 to 3
            // move up by one.
            if (songIds.length - 1 > currentIndex) {

                currentIndex += 1;
                AppState.currentSongId = songIds[currentIndex];
                AppState.currentTitle = titles[currentIndex];
            } else {
                currentIndex = 0;
                AppState.currentSongId = songIds[currentIndex];
                AppState.currentTitle = titles[currentIndex];
            }
        }
        else  if (AppState.shuffleOn == 1 && AppState.repeatOn == 0) {
            Random r = new Random();
            // With 5 songs the index falls in 0..4. An empty array makes nextInt throw
            // IllegalArgumentException. Shuffle does not update currentIndex.
            int rand = r.nextInt(songIds.length);
            AppState.currentSongId = songIds[rand];
            AppState.currentTitle = titles[rand];
        }
        else if (AppState.shuffleOn == 0 && AppState.repeatOn == 1) {


            // Re-reads the entry at currentIndex. After a shuffled pick this is the track at the
            // last sequential position, because shuffle does not move currentIndex.
            AppState.currentSongId = songIds[currentIndex];
            AppState.currentTitle = titles[currentIndex];

        }
        // Plays whichever id was stored above on the reused player, whose listeners stay set.
        playCurrentTrack();
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Context context = getApplicationContext();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated view is kept in rootView and is not attached to any window here.
        rootView = inflater.inflate(R.layout.activity_fullscreen, null);

        // Loading runs off the main thread, so songIds stays null until onPostExecute; a
        // playCurrentTrack call before then has no list to read.
        new LoadSongsTask().execute();

        // The service is passed as the AudioFocusCallback, so focus changes reach onFocusGained
        // and onFocusLost.
        focusListener = new AudioFocusHelper(getApplicationContext(), this);
    }

    @Override
    public void onDestroy() {
        // Tears down in order: the player and foreground notification, then audio focus, then the
        // effects and the shared Equalizer.
        playerState = PlayerState.Stopped;
        releasePlayer(true);
        abandonFocus();

        // bassBoost and virtualizer are static, so releasing and nulling them here also clears
        // them for any other instance.
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
        if (virtualizer != null) {
            virtualizer.release();
            virtualizer = null;
        }
        if (mPresetReverb != null) {
            mPresetReverb.release();
            mPresetReverb = null;
        }
        if (Equalizers.equalizer != null) Equalizers.equalizer.release();

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and no next track is chained. The player is released, so the next
        // playCurrentTrack builds a new one with fresh effects.
        playerState = PlayerState.Stopped;
        releasePlayer(true);
        abandonFocus();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playing is set before the focus check, so if updatePlayback holds back for lack of
        // focus, onFocusGained still knows it should start playback.
        playerState = PlayerState.Playing;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "com.lorlalio.booster";
            String channelName = "My Background Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(chan);

            NotificationCompat.Builder mBuilder =
                    new       NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            // Reposts notification id 1 with the current title without calling startForeground
            // again.
            updateNotification(mBuilder);

        } else

        {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, null);
            updateNotification(mBuilder);
        }
        updatePlayback();
    }

    /**
     * Needs a non-null mediaPlayer. onFocusGained calls it only in the Playing state, and
     * onFocusLost only while the player is playing.
     */
    public void updatePlayback()
    {
        // Without focus the player is paused or left unstarted, and the return skips the start
        // below.
        if(focusState == AudioFocusState.NoFocusNoDuck)
        {
            if(mediaPlayer.isPlaying())
                mediaPlayer.pause();
            return;
        }
        else if(focusState == AudioFocusState.NoFocusCanDuck)
            mediaPlayer.setVolume(1.0f, 1.0f);// ducking keeps the full volume
        else
            mediaPlayer.setVolume(1.0f, 1.0f); // we have full audio focus
        if(!mediaPlayer.isPlaying())
            mediaPlayer.start();
    }


    @Override
    public void onFocusGained() {
        focusState = AudioFocusState.Focused;
        // Only a track that has reached Playing is resumed; a Stopped or Preparing player is left
        // for onPrepared.
        if(playerState == PlayerState.Playing)
            updatePlayback();

    }

    public void updateNotification(NotificationCompat.Builder mBuilder){
        Intent notificationIntent = new Intent(this, FirstActivity.class);

        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0,

                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentTitle("Music Equalizer");
        mBuilder.setContentText(AppState.currentTitle);
        mBuilder.setSmallIcon(R.drawable.logo_128);
        Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.logo_128);
        icon = Bitmap.createScaledBitmap(icon,100, 100, true);
        mBuilder.setLargeIcon(icon);
        mBuilder.setContentIntent(intent);


        // Uses the same id 1 as startForeground, so this replaces the foreground notification in
        // place rather than adding a second one.
        notificationManager.notify(1, mBuilder.build());

    }
    @Override
    public void onFocusLost(boolean canDuck) {
        // canDuck true keeps playing at full volume through updatePlayback; false pauses.
        focusState    = canDuck ?  AudioFocusState.NoFocusCanDuck :AudioFocusState.NoFocusNoDuck;
        // A paused or absent player is left alone. focusState still records the loss, so a later
        // updatePlayback sees it.
        if(mediaPlayer != null && mediaPlayer.isPlaying())
            updatePlayback();
    }

    /**
     * Hands in-process clients the service instance itself, so they call its methods directly
     * rather than through IPC.
     */
    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }
    /**
     * onPreExecute creates the lists on the main thread, doInBackground fills them from
     * MediaStore, and onPostExecute publishes them to the service's arrays on the main thread. The
     * service fields are therefore written only from the main thread.
     */
    public class LoadSongsTask extends AsyncTask<Object,Object,Object> {

        public Cursor cursor;

        public ArrayList<String> titles,artists,durations;
        public ArrayList<Long> songIds,albumIds;
        @Override
        public Object doInBackground(Object... objects) {

            ContentResolver res= MusicService.this.getApplicationContext().getContentResolver();
            // Sorted by title ascending, so array index order follows title order. Having no
            // selection means every audio row on external storage is read.
            cursor = res.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.ALBUM_ID},
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE + " ASC");

            // moveToFirst returns false for an empty result, which leaves all lists empty.
            if(cursor.moveToFirst()) {
                int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int songIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int singerColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                // Each row adds one entry to each of the five lists, which keeps them the same
                // length and aligned by index.
                do {
                    titles.add(cursor.getString(titleColumn));
                    songIds.add(cursor.getLong(songIdColumn));
                    artists.add(cursor.getString(singerColumn));
                    // Milliseconds become "m:ss". 185000 ms gives "3:05", and 3725000 ms gives "62:05".
                    durations.add(String.format("%d:%02d", cursor.getLong(durationColumn)/60000, cursor.getLong(durationColumn)/1000%60));
                    albumIds.add(cursor.getLong(albumColumn));
                }
                while (cursor.moveToNext());

            }
            cursor.close();

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            MusicService.this.titles = this.titles.toArray(new String[this.titles.size()]);
            MusicService.this.songIds = this.songIds.toArray(new Long[this.songIds.size()]);
            MusicService.this.artists = this.artists.toArray(new String[this.artists.size()]);
            MusicService.this.durations = this.durations.toArray(new String[this.durations.size()]);
            MusicService.this.albumIds = this.albumIds.toArray(new Long[this.albumIds.size()]);
            // The first song by title becomes current only when the list is non-empty; otherwise
            // AppState.currentSongId keeps its earlier value. currentIndex is still 0 here and so
            // matches this choice.
            if (MusicService.this.songIds.length != 0) {
                AppState.currentSongId = MusicService.this.songIds[0];
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            this.titles =new ArrayList<String>();
            this.songIds =new ArrayList<Long>();
            this.albumIds =new ArrayList<Long>();
            this.durations =new ArrayList<String>();
            this.artists =new ArrayList<String>();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // start intents are pending.
        return START_NOT_STICKY;
    }
}
