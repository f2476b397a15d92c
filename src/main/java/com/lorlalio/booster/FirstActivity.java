/*
 * Runs the main screen of an audio equalizer and booster. Ten frequency sliders write levels to
 * the shared Equalizers.equalizer, two linked ring controls drive the music stream volume, and
 * transport buttons drive a MusicService that plays songs read from the device media store. Before
 * API 23, onCreate sets up the service and equalizer itself and onStart binds. From API 23,
 * onRequestPermissionsResult does that setup once storage and audio permissions are granted, then
 * binds, starts the ProgressUpdater poller and starts SongLoader. SongLoader fills static lists
 * off the main thread and hands them to the service as arrays, and play actions step through those
 * arrays with the service's currentIndex, copying the current song into AppState. The serviceBound
 * flag gates the service work in onStart, onResume and onDestroy, and a Visualizer feeds waveform
 * bytes to WaveformView for drawing.
 */
package com.lorlalio.booster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.widget.DrawerLayout;

import core.internal.helpers.PermissionCompat;

import audio.effects.Equalizers;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import android.support.design.widget.NavigationView;
import com.poupa.vinylmusicplayer.ui.activities.MainActivity;

import extras.common.audio.util.TextUtils;
import extras.handlers.listeners.AdFreeClickListener;
import extras.handlers.listeners.AppInitializer;
import com.lorlalio.booster.AppState;
import extras.handlers.listeners.BandTouchListener;
import extras.handlers.listeners.DialogCancelListener;
import extras.handlers.listeners.HateClickListener;
import extras.handlers.listeners.NativeAdListener;
import extras.handlers.listeners.NativeAdLoadListener;
import extras.handlers.listeners.RateClickListener;
import extras.handlers.listeners.RateDialogNoListener;
import extras.handlers.listeners.RateDialogYesListener;
import extras.handlers.listeners.UnifiedNativeAdListener;

import java.util.ArrayList;

/**
 * Implements the navigation drawer's item listener itself, so onNavigationItemSelected receives
 * every choice from the NavigationView that onCreate wires up.
 */
public class FirstActivity extends Activity implements NavigationView.OnNavigationItemSelectedListener
{


    public int tickStep=0;

    /**
     * Main sliders for the ten bands, bound in onCreate. seekBarListener turns each one's progress
     * into an equalizer level and copies the same progress onto the matching base bar.
     */
    public VerticalSeekBar band1Bar, band2Bar, band3Bar, band4Bar, band5Bar, band6Bar, band7Bar, band8Bar, band9Bar, band10Bar;

    public String[] presetNames;
    /**
     * Second row of band sliders. This class gives them no change listener, so they follow the
     * main bars instead of driving the equalizer, and applyBandLevels and initBandLabels set them
     * in step with the main row.
     */
    public VerticalSeekBar baseBand1Bar, baseBand2Bar, baseBand3Bar,
            baseBand4Bar, baseBand5Bar, baseBand6Bar,
            baseBand7Bar, baseBand8Bar, baseBand9Bar,
            baseBand10Bar;


    /**
     * Band centre frequencies in milliHertz, the unit Equalizer.getBand expects, so 31500 is 31.5
     * Hz and 16000000 is 16 kHz. getBand picks the band that most affects a frequency, so on a
     * device with fewer than ten bands two sliders can address the same band.
     */
    public int[] bandFrequencies= {31500, 63000, 125000, 250000, 500000,1000000, 2000000, 4000000,  8000000,  16000000};


    /**
     * Filled by initBandLabels with each band's frequency as text under its slider.
     */
    public TextView label1, label2, label3, label4, label5, label6, label7, label8,label9,label10;
    /**
     * Song metadata from SongLoader, kept in static fields so they outlive this activity instance.
     * The five lists stay index-aligned, with one entry per song in title order, and are copied to
     * the service as arrays once loading ends.
     */
    public static ArrayList<Long> albumIds = new ArrayList<Long>();
    public static ArrayList<String> durations = new ArrayList<String>();
    public WaveformView waveformView;
    public static ArrayList<Long> songIds = new ArrayList<Long>();
    public static ArrayList<String> artists = new ArrayList<String>();

    /**
     * Song count seen at the last full load. Because it is static it survives a new activity
     * instance, and onStart compares it against a fresh count to decide whether to reload.
     */
    public static int lastSongCount;
    public static ArrayList<String> titles = new ArrayList<String>();
    /**
     * False while SongLoader runs. The song-list and bass buttons in musicbtn check it and show a
     * wait toast instead of opening their screens.
     */
    public boolean songsLoaded;

    public int pressCount=0;
    public ImageView playerButton, bassButton,powerButton, repeatButton,shuffleButton;
    public AudioManager audManager=null;

    /**
     * Two ring controls that mirror each other. Their scale is ten units per stream volume step,
     * so a stream maximum of 15 gives a ring maximum of 150.
     */
    public CircularSeekBar circularVolumeBar0, circularVolumeBar1;

    public RelativeLayout outerLayout, mainLayout;

    /**
     * When true, the next back press only clears this flag and does nothing else.
     */
    public boolean backPressIgnored;
    /**
     * exitDialog is rebuilt on every showExitDialog call. ratingDialog is built once in onCreate
     * with its rate, hate, ad-free and cancel listeners.
     */
    public Dialog exitDialog,ratingDialog;

    public LinearLayout ratingLayout,exitButton,visualizerLayout;
    public NativeAd exitNativeAd;
    public NativeAdLayout exitAdLayout;
    public FrameLayout exitAdFrame;


    /**
     * Counts play actions and starts at 9, so the first action raises it to 10 and sets up the
     * visualizer. After that, only every tenth action (20, 30, …) rebuilds it.
     */
    public int tickCounter=9;
    public TextView exitAdText;
    /**
     * Replaced by setupVisualizer and rebuildVisualizer, each of which releases the previous one
     * first, and released in onDestroy.
     */
    public Visualizer visualizer;
    /**
     * Preset picker whose position 0 means no preset; see the listener in onCreate.
     */
    public Spinner presetSpinner;

    /**
     * Song count from the latest media store query, written by onStart and by SongLoader.
     */
    public int songCount;

    /**
     * Side in pixels of the square circleLayoutParams, chosen per screen density in onCreate.
     */
    public int buttonSize;


    /**
     * Pixel layout parameters picked per density bucket in onCreate. circleLayoutParams is applied
     * to both ring frames and bottomLayoutParams to the spinner row.
     */
    public RelativeLayout.LayoutParams smallLayoutParams,circleLayoutParams,leftLayoutParams,bottomLayoutParams,sideLayoutParams;


    /**
     * Set once the service is in use: at once before API 23, or after permissions are granted.
     * onStart, onResume and onDestroy do their service work only while it is true.
     */
    public boolean serviceBound;
    /**
     * First holds an instance made with new so the equalizer can be built before binding.
     * onServiceConnected then replaces it with the bound service's instance, and a disconnect sets
     * it to null.
     */
    public MusicService musicService=null;

    /**
     * Horizontal scroller holding the band sliders; the arrow buttons move it and its scroll
     * listener shows the arrows.
     */
    public HorizontalScrollView scrollView;




