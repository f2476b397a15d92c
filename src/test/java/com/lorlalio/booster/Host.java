package com.lorlalio.booster;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start under Robolectric: a media store with a few songs that the player can
 * open, MusicService bound through its own binder, and the permissions that the app asks for.
 */
public class Host {

    /** _id, title, artist, duration in ms, album id; sorted by title as the app asks. */
    static final Object[][] SONGS = {
            {11L, "Alpha Song", "First Artist", 185000L, 1L},
            {12L, "Bravo Song", "Second Artist", 3725000L, 1L},
            {13L, "Charlie Song", "Third Artist", 61000L, 2L}};

    public static MusicService service;

    /** Sets up the media store and the service binding; returns the bound service. */
    public static MusicService setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        AppState.shuffleOn = AppState.repeatOn = AppState.powerState = 0;
        Robolectric.buildContentProvider(SongStore.class).create("media");
        for (Object[] song : SONGS) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, (Long) song[0]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri),
                    new ShadowMediaPlayer.MediaInfo(((Long) song[3]).intValue(), 0));
        }
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(new Intent()));
        idle();
        return service;
    }

    /** Sets up the host with the permissions granted and starts the main screen. */
    public static FirstActivity startMain() {
        setUp();
        grantPermissions();
        FirstActivity main = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
        return main;
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass frame by frame, drawing the activity's window as the device's display would. */
    public static void render(android.app.Activity activity, long millis) {
        android.view.View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (long time = 0; time < millis; time += 16) {
            idleFor(16);
            decor.draw(canvas);
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The device's media store, answering the audio query with the songs above. */
    public static class SongStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] song : SONGS) cursor.addRow(song);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