    /**
     * Takes over both volume keys and returns true even when nothing changes, so the key never
     * reaches the default handling. Only the ring progress is moved here, by 2 units, which is one
     * fifth of a stream step, so any stream change has to come from the rings' own listeners.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            int currentVol = circularVolumeBar0.getProgress();
            // The check is against the ring maximum. With a maximum of 150 and progress 148, a
            // press sets both rings to 150.
            if (circularVolumeBar0.getMax() >= currentVol) {
                currentVol = currentVol + 2;
                circularVolumeBar0.setProgress(currentVol);
                circularVolumeBar1.setProgress(currentVol);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            int currentVol = circularVolumeBar0.getProgress();
            // Lowers only while progress is at least 2. Progress 2 drops to 0, while progress 1 is
            // left unchanged.
            if (currentVol-1 > 0) {
                currentVol = currentVol - 2;
                circularVolumeBar0.setProgress(currentVol);
                circularVolumeBar1.setProgress(currentVol);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        audManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Shows one thumb drawable while the finger is down and another once it lifts. Moves and other
     * actions keep the current thumb, and the thumb offset is reset to 15 on every call.
     */
    public void onBarTouch(SeekBar bar, MotionEvent event){
        int action= event.getAction();
        if(action== MotionEvent.ACTION_DOWN)
            bar.setThumb(getResources().getDrawable(R.drawable.thumb));
        else if (action== MotionEvent.ACTION_UP)
            bar.setThumb(getResources().getDrawable(R.drawable.off));
        bar.setThumbOffset(15);

    }




    /**
     * Builds a fresh exit dialog on each call, starts loading a native ad into it and shows it.
     * Every failure is swallowed, so a layout or window error only means no dialog appears.
     */
    public final void showExitDialog() {
        try {
            exitDialog = new Dialog(FirstActivity.this, R.style.AppThemeexit);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setContentView(R.layout.exit_layout);
            exitButton =exitDialog.findViewById(R.id.btnexit);
            exitAdFrame =exitDialog.findViewById(R.id.frame_exit);

            exitAdText =exitDialog.findViewById(R.id.exit_ad_txt);
            exitAdLayout =exitDialog.findViewById(R.id.nativeAd_exit);
            try {

                // The ad loads asynchronously, and NativeAdListener receives the result with this
                // activity. A failure here is ignored so that the exit button below is still wired
                // up.
                exitNativeAd = new NativeAd(FirstActivity.this, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
                NativeAdListener nativeAdListener = new NativeAdListener(this);

                exitNativeAd.setAdListener(nativeAdListener);

                exitNativeAd.loadAd();


            }catch (Exception ignored){
            }
            exitButton.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity, which is how the dialog quits the app.
                    FirstActivity.this.finishAffinity();
                }
            });
            try {
                if (exitDialog != null)
                    exitDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception ignored){

        }
    }




    /**
     * Steps back one song and plays it, wrapping from the first song to the last. It reads the
     * service arrays that SongLoader filled, and musicbtn calls it inside a try that swallows any
     * exception, including one from a missing service.
     */
    public void playPrevious()
    {

        // Wraparound example: at index 0 with 12 titles, the index becomes 11. updateNowPlaying
        // runs only when the song arrays are non-empty, because it indexes them.
        if(musicService.currentIndex > 0) {
            musicService.currentIndex = musicService.currentIndex -1;

            if(musicService.songIds.length != 0){
                updateNowPlaying();
            }
        }

        else {

            musicService.currentIndex = musicService.titles.length - 1;
            if(musicService.songIds.length != 0){
                updateNowPlaying();
            }

        }

        // requestFocus runs before playCurrentTrack, the same order as in musicbtn. The play
        // action also advances tickCounter, so the visualizer is reattached to the player's audio
        // session on the first action and every tenth one after it.
        if (musicService != null) {
            musicService.requestFocus();
            musicService.playCurrentTrack();

            tickCounter = tickCounter + 1;
            if (tickCounter % 10 == 0) {
                setupVisualizer();
                visualizer.setEnabled(true);
            }
        }
    }

    /**
     * Pushes the equalizer's current levels onto both slider rows by passing each band frequency,
     * the constant 1500 and a bar to TextUtils.applyBandLevel. It does nothing until
     * Equalizers.equalizer exists, and it is called after a preset is chosen so the sliders follow
     * the preset.
     */
    public void applyBandLevels() {
        if (Equalizers.equalizer != null) {
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[0],1500,band1Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[1],1500,band2Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[2],1500,band3Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[3],1500,band4Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[4],1500,band5Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[5],1500,band6Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[6],1500,band7Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[7],1500,band8Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[8],1500,band9Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[9],1500,band10Bar);

            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[0],1500,baseBand1Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[1],1500,baseBand2Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[2],1500,baseBand3Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[3],1500,baseBand4Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[4],1500,baseBand5Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[5],1500,baseBand6Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[6],1500,baseBand7Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[7],1500,baseBand8Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[8],1500,baseBand9Bar);
            TextUtils.applyBandLevel(Equalizers.equalizer,bandFrequencies[9],1500,baseBand10Bar);

            // refreshLayout runs on every bar only after all twenty level writes, for both rows.
            band1Bar.refreshLayout();
            band2Bar.refreshLayout();
            band3Bar.refreshLayout();
            band4Bar.refreshLayout();
            band5Bar.refreshLayout();
            band6Bar.refreshLayout();
            band7Bar.refreshLayout();
            band8Bar.refreshLayout();
            band9Bar.refreshLayout();
            band10Bar.refreshLayout();

            baseBand1Bar.refreshLayout();
            baseBand2Bar.refreshLayout();
            baseBand3Bar.refreshLayout();
            baseBand4Bar.refreshLayout();
            baseBand5Bar.refreshLayout();
            baseBand6Bar.refreshLayout();
            baseBand7Bar.refreshLayout();
            baseBand8Bar.refreshLayout();
            baseBand9Bar.refreshLayout();
            baseBand10Bar.refreshLayout();

        }
    }

    /**
     * Copies the song id and title at the service's currentIndex into AppState. Callers must first
     * put currentIndex in range and check the arrays are non-empty, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    public void updateNowPlaying(){
        AppState.currentSongId = musicService.songIds[musicService.currentIndex];
        AppState.currentTitle = musicService.titles[musicService.currentIndex];
    }

    /**
     * Labels the ten bands and sets every slider's maximum to the width of the band level range. A
     * progress value p then stands for level p + minBandLevel. loadBandLimits must run first,
     * otherwise both limits are 0 and every maximum is 0.
     */
    public final void initBandLabels() {
        label1 = findViewById(R.id.tv1);
        // Integer division by 1000 turns milliHertz into whole hertz, so 31500 is labelled "31 Hz"
        // and 63000 "63 Hz".
        label1.setText(bandFrequencies[0] / 1000 + " Hz");
        band1Bar.setMax(this.maxBandLevel - this.minBandLevel);
        baseBand1Bar.setMax(maxBandLevel - minBandLevel);

        label2 = findViewById(R.id.tv2);
        label2.setText(bandFrequencies[1] / 1000 + " Hz");
        band2Bar.setMax(maxBandLevel - minBandLevel);
        baseBand2Bar.setMax(maxBandLevel - minBandLevel);

        label3 = findViewById(R.id.tv3);
        label3.setText(bandFrequencies[2] / 1000 + " Hz");
        band3Bar.setMax(maxBandLevel - minBandLevel);
        baseBand3Bar.setMax(maxBandLevel - minBandLevel);

        label4 = findViewById(R.id.tv4);
        label4.setText(bandFrequencies[3] / 1000 + " Hz");
        band4Bar.setMax(maxBandLevel - minBandLevel);
        baseBand4Bar.setMax(maxBandLevel - minBandLevel);

        label5 = findViewById(R.id.tv5);
        label5.setText(bandFrequencies[4] / 1000 + " Hz");

        band5Bar.setMax(maxBandLevel - minBandLevel);
        baseBand5Bar.setMax(maxBandLevel - minBandLevel);

         label6 = findViewById(R.id.tv6);
        // The upper bands are labelled in kHz by dividing by a million, so 2000000 shows as 2 and
        // 16000000 as 16. The spacing before "Khz" differs from label to label.
        label6.setText(bandFrequencies[5] /1000000 + "Khz");
        band6Bar.setMax(maxBandLevel - minBandLevel);
        baseBand6Bar.setMax(maxBandLevel - minBandLevel);

        label7 = findViewById(R.id.tv7);
        label7.setText(bandFrequencies[6] / 1000000 + " Khz");
        band7Bar.setMax(maxBandLevel - minBandLevel);
        baseBand7Bar.setMax(maxBandLevel - minBandLevel);

        label8 = findViewById(R.id.tv8);
        label8.setText(bandFrequencies[7] /1000000 + "Khz");
        band8Bar.setMax(maxBandLevel - minBandLevel);
        baseBand8Bar.setMax(maxBandLevel - minBandLevel);

        label9 = findViewById(R.id.tv9);
        label9.setText(bandFrequencies[8] /1000000 + " Khz");
        band9Bar.setMax(maxBandLevel - minBandLevel);
        baseBand9Bar.setMax(maxBandLevel - minBandLevel);

        label10 = findViewById(R.id.tv10);
        label10.setText(bandFrequencies[9] / 1000000 + "Khz");
        band10Bar.setMax(maxBandLevel - minBandLevel);
        baseBand10Bar.setMax(maxBandLevel - minBandLevel);
        // Preset 0 is applied and then read back into the sliders. Any exception on the shared
        // equalizer, such as the effect being unavailable, lands in the catch.
        try{
            Equalizers.equalizer.usePreset((short) 0);
            applyBandLevels();

        }catch (Exception e){

            // A non-cancelable warning whose only button sends the whole task to the background
            // instead of finishing the activity.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.other_app_close_msg)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            moveTaskToBack(true);

                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();



        }

    }
    /**
     * Lowest band level in millibels from getBandLevelRange. It is 0 until loadBandLimits runs,
     * and seekBarListener adds it to slider progress.
     */
    public short minBandLevel;

    /**
     * Highest band level in millibels. With a range of -1500 to 1500 the sliders get a maximum of
     * 3000, and progress 1500 means 0 dB.
     */
    public short  maxBandLevel;


    /**
     * Receives the bound service on the main thread. The instance it stores replaces the one made
     * with new, so later calls reach the running service, and a disconnect leaves musicService
     * null.
     */
    public ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.LocalBinder binder= (MusicService.LocalBinder) service;
            musicService=binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
                musicService=null;
        }
    };


    /**
     * Reads the level range from the current Equalizers.equalizer, so it must run after that
     * equalizer is created and before initBandLabels.
     */
    public void loadBandLimits() {
        Equalizers.equalizer.getNumberOfBands();
        this.minBandLevel = Equalizers.equalizer.getBandLevelRange()[0];
         this.maxBandLevel=Equalizers.equalizer.getBandLevelRange()[1];
    }

    public SeekBar progressBar;


    /**
     * Seeks the player only for drags by the user. ProgressUpdater's own setProgress calls report
     * fromUser false and so do not seek back into the track. Progress is in milliseconds because
     * ProgressUpdater sets the bar's maximum to the track duration.
     */
    public SeekBar.OnSeekBarChangeListener progressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
            if (musicService != null ) {
                if (musicService.mediaPlayer != null) {
                    musicService.mediaPlayer.seekTo(progress);
                }
            }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Created on the main thread, so the ProgressUpdater runs it posts can touch views. Other code
     * clears all of its callbacks at once, so it should carry only that poller.
     */
    public Handler handler=new Handler();


    /**
     * Attaches a new Visualizer to the player's audio session and routes its waveform captures to
     * waveformView. On API 23 it does nothing at all. The visualizer is left disabled, so each
     * caller enables it afterwards.
     */
    public void setupVisualizer(){
        if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.M)
        {
            // waveformView is removed and added again so the layout holds exactly this one view.
            // It must already exist, since it is created in onCreate or
            // onRequestPermissionsResult.
            visualizerLayout.removeAllViews();
            visualizerLayout.addView(waveformView);

            if (visualizer != null) {
                // The old visualizer is released before the new one is made, so instances do not
                // pile up across play actions.
                visualizer.release();
            }
            if (musicService.mediaPlayer != null) {
                try {
                    visualizer = new Visualizer(musicService.mediaPlayer.getAudioSessionId()); // attach the visualizer to the player's audio session
                } catch (UnsupportedOperationException ex) {
                    // If the player's session cannot take a visualizer, it falls back to session
                    // 0, the global output mix.
                    visualizer = new Visualizer(0);
                }
            } else {
                visualizer = new Visualizer(0);
            }
            visualizer.setEnabled(false);   // stays disabled until the caller enables it
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);  // set the capture size to the maximum value
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                    // pass the bytes values to the widget for it to generate corresponding waveform
                    waveformView.waveform = waveform;
                    waveformView.invalidate();
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, false); // ask for capture at half the max speed


        }

    }

    /**
     * Same setup as setupVisualizer, but it runs on every API level and has no fallback for an
     * unsupported session. Errors therefore reach the caller, and onRequestPermissionsResult wraps
     * its call in a try.
     */
    public void rebuildVisualizer(){
            visualizerLayout.removeAllViews();
            visualizerLayout.addView(waveformView);

            if (visualizer != null) {
                visualizer.release();
            }
            if (musicService.mediaPlayer != null) {
                visualizer = new Visualizer(musicService.mediaPlayer.getAudioSessionId()); // attach the visualizer to the player's audio session
            } else {
                visualizer = new Visualizer(0);
            }
            visualizer.setEnabled(false);   // stays disabled until the caller enables it
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);  // set the capture size to the maximum value
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                    // pass the bytes values to the widget for it to generate corresponding waveform
                    waveformView.waveform = waveform;
                    waveformView.invalidate();
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, false); // ask for capture at half the max speed

    }

    /**
     * Shared click handler for the screen's buttons, which switches on the clicked view's id. The
     * repeat and shuffle buttons are looked up again on each click because the repeat and shuffle
     * cases change both images.
     */
    public void musicbtn(View view) {
        shuffleButton = findViewById(R.id.suffle);

        repeatButton = findViewById(R.id.repeat);

        switch (view.getId()){
            case R.id.imvolume:{


                // Opens the song list only after SongLoader has finished, because that screen
                // depends on the loaded songs.
                if (songsLoaded) {

                    pressCount = pressCount + 1;

                        Intent intent = new Intent(this, AllSongActivity.class);
                        startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.wait), Toast.LENGTH_SHORT).show();
                }

                break;

            }

            case R.id.musicbtn0:{
                if (songsLoaded) {
                    pressCount = pressCount + 1;

                        Intent intent = new Intent(this, BassActivity.class);
                        startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.wait), Toast.LENGTH_SHORT).show();
                }

                break;


            }
            case R.id.qboost:   {
                // Quick boost: applies preset 3, sets the music stream to its maximum and enables
                // the equalizer. It then moves both rings to the top of their scale, so a stream
                // maximum of 15 puts them at 150.
                Equalizers.equalizer.usePreset((short) 3);
                audManager.setStreamVolume(AudioManager.STREAM_MUSIC, audManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                Equalizers.equalizer.setEnabled(true);
                circularVolumeBar0.setProgress(audManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*10);
                circularVolumeBar1.setProgress(audManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*10);

                if (MusicService.virtualizer != null) {
                    // 1000 is the top of the 0–1000 strength range for Virtualizer and BassBoost.
                    // Each effect is changed only if MusicService has created it.
                    MusicService.virtualizer.setStrength((short) 1000);
                    MusicService.virtualizer.getRoundedStrength();
                    MusicService.virtualizer.setEnabled(true);
                }
                if (MusicService.bassBoost != null) {
                    MusicService.bassBoost.setStrength((short) 1000);
                    MusicService.bassBoost.getRoundedStrength();
                    MusicService.bassBoost.setEnabled(true);
                }

                break;

            }
            case R.id.musicbtn1:{
                // Build.VERSION.SDK is the API level as a string and is parsed here. Up to API 15
                // it starts a fixed package's launch intent; newer releases ask the system for any
                // music player.
                if (Integer.valueOf(Build.VERSION.SDK) <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    Intent i = getPackageManager().getLaunchIntentForPackage("com.sec.android.app.music");
                    startActivity(i);
                }
                else{
                    // The intent is resolved by the system, and when no music player app exists
                    // the ActivityNotFoundException is ignored, so the click does nothing.
                    Intent mediaIntent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
                    try {
                        startActivity(mediaIntent);
                    } catch (ActivityNotFoundException ignored) {
                    }

                }
                break;
            }
            case R.id.ticright:{
                // Each arrow click scrolls the band sliders by 80 px; smoothScrollTo clamps the
                // target to the scrollable range.
                scrollView.smoothScrollTo(scrollView.getScrollX() +80, 0);

                break;}
            case R.id.ticleft:{
                scrollView.smoothScrollTo(scrollView.getScrollX() -80, 0);



                break;

            }
            // Toggles playback according to the service's playerState. It does nothing without a
            // service, and starts the first song when no player exists yet.
            case R.id.playpause:{
                if(musicService!=null){
                if (musicService.mediaPlayer != null) {
                    switch (musicService.playerState) {
                        // Resuming marks the state Playing before updatePlayback runs, refreshes
                        // the notification and sends a broadcast with action "hi".
                        case Paused: {
                            musicService.requestFocus();
                            musicService.playerState = MusicService.PlayerState.Playing;
                            musicService.setupNotificationChannel();
                            musicService.updatePlayback();
                            Intent intent = new Intent();
                            Context context = musicService.getApplicationContext();
                            intent.setAction("hi");
                            context.sendBroadcast(intent);
                            break;
                        }
                        case Playing:
                        case Preparing: {
                            // Pausing records Paused, pauses the player, refreshes the
                            // notification, calls releasePlayer(false) and abandons audio focus.
                            musicService.playerState = MusicService.PlayerState.Paused;
                            musicService.mediaPlayer.pause();
                            musicService.setupNotificationChannel();
                            musicService.releasePlayer(false);
                            musicService.abandonFocus();
                            break;
                        }
                        // Stopped means the track must be started again rather than resumed, so
                        // focus is requested and playCurrentTrack runs.
                        case Stopped: {
                            musicService.requestFocus();
                            musicService.playCurrentTrack();
                            break;
                        }

                    }
                }
                else{
                    // With no player yet, playback starts at the first song, recorded before it plays.
                    musicService.currentIndex=0;
                    if(musicService.songIds.length != 0){
                        updateNowPlaying();
                    }
                    musicService.requestFocus();
                    musicService.playCurrentTrack();
                }

                // The visualizer is reattached only on every tenth play action, counted by
                // tickCounter.
                tickCounter = tickCounter + 1;
                if (tickCounter % 10 == 0) {
                    setupVisualizer();
                    visualizer.setEnabled(true);
                }
            }
                break;

            }
            case R.id.next: {
                // Next wraps to the first song after the last one; without the service it does nothing.
                if(musicService == null) break;
                if(musicService.currentIndex < musicService.songIds.length-1) {
                    musicService.currentIndex = musicService.currentIndex + 1;

                    if(musicService.songIds.length != 0) {
                        updateNowPlaying();
                    }
                }

                else {
                    musicService.currentIndex = 0;

                    if(musicService.songIds.length != 0) {
                        updateNowPlaying();
                    }
                }
            }
            // Plays whichever index the block above chose. Without a service the break inside that
            // block has already left the switch, so this does not run.
            if (musicService != null) {
                musicService.requestFocus();
                musicService.playCurrentTrack();
                tickCounter = tickCounter + 1;
                if (tickCounter % 10 == 0) {
                    setupVisualizer();
                    visualizer.setEnabled(true);
                }
            }
            break;

            case R.id.prev: {
                // playPrevious throws when there is no service or no songs, and the empty catch
                // makes the button do nothing in those cases.
                try{ playPrevious();}catch(Exception e ){

                }
            }
            break;

            // Repeat and shuffle exclude each other. Turning on repeat clears shuffle, and the
            // repeat flag flips between 0 and 1 in AppState.
            case R.id.repeat: {
                shuffleButton.setImageResource(R.drawable.sufflesel);
                AppState.shuffleOn = 0;

                if (AppState.repeatOn == 0) {
                    AppState.repeatOn = 1;
                        repeatButton.setImageResource(R.drawable.repeatactivesel);
                } else {
                    AppState.repeatOn = 0;
                        repeatButton.setImageResource(R.drawable.repeatnormalsel);
                }

                break;
            }

            // Flips the equalizer on or off and records the result in AppState.powerState.
            // onResume and onRequestPermissionsResult read that value to restore the button image.
            case R.id.powerbtn: {
                if (Equalizers.equalizer.getEnabled()) {
                    findViewById(R.id.powerbtn).setBackgroundResource(R.drawable.newttttttoff1);
                    AppState.powerState = 0;
                    Equalizers.equalizer.setEnabled(false);
                } else if (!Equalizers.equalizer.getEnabled()) {
                    findViewById(R.id.powerbtn).setBackgroundResource(R.drawable.newtttttton1);
                    Equalizers.equalizer.setEnabled(true);
                    AppState.powerState = 1;
                }

                break;
            }
            // Turning on shuffle clears repeat, the mirror of the repeat case.
            case R.id.suffle: {
                    repeatButton.setImageResource(R.drawable.repeatnormalsel);

                AppState.repeatOn = 0;
                if (AppState.shuffleOn == 0) {
                    AppState.shuffleOn = 1;
                        shuffleButton.setImageResource(R.drawable.suffleactivesel);
                } else {
                    AppState.shuffleOn = 0;
                        shuffleButton.setImageResource(R.drawable.sufflesel);
                }
                break;

            }

        }

    }



    /**
     * Binds views, builds the rating dialog, the drawer and the density-based layout, and wires up
     * the slider, ring, spinner and scroll listeners. It ends by either loading songs at once
     * (before API 23) or starting the permission flow. Service binding and the progress poller are
     * started later, in onStart or onRequestPermissionsResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AppState(0L);

        setContentView(R.layout.drawermain);

        // A disabled equalizer on session 0 exists from the start so later code can use
        // Equalizers.equalizer before the service is ready. It is released and replaced once
        // permissions are granted.
        Equalizers.equalizer  = new Equalizer(0, 0);
        Equalizers.equalizer.setEnabled(false);
        band1Bar = findViewById(R.id.bar1);
        baseBand1Bar = findViewById(R.id.basebar1);

        band2Bar = findViewById(R.id.bar2);
        baseBand2Bar = findViewById(R.id.basebar2);

        band3Bar = findViewById(R.id.bar3);
        baseBand3Bar = findViewById(R.id.basebar3);

        band4Bar = findViewById(R.id.bar4);
        baseBand4Bar = findViewById(R.id.basebar4);

        band5Bar = findViewById(R.id.bar5);
        baseBand5Bar = findViewById(R.id.basebar5);

        band6Bar = findViewById(R.id.bar6);
        baseBand6Bar = findViewById(R.id.basebar6);

        band7Bar = findViewById(R.id.bar7);
        baseBand7Bar = findViewById(R.id.basebar7);

        band8Bar = findViewById(R.id.bar8);
        baseBand8Bar = findViewById(R.id.basebar8);

        band9Bar = findViewById(R.id.bar9);
        baseBand9Bar = findViewById(R.id.basebar9);

        band10Bar = findViewById(R.id.bar10);
        baseBand10Bar = findViewById(R.id.basebar10);


        circularVolumeBar0 = findViewById(R.id.circularSeekBar0);
        circularVolumeBar1 = findViewById(R.id.circularSeekBar1);


        bassButton = findViewById(R.id.musicbtn0);
        playerButton = findViewById(R.id.musicbtn1);

        // Built once here, with cancel, rate, hate and ad-free listeners that each receive this
        // activity.
        ratingDialog = new Dialog(this);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ratingDialog.setContentView(R.layout.dialog_activity);
        ratingDialog.setOnCancelListener(new DialogCancelListener(this));
        ratingDialog.findViewById(R.id.ratedial).setOnClickListener(new RateClickListener(this));
        ratingDialog.findViewById(R.id.hatedial).setOnClickListener(new HateClickListener(this));
        ratingDialog.findViewById(R.id.adfree).setOnClickListener(new AdFreeClickListener(this));

            // Each main band slider gets its own BandTouchListener holding this activity.
            band1Bar.setOnTouchListener(new BandTouchListener(this));

            band2Bar.setOnTouchListener(new BandTouchListener(this));

            band3Bar.setOnTouchListener(new BandTouchListener(this));

            band4Bar.setOnTouchListener(new BandTouchListener(this));

            band5Bar.setOnTouchListener(new BandTouchListener(this));

            band6Bar.setOnTouchListener(new BandTouchListener(this));

            band7Bar.setOnTouchListener(new BandTouchListener(this));

            band8Bar.setOnTouchListener(new BandTouchListener(this));

            band9Bar.setOnTouchListener(new BandTouchListener(this));


            band10Bar.setOnTouchListener(new BandTouchListener(this));





        findViewById(R.id.ticleft).setVisibility(View.VISIBLE);



        audManager=(AudioManager) getSystemService(AUDIO_SERVICE);


//        initialize drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        // The icon opens the drawer from the left edge; closing uses Gravity.START elsewhere.
        drawerIcon = findViewById(R.id.drawer_icon);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // throws IllegalArgumentException when no drawer has this gravity
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        new AppInitializer(null);
        // Before API 23 permissions come with the install, so the service flag is set at once.
        // onStart, which runs after onCreate, then binds the service and starts the poller, and
        // onResume loads the band limits.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M)
        {
            serviceBound=true;
                // A plain instance, so its mediaPlayer is normally not yet set and the equalizer
                // goes on session 0. The bound instance replaces it in onServiceConnected.
                musicService=new MusicService();
                if(musicService.mediaPlayer!=null){
                    Equalizers.equalizer=new Equalizer(0,musicService.mediaPlayer.getAudioSessionId());

                }
                else{
                    Equalizers.equalizer=new Equalizer(0,0);

                }
                // The waveform view is 50 dp tall converted to pixels, so a density of 3 gives 150
                // px.
                waveformView = new WaveformView(this);


                waveformView.setLayoutParams(new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));

        }


        visualizerLayout=findViewById(R.id.visual);
        visualizerLayout.setVisibility(View.VISIBLE);

        // The track progress bar; ProgressUpdater sets its range and position, and
        // progressChangeListener seeks on user drags.
        progressBar= findViewById(R.id.seekbarProgess);
        progressBar.setOnSeekBarChangeListener(progressChangeListener);

        presetSpinner =findViewById(R.id.spinner1);

        powerButton=findViewById(R.id.powerbtn);

            // Rings use ten units per volume step, so a stream at step 7 of 15 starts at 70 of
            // 150.
            circularVolumeBar0.setMax(audManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*10);
            circularVolumeBar1.setMax(audManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*10);

            circularVolumeBar0.setProgress(audManager.getStreamVolume(AudioManager.STREAM_MUSIC)*10);
            circularVolumeBar1.setProgress(audManager.getStreamVolume(AudioManager.STREAM_MUSIC)*10);

            // The same presetNames array feeds both the adapter and PresetAdapter.buildItemView.
            presetNames=getResources().getStringArray(R.array.arrPreset);
            PresetAdapter adapter=new PresetAdapter(this,R.layout.spinner_layout,presetNames);
            presetSpinner.setAdapter(adapter);
            // Position 0 is selected without animation before the listener is attached.
            presetSpinner.setSelection(0,false);
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 leaves the equalizer untouched, so an initial selection callback
                // changes nothing. Position n applies preset n-1, so position 1 is preset 0.
                if(position!=0)
                    Equalizers.equalizer.usePreset((short)(position-1));

                if(position!=0)
                    applyBandLevels();
        }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // The density buckets below are 3 and up, 2 and up, and everything lower.
        float density = metrics.density;

        FrameLayout volumeFrame1= findViewById(R.id.fl1);
        FrameLayout volumeFrame0=findViewById(R.id.fl0);

        LinearLayout spinnerLayout=findViewById(R.id.llspnr);
        LinearLayout repeatControls=findViewById(R.id.repeatcntrl);

        outerLayout=findViewById(R.id.rlout);
        mainLayout=findViewById(R.id.rlmain1);


        // At 3x density and above the rings are 560 px square.
        if(density>=3){

            buttonSize=560;

            smallLayoutParams=new RelativeLayout.LayoutParams(280,140);
            smallLayoutParams.setMargins(0,0,25,0);
            smallLayoutParams.addRule(RelativeLayout.BELOW,R.id.imvolume);
            smallLayoutParams.addRule(RelativeLayout.LEFT_OF,R.id.imvolume);


            circleLayoutParams=new RelativeLayout.LayoutParams(buttonSize,buttonSize);
            circleLayoutParams.setMargins(130,70,0,0);

            leftLayoutParams=new RelativeLayout.LayoutParams(210,190);
            leftLayoutParams.setMargins(50,0,0,30);
            leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            bottomLayoutParams=new RelativeLayout.LayoutParams(400,80);
            bottomLayoutParams.setMargins(0,0,50,30);
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            sideLayoutParams=new RelativeLayout.LayoutParams(380,420);
            sideLayoutParams.setMargins(0,0,50,20);
            sideLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        } else if(density>=2){
            // At 2x density the rings are 360 px.
            buttonSize=360;


            smallLayoutParams=new RelativeLayout.LayoutParams(180,90);
            smallLayoutParams.setMargins(0,0,20,0);
            smallLayoutParams.addRule(RelativeLayout.BELOW,R.id.imvolume);
            smallLayoutParams.addRule(RelativeLayout.LEFT_OF,R.id.imvolume);
            // This later call replaces the 20 px right margin set above with 10 px.
            smallLayoutParams.setMargins(0,0,10,0);

            circleLayoutParams=new RelativeLayout.LayoutParams(buttonSize,buttonSize);
            circleLayoutParams.setMargins(100,50,0,0);

            leftLayoutParams=new RelativeLayout.LayoutParams(150,130);
            leftLayoutParams.setMargins(30,0,0,24);
            leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayoutParams=new RelativeLayout.LayoutParams(270,60);
            bottomLayoutParams.setMargins(0,0,10,15);
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            sideLayoutParams=new RelativeLayout.LayoutParams(200,260);
            sideLayoutParams.setMargins(0,0,30,10);
            sideLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            sideLayoutParams.addRule(RelativeLayout.ABOVE,R.id.llspnr);
        }
        else {
            // Below 2x the rings are 240 px.
            buttonSize=240;

            smallLayoutParams=new RelativeLayout.LayoutParams(120,60);
            smallLayoutParams.setMargins(0,0,10,0);
            smallLayoutParams.addRule(RelativeLayout.BELOW,R.id.imvolume);
            smallLayoutParams.addRule(RelativeLayout.LEFT_OF,R.id.imvolume);

            circleLayoutParams=new RelativeLayout.LayoutParams(buttonSize,buttonSize);
            circleLayoutParams.setMargins(70,30,0,0);

            leftLayoutParams=new RelativeLayout.LayoutParams(100,90);
            leftLayoutParams.setMargins(20,0,0,18);
            leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            bottomLayoutParams=new RelativeLayout.LayoutParams(180,38);
            bottomLayoutParams.setMargins(0,0,22,18);
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            sideLayoutParams=new RelativeLayout.LayoutParams(140,170);
            sideLayoutParams.setMargins(0,0,22,8);
            sideLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            sideLayoutParams.addRule(RelativeLayout.ABOVE,R.id.llspnr);
        }
        // Both circular frames share one LayoutParams object. Adding volumeFrame0 and then
        // volumeFrame1 puts volumeFrame1 on top.
        volumeFrame1.setLayoutParams(circleLayoutParams);
        // Both frames use the same circleLayoutParams object, so they share size and margins and
        // sit on top of each other.
        volumeFrame0.setLayoutParams(circleLayoutParams);
        // The preset spinner row is pinned to the bottom-right corner with the bottom params.
        spinnerLayout.setLayoutParams(bottomLayoutParams);


        // outerLayout is emptied and then given only the two ring frames, in this order.
        outerLayout.removeAllViews();
        outerLayout.addView(volumeFrame0);
        outerLayout.addView(volumeFrame1);
        // Removing and re-adding repeatControls makes it the last child, so it is drawn above its
        // siblings.
        mainLayout.removeView(repeatControls);
        mainLayout.addView(repeatControls);


            // Only this ring's listener writes the stream volume. It divides by ten and truncates,
            // so ring progress 87 sets step 8, and it also copies the progress to the other ring.
            circularVolumeBar1.setOnSeekBarChangeListener(new CircularSeekBar.CircularSeekBarListener() {
                @Override
                public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
                    circularVolumeBar0.setProgress(progress);
                    audManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress/10,0);

                }

                @Override
                public void onStopTrackingTouch(CircularSeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(CircularSeekBar seekBar) {

                }
            });

            // This ring only copies its progress to the other ring and leaves the stream volume to
            // that ring's listener.
            circularVolumeBar0.setOnSeekBarChangeListener(new CircularSeekBar.CircularSeekBarListener() {
                @Override
                public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
                    circularVolumeBar1.setProgress(progress);

                }

                @Override
                public void onStopTrackingTouch(CircularSeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(CircularSeekBar seekBar) {

                }
            });

            // The scroll listener below manages the left and right arrow buttons from the scroll
            // position.
            scrollView = findViewById(R.id.hr);

            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
            {
                @Override
                public void onScrollChanged() {

                    if (scrollView.getScrollX() <= 0) {
                        findViewById(R.id.ticleft).setVisibility(View.VISIBLE);
                    } else if (scrollView.getScrollX() > scrollView.getMaxScrollAmount()+100) {

                        findViewById(R.id.ticright).setVisibility(View.VISIBLE);


                    } else if (scrollView.getScrollX() <= scrollView.getMaxScrollAmount()+100 ) {
                        findViewById(R.id.ticright).setVisibility(View.VISIBLE);
                        findViewById(R.id.ticleft).setVisibility(View.VISIBLE);


                    }
                }
            });
            // On any touch on the scroller, lets the band sliders' parents intercept touches
            // again, so a horizontal swipe can scroll instead of staying with a slider.
            scrollView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    band1Bar.getParent().requestDisallowInterceptTouchEvent(false);
                    band2Bar.getParent().requestDisallowInterceptTouchEvent(false);
                    band4Bar.getParent().requestDisallowInterceptTouchEvent(false);
                    band5Bar.getParent().requestDisallowInterceptTouchEvent(false);
                    band6Bar.getParent().requestDisallowInterceptTouchEvent(false);
                    band7Bar.getParent().requestDisallowInterceptTouchEvent(false);
                    band8Bar.getParent().requestDisallowInterceptTouchEvent(false);
                    band9Bar.getParent().requestDisallowInterceptTouchEvent(false);
                    band10Bar.getParent().requestDisallowInterceptTouchEvent(false);



                    // Returning false leaves the event to the scroll view's normal handling.
                    return false;
                }
            });

            // One listener for all ten main sliders, chosen by view id. It does not check
            // fromUser, so a setProgress call on a main bar from code also writes that band's
            // level.
            SeekBar.OnSeekBarChangeListener seekBarListener=new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // mirror the level on the matching base bar and apply it to the band
                    switch (bar.getId()) {
                        case R.id.bar1: {
                            baseBand1Bar.setProgress(progress);
                            // The level is progress plus minBandLevel. With a minimum of -1500,
                            // progress 2000 sets 500 millibels on the band that getBand picks for
                            // 31.5 Hz.
                            Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[0]), (short) (progress + minBandLevel));
                            break;
                        }
                        case R.id.bar2: {
                            baseBand2Bar.setProgress(progress);
                            Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[1]), (short) (progress + minBandLevel));
                            break;
                        }
                        case R.id.bar3: {
                            baseBand3Bar.setProgress(progress);
                            Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[2]), (short) (progress + minBandLevel));
                            break;
                        }
                        case R.id.bar4: {
                            baseBand4Bar.setProgress(progress);
                            Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[3]), (short) (progress + minBandLevel));
                            break;
                        }
                        case R.id.bar5: {
                            baseBand5Bar.setProgress(progress);
                            Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[4]), (short) (progress + minBandLevel));
                            break;
                        }
                        case R.id.bar6: {
                            baseBand6Bar.setProgress(progress);
                            Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[5]), (short) (progress + minBandLevel));
                            break;
                        }
                        case R.id.bar7: {
                            baseBand7Bar.setProgress(progress);
                            Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[6]), (short) (progress + minBandLevel));
                            break;
                        }
                        case R.id.bar8: {
                            baseBand8Bar.setProgress(progress);
                            Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[7]), (short) (progress + minBandLevel));
                            break;
                        }
                        case R.id.bar9: {
                            // Only the ninth band swallows errors from the base bar or the
                            // equalizer.
                            try {
                                baseBand9Bar.setProgress(progress);
                                Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[8]), (short) (progress + minBandLevel));
                            }catch (Exception e){
                            }
                            break;
                        }
                        case R.id.bar10: {
                            baseBand10Bar.setProgress(progress);
                            Equalizers.equalizer.setBandLevel(Equalizers.equalizer.getBand(bandFrequencies[9]), (short) (progress + minBandLevel));
                            break;
                        }

                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {


                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

            };


        // Every main bar shares the listener above, which tells them apart by id.
        band1Bar.setOnSeekBarChangeListener(seekBarListener);
        band2Bar.setOnSeekBarChangeListener(seekBarListener);
        band3Bar.setOnSeekBarChangeListener(seekBarListener);
        band4Bar.setOnSeekBarChangeListener(seekBarListener);
        band5Bar.setOnSeekBarChangeListener(seekBarListener);
        band6Bar.setOnSeekBarChangeListener(seekBarListener);
        band7Bar.setOnSeekBarChangeListener(seekBarListener);
        band8Bar.setOnSeekBarChangeListener(seekBarListener);
        band9Bar.setOnSeekBarChangeListener(seekBarListener);
        band10Bar.setOnSeekBarChangeListener(seekBarListener);
// Before API 23, permissions are granted at install, so songs load at once. From API 23, loading
// waits for onRequestPermissionsResult, which runs at once when they are already granted.
if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            // reloading is false, so this first load also records lastSongCount.
            new SongLoader(false).execute();

        }
        else{

            // All three permissions are requested together if any one of them is missing.
            if(!PermissionCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            || !PermissionCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !PermissionCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO))
            {

                // The result comes back to onRequestPermissionsResult under request code 123.
                PermissionCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 123);

            }
            else onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        }




    }

    /**
     * Finishes startup once permissions are settled. It is called by the system after a request,
     * or directly from onCreate when everything is already granted. If granted, it rebuilds the
     * equalizer, binds the service, starts the poller and loads songs. If not, it wipes the app's
     * data and closes.
     */
    @SuppressLint({"Override", "NewApi"})
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        // Code 123 matches the request made in onCreate.
        if (requestCode == 123 && grantResults.length > 0)
        {

            // Write storage is never granted on recent platforms, so the other results decide the
            // outcome. An interrupted request returns no results and changes nothing.
            boolean granted = true;
            // The direct call from onCreate passes only WRITE_EXTERNAL_STORAGE, which the loop
            // skips, so granted stays true.
            for (int i = 0; i < grantResults.length; i++)
                if (!Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]))
                    granted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (granted)
            {
                    // The equalizer made in onCreate is released before it is replaced.
                    Equalizers.equalizer.release();
                    // A plain instance is created first so the new equalizer can attach to its
                    // player session if one exists. bindService below later delivers the real
                    // instance through serviceConnection.
                    musicService=new MusicService();
                    if(musicService.mediaPlayer!=null){
                        Equalizers.equalizer=new Equalizer(0,musicService.mediaPlayer.getAudioSessionId());

                    }
                    else{
                        Equalizers.equalizer=new Equalizer(0,0);

                    }
                    waveformView = new WaveformView(this);

                    waveformView.setLayoutParams(new ViewGroup.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));

                    // The first bind happens here on API 23 and above. onStart binds again on
                    // later starts, once serviceBound is true.
                    bindService(new Intent(this,MusicService.class),serviceConnection, Context.BIND_AUTO_CREATE);
                    // The first progress poll runs 200 ms from now and then keeps rescheduling
                    // itself.
                    handler.postDelayed(new ProgressUpdater(),200);
                    // With no player yet, the equalizer is on session 0 and its range, labels and
                    // slider positions are loaded now, in the order loadBandLimits,
                    // initBandLabels, applyBandLevels.
                    if(musicService.mediaPlayer==null){
                        loadBandLimits();
                        initBandLabels();
                        applyBandLevels();
                    }


                    // Restores the on image for the power button if the equalizer was last turned
                    // on.
                    if(AppState.powerState==1){
                        findViewById(R.id.powerbtn).setBackgroundResource(R.drawable.newtttttton1);
                    }

                    // serviceBound is set once the service is bound, so a failed visualizer below
                    // still leaves onStart, onResume and onDestroy to do their service work.
                    serviceBound=true;
                    // The song load starts before the visualizer, so a visualizer failure in the
                    // empty catch does not stop songs from loading.
                    try{
                        new SongLoader(false).execute();
                        rebuildVisualizer();
                        visualizer.setEnabled(true);
                }catch (Exception e) {

                    }

            }
            else {
                // When a required permission is denied, this app's data is wiped and the activity
                // finishes.
                ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
                activityManager.clearApplicationUserData();
                finish();
            }
        }

}


    /**
     * After the service is in use and while there is still no player, this reloads the band range,
     * labels and slider positions on every resume. The power image is restored from
     * AppState.powerState.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(serviceBound && musicService.mediaPlayer==null){
                loadBandLimits();
                initBandLabels();
                applyBandLevels();
        }
        if(AppState.powerState==1){
            findViewById(R.id.powerbtn).setBackgroundResource(R.drawable.newtttttton1);
        }
    }

    /**
     * On each start while the service is in use, it rebinds, restarts the poller and reloads songs
     * if the device's song count has changed.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (serviceBound) {
            bindService(new Intent(this, MusicService.class), serviceConnection, BIND_AUTO_CREATE);
            // The handler holds only the poller, so this replaces any poller already queued.
            handler.removeCallbacksAndMessages(null);
            // Starts the single poller 200 ms later, after any queued copy has been removed.
            handler.postDelayed(new ProgressUpdater(), 200);

            // reload the song list when the number of songs on the device changed
            Cursor cur = getApplicationContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cur != null) {
                songCount = cur.getCount();
                cur.close();
            }
            // For example, a last count of 120 and a fresh count of 121 trigger a reload with
            // reloading true, and the count is stored here because that loader skips storing it.
            if (songCount != lastSongCount) {
                new SongLoader(true).execute();
                lastSongCount = songCount;
            }
        }
    }


    /**
     * Main-thread poller that syncs the progress bar and the play/pause image with the service's
     * player. It needs musicService to be set when it runs.
     */
    public class ProgressUpdater implements Runnable
    {

        @Override
        public void run() {


            ImageView playPauseButton= findViewById(R.id.playpause);

            MediaPlayer mp = musicService.mediaPlayer;
            if (musicService.mediaPlayer != null) {
                int pos = 0;
                if (mp != null) {
                    pos = mp.getCurrentPosition();
                }
                // The bar's range is the track duration only while playing and 0 otherwise, so
                // paused or preparing tracks show an empty range.
                progressBar.setMax((musicService.mediaPlayer != null && musicService.mediaPlayer.isPlaying()) ? musicService.mediaPlayer.getDuration() : 0);
                progressBar.setProgress(pos);

                if(musicService.playPosition==0){
                    musicService.playPosition=1;
                }

                // Playing and Preparing show the pause image; Paused and Stopped show the play
                // image.
                switch (musicService.playerState) {
                    case Playing:
                    case Preparing: {
                            playPauseButton.setBackgroundResource(R.drawable.selpause);
                        break;
                    }
                    case Paused:
                    case Stopped: {
                            playPauseButton.setBackgroundResource(R.drawable.selplay);
                        break;
                    }

                }
            } else {
                // With no player the bar is cleared and the button offers play.
                progressBar.setMax(0);
                progressBar.setProgress(0);
                    playPauseButton.setBackgroundResource(R.drawable.selplay);
            }
            // Reschedules itself every 100 ms until onStart replaces it or onDestroy removes it.
            handler.postDelayed(this, 100);
        }
    }

    /**
     * Inflates the drawer's menu resource as the options menu and returns true so it is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_main_drawer, menu);
        return true;
    }

    /**
     * Removes the poller, so it stops rescheduling, and releases the visualizer. Unbinding and
     * releasing the equalizer happen only when serviceBound says the service was used.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (visualizer != null) visualizer.release();

        if(serviceBound){
        unbindService(serviceConnection);
        Equalizers.equalizer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    public DrawerLayout drawerLayout;
    public ImageView drawerIcon;

    /**
     * Reads every song from the media store off the main thread and hands the result to the
     * service. A non-cancelable progress dialog stays up and songsLoaded stays false from start to
     * finish.
     */
    public class SongLoader extends AsyncTask<Object, Object, Object>
    {
        public Cursor cursor;

        public ProgressDialog progressDialog;
        /**
         * False for a first load, which records lastSongCount itself; true for onStart's reload,
         * where the caller records it.
         */
        public boolean reloading;
        public SongLoader(boolean reloading) {
            this.reloading = reloading;
        }
        /**
         * Runs on the main thread before the query, so the song buttons are blocked before any
         * list is cleared.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            songsLoaded = false;
            progressDialog = new ProgressDialog(FirstActivity.this);
            progressDialog.setMessage("\tLoading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        /**
         * Clears the shared static lists and refills them in one pass over the cursor, keeping the
         * five lists index-aligned.
         */
        @Override
        public Object doInBackground(Object... params) {

            titles.clear();
            artists.clear();
            songIds.clear();
            albumIds.clear();
            durations.clear();

            // Only the five needed columns are requested, sorted by title so list order matches
            // title order.
            cursor = getApplicationContext().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[] {
                            MediaStore.Audio.Media.TITLE,MediaStore.Audio.Media._ID,MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,MediaStore.Audio.Media.ALBUM_ID
                    },
                    null,
                    null,
                    "title ASC"
            );

            songCount = cursor.getCount();

            if (!reloading) {  lastSongCount = songCount; }

            // With no songs the lists stay empty, and the service later receives empty arrays.
            if (cursor.moveToFirst())
            {

                int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                int albumIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);

                do {

                    titles.add(cursor.getString(titleColumn));
                    songIds.add(cursor.getLong(idColumn));
                    artists.add(cursor.getString(artistColumn));
                    long duration=cursor.getLong(durationColumn);
                    // Duration in ms is shown as minutes:seconds, so 185000 ms gives "3:05" and
                    // 3,900,000 ms gives "65:00".
                    durations.add(String.format("%d:%02d", duration/60000, (duration/1000)%60));
                    albumIds.add(cursor.getLong(albumIdColumn));

                } while (cursor.moveToNext());

            }
            cursor.close();

            return null;
        }


        /**
         * Runs on the main thread. It copies the lists into new arrays on the service, so later
         * list changes do not alter what the service plays, then unblocks the buttons and closes
         * the dialog. It needs musicService to be set.
         */
        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);


            musicService.titles= titles.toArray(new String[titles.size()]);
            musicService.songIds= songIds.toArray(new Long[songIds.size()]);
            musicService.artists= artists.toArray(new String[artists.size()]);
            musicService.durations= durations.toArray(new String[durations.size()]);
            musicService.albumIds= albumIds.toArray(new Long[albumIds.size()]);


            songsLoaded=true;

            progressDialog.dismiss();




        }
    }

    /**
     * Decides what back does from the drawer, the player state and backPressIgnored. It never
     * calls super, so the activity is not finished here.
     */
    @Override
    public void onBackPressed()
    {

        if(backPressIgnored)
        {

            backPressIgnored = false;
        }

        else if (musicService != null && musicService.mediaPlayer!=null) {
                // While music plays, back only goes to the home screen and leaves this activity
                // running.
                if (musicService.mediaPlayer.isPlaying()) {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);


                } else {

                    // With a player that is not playing, it goes home first and then closes an
                    // open drawer or builds the exit dialog.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);

                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);
                    } else {
                        showExitDialog();


                    }

                }
        }
        else if(!backPressIgnored)
        {
            // With no service or no player, back closes an open drawer first; otherwise it shows
            // the exit dialog.
            if(musicService==null || musicService.mediaPlayer==null){
                if (drawerLayout.isDrawerOpen(Gravity.START))
                {
                    drawerLayout.closeDrawer(Gravity.START);
                }
                else
                {
                    showExitDialog();
                }
            }
        }
    }

    // Requests a unified native ad for the given activity.
    public static void loadNativeAd(FirstActivity activity) {
        // Builds an ad loader for unified native ads. UnifiedNativeAdListener receives the ad,
        // NativeAdLoadListener receives load events, and each holds the given activity. The
        // request carries no targeting.
        AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-3940256099942544/2247696110");
        builder.forUnifiedNativeAd(new UnifiedNativeAdListener(activity));
        builder.withAdListener(new NativeAdLoadListener(activity)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens the screen or action for the chosen drawer item, then closes the drawer. It returns
     * true for every item, so the item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();
        Intent intent = null;


        switch (id) {

            case R.id.music_player:

                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.all_music:


                intent = new Intent(this, AllSongActivity.class);
                startActivity(intent);
                break;

            case R.id.rate:

                try {
                    Dialog rateDialog = new Dialog(FirstActivity.this, R.style.AppTheme);
                    rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    rateDialog.setContentView(R.layout.dialog_rate_us);
                    RatingBar ratingBar = rateDialog.findViewById(R.id.dialogRatingBar);
                    ratingBar.setNumStars(5);
                    TextView rateNow = rateDialog.findViewById(R.id.tvRateNow);
                    TextView cancel = rateDialog.findViewById(R.id.tvRateCancel);
                    rateNow.setOnClickListener(new RateDialogYesListener(this, rateDialog));
                    cancel.setOnClickListener(new RateDialogNoListener(this, rateDialog));
                    // The dialog is shown on every pick, and the rateHalfFlag preference flips on
                    // each one. The first pick sees true and stores false, and the next sees false
                    // and stores true again. Any exception is swallowed and no dialog appears.
                    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("rateHalfFlag", true)) {
                        rateDialog.show();
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                        editor.putBoolean("rateHalfFlag", false);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(this).edit();
                        editor2.putBoolean("rateHalfFlag", true);
                        editor2.commit();
                        rateDialog.show();
                    }
                } catch (Exception e) {
                }


                break;

            case R.id.share:


                // Shares a plain-text message made of the app name as subject and a string
                // resource plus a store link as body, through the system chooser.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.bestapp) + "https://play.google.com/store/apps/details?id=com.newone.booster");
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.choose_one)));
                break;

            case R.id.about:


                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;

        }

        // The drawer is looked up again by id and closed from the start edge after any item.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);


        return true;
    }




    /**
     * Spinner adapter that draws both the closed spinner and its dropdown rows with one layout,
     * showing text from presetNames in the neon color.
     */
    public class PresetAdapter extends ArrayAdapter<String>{
        public PresetAdapter(Context context, int resource,String[] names) {
            super(context, resource,names);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return buildItemView(position, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return buildItemView(position, parent);
        }
        /**
         * Inflates a new row on every call and ignores convertView, so no views are recycled. pos
         * indexes presetNames directly, so that array must match the adapter's data.
         */
        public View buildItemView(int pos, ViewGroup parent){
            View itemView = getLayoutInflater().inflate(R.layout.spinner_layout, parent, false);

            TextView txt=itemView.findViewById(R.id.txt);
            txt.setTextColor(getResources().getColor(R.color.neon));
            txt.setText(presetNames[pos]);

            return itemView;


        }

    }


    /**
     * Draws the latest waveform capture as a polyline across the full width, in a fixed cyan color
     * with a 1 px stroke.
     */
    public class WaveformView extends View {

        public Paint paint = new Paint();
        public Rect bounds = new Rect();
        /**
         * Set by the visualizer's capture callback, which then calls invalidate so onDraw uses the
         * new samples.
         */
        public byte[] waveform = null;
        /**
         * Four floats per line segment, kept between draws and reallocated only when a longer
         * capture arrives.
         */
        public float[] points;

        public WaveformView(Context context) {
            super(context);

            paint.setStrokeWidth(1F);
            paint.setAntiAlias(true);
            paint.setColor(Color.rgb(0, 252, 255));
        }

        /**
         * Joins each pair of neighbouring samples with a line, spreading the samples evenly from x
         * = 0 to the width. It draws nothing until the first capture.
         */
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (this.waveform != null) {
                if (points == null || points.length < waveform.length * 4) {
                    points = new float[waveform.length * 4];
                }

                bounds.set(0, 0, getWidth(), getHeight());

                for (int i = 0; i < waveform.length - 1; i++) {
                    // x uses integer division, so with 1024 samples and a width of 1000, sample
                    // 512 lands at 500.
                    points[i * 4] = bounds.width() * (i) / (waveform.length - 1);
                    // Samples are unsigned 8-bit with 128 as silence. Adding 128 and casting to
                    // byte makes them signed, and y grows downward. With height 150, unsigned 128
                    // gives y = 75 (centre), unsigned 0 gives -128 and y = 0 (top), and unsigned
                    // 192 gives 64 and y = 75 + 37 = 112.
                    points[i * 4 + 1] = bounds.height() / 2 +
                            (((byte) (waveform[i] + 128)) * (bounds.height() / 2) / 128);
                    points[i * 4 + 2] = bounds.width() * (i + 1) / (waveform.length - 1);
                    points[i * 4 + 3] = bounds.height() / 2 +
                            (((byte) (waveform[i + 1] + 128)) * (bounds.height() / 2) / 128);
                }

                // drawLines takes each group of four floats as one segment from (x0, y0) to (x1,
                // y1).
                canvas.drawLines(points, paint);
            }
        }
    }

}
