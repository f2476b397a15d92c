/*
 * Runs the bass, virtualizer and stereo balance screen, where circular sliders come in pairs that
 * mirror each other's progress. Only the base_bass and base_virtu sliders push strength into the
 * static bass boost, virtualizer and equalizer, while the balance slider sets per-channel volume
 * on the bound service's player. onCreate builds and sizes the views, loads banners and wires the
 * preset spinner. onStart copies current strengths back into the sliders and binds MusicService,
 * whose instance reaches musicService through serviceConnection. State shared with other screens
 * lives in statics: bassStrength, AppState.mode, Equalizers.equalizer and MusicService's effects.
 */
package com.lorlalio.booster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import audio.effects.Equalizers;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import com.lorlalio.booster.AppState;
import app.shared.common.FacebookAdListener;
import app.shared.common.GoogleAdListener;

public class BassActivity extends Activity implements View.OnClickListener,
		CircularSeekBar.CircularSeekBarListener {

	/**
	 * Last bass slider value, kept static so onStart can reapply it to the 60 Hz equalizer band
	 * after the activity is recreated; it holds progress cast to short, so 0..1000 with the max
	 * set in onCreate.
	 */
	public static short bassStrength;
	public ImageView monoButton, themeButton;
	public CircularSeekBar virtualizerBar, bassBoostBar, balanceBar, baseVirtuBar,
			baseBassBar, balanceColorBar;
	public RelativeLayout.LayoutParams effectLayoutParams, effectFrameParams,
			virtualizerLabelParams, balanceFrameParams, bassLabelParams,
			balanceLabelParams;
	public TextView virtualizerLabel, bassLabel, balanceLabel;
	public FrameLayout effectFrameLeft, effectFrameRight, filterFrameLeft,
			filterFrameRight, balanceFrameLeft, balanceFrameRight;
	public RelativeLayout baseLayout;
	public String colorHex, hallNames[];
	public Context context = this;
	public Animation blinkAnimation;
	public ImageView logoView;
	public LinearLayout bannerContainer;
	public FrameLayout adContainer;
	public TextView adMessageView;
	public com.google.android.gms.ads.AdView googleAdView;
	public AdView facebookAdView;
	/**
	 * Fetched in onCreate and used only by showHeadphoneToast, which therefore must not run before
	 * onCreate.
	 */
	public AudioManager audioManager = null;
	public Spinner presetSpinner;

	/**
	 * Receives the service instance once bindService in onStart connects; until then, and after a
	 * disconnect, musicService is null and every player call below checks for that.
	 */
	public ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			musicService = ((MusicService.LocalBinder) binder).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			musicService = null;
		}

	};

	public MusicService musicService = null;
	/**
	 * When true, balance changes leave channel volumes alone; clickmethod2 flips it and restores
	 * or resets the volumes to match.
	 */
	public Boolean monoEnabled = false;

	@Override
	public void onProgressChanged(CircularSeekBar seekBar, int progress,
			boolean fromUser) {

		AppState.mode = 1;
		switch (seekBar.getId()) {

		case R.id.virtualizer:
			baseVirtuBar.setProgress(progress);
			break;

		case R.id.bass_boost:
			baseBassBar.setProgress(progress);
			break;

		case R.id.base_bass:
			bassBoostBar.setProgress(progress);
			bassStrength = (short) progress;
			if (Equalizers.equalizer != null) {
				// The band holding 60 Hz (getBand takes milliHertz) gets the slider value added to
				// the bottom of the device's band range, in millibels. Progress 0 therefore always
				// means the minimum level. For example, with a range minimum of -1500, progress
				// 1000 sets -500.
				Equalizers.equalizer.setBandLevel(
						Equalizers.equalizer.getBand(60000),
						(short) (progress + Equalizers.equalizer.getBandLevelRange()[0]));
			}

			if (MusicService.bassBoost != null) {

				// Strength is the raw progress, so the 0..1000 slider range passes straight into
				// the effect without scaling.
				MusicService.bassBoost.setStrength((short) progress);
				MusicService.bassBoost.getRoundedStrength();
			}
			break;

		case R.id.base_virtu:
			virtualizerBar.setProgress(progress);
			if (MusicService.virtualizer != null) {
				MusicService.virtualizer.setStrength((short) progress);
				MusicService.virtualizer.getRoundedStrength();
			}
			break;

		case R.id.balance1:
			// Balance treats 500 as centre: at 250 the right channel gets 0.5 and the left 1, and
			// at 750 the left gets 1 - 250/500 = 0.5 and the right 1. Exactly 500 gives full
			// volume on both sides.
			float r;
			float l;
			System.out.println("progress: " + progress);
			balanceColorBar.setProgress(progress);
			if (musicService != null && musicService.mediaPlayer != null && !monoEnabled) {
				// Balance towards the left: right channel is attenuated
				if (progress <= 500) {
					r = (((float) progress) / 500);

					musicService.mediaPlayer.setVolume(1, r);
					System.out.println("l: " + 1.0);
					System.out.println("r: " + r);
				}

				// Balance towards the right: left channel is attenuated
				else {
					// Dividing by 500.0 keeps this in floating point; integer division here would
					// collapse every value past centre to 1 or 0.
					l = (float) (1.0 - (progress - 500) / 500.0);

					musicService.mediaPlayer.setVolume(l, 1);
					System.out.println("l: " + l);
					System.out.println("r: " + 1.0);
				}

				// Set color of free space balance bar
				float distance;

				// The further the knob is from centre, the more transparent the balance ring gets.
				// distance is how far it is, scaled to 0..255, and 255 minus it becomes the alpha
				// byte. For example, progress 250 gives distance 127.5, which rounds to 128, so
				// alpha is 127, "7f" and "#7f00fcff".
				if (progress <= 500) {
					// Both branches compute the same distance, |500 - progress| / 500 * 255, so
					// the ring is fully opaque at centre and fully transparent at either end.
					distance = (500 - (float) progress) / 500 * (255);
					// The alpha must be two hex digits so the string stays #AARRGGBB: at progress
					// 0 alpha is 0, toHexString gives "0", and the pad produces "#0000fcff".
					if (Integer.toHexString(255 - Math.round(distance)).length() < 2)
						colorHex = "#0"
								+ Integer.toHexString(255 - Math.round(distance))
								+ "00fcff";
					else
						colorHex = "#"
								+ Integer.toHexString(255 - Math.round(distance))
								+ "00fcff";
				} else {
					distance = ((float) progress - 500) / 500 * (255);
					if (Integer.toHexString(255 - Math.round(distance)).length() < 2)
						colorHex = "#0"
								+ Integer.toHexString(255 - Math.round(distance))
								+ "00fcff";
					else
						colorHex = "#"
								+ Integer.toHexString(255 - Math.round(distance))
								+ "00fcff";
				}
				balanceColorBar.setCircleColor(Color.parseColor(colorHex));

			}
			break;
		case R.id.balance0:
			balanceBar.setProgress(progress);
			break;

		default:
			break;
		}

	}

	@Override
	public void onStartTrackingTouch(CircularSeekBar seekBar) {
		MediaPlayer mediaPlayer = musicService == null ? null : musicService.mediaPlayer;
		if (mediaPlayer != null) {
			mediaPlayer.setAuxEffectSendLevel(1.0f);
		}

	}

	/**
	 * Handles the navigate-to-equalizer button and the mono toggle; other view ids fall through to
	 * default and do nothing.
	 */
	public void clickmethod2(View view) {
		switch (view.getId()) {

		case R.id.gotoequa:
			Intent i = new Intent(BassActivity.this, FirstActivity.class);
			// CLEAR_TOP returns to an existing FirstActivity in the task instead of stacking a new
			// copy, and the override swaps in the slide animations for this transition.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.slide1, R.anim.slide0);
			break;

		case R.id.monobtn:
			// Turning mono on sets both channels to full volume so the balance no longer has any
			// effect; turning it off reapplies the balanceBar position with the same 500-centred
			// formula that onProgressChanged uses.
			if (!monoEnabled) {
				monoButton.setBackgroundResource(R.drawable.mono);
				MediaPlayer mp = musicService == null ? null : musicService.mediaPlayer;
				if (mp != null) {
					mp.setVolume(1.0f, 1.0f);
				}
				monoEnabled = true;
			} else {
				monoButton.setBackgroundResource(R.drawable.monoonclick);
				if (musicService != null && musicService.mediaPlayer != null) {
					if (balanceBar.getProgress() <= 500) {
						musicService.mediaPlayer
								.setVolume(
										1,
										(((float) balanceBar.getProgress()) / 500));
					} else {
						musicService.mediaPlayer
								.setVolume(
										(float) (1.0 - (balanceBar.getProgress() - 500) / 500.0),
										1);
					}
				}
				monoEnabled = false;
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(BassActivity.this, FirstActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide1, R.anim.slide0);
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ibAppLogo) {
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				if (view.getContentDescription() != null) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse((String) view.getContentDescription())));
				}
			}
		}
	}

	/**
	 * Needs adContainer already found in onCreate. The banner width is the screen width in
	 * density-independent pixels, for example 1080 px at density 3 gives 360, which the library
	 * turns into an anchored adaptive size before the request is sent.
	 */
	public static void loadBannerAd(BassActivity bassActivity) {
		bassActivity.googleAdView = new com.google.android.gms.ads.AdView(
				bassActivity);
		bassActivity.googleAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The view is attached to the container before the size is set and the ad is loaded; the
		// listener receives this activity so ad callbacks can reach its views.
		bassActivity.adContainer.addView(bassActivity.googleAdView);
		AdRequest googleAdRequest = new AdRequest.Builder().build();

		Display display = bassActivity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		int adWidth = (int) (adWidthPixels / density);

		com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize
				.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
						bassActivity, adWidth);

		bassActivity.googleAdView.setAdSize(adSize);

		bassActivity.googleAdView.setAdListener(new GoogleAdListener(
				bassActivity));

		bassActivity.googleAdView.loadAd(googleAdRequest);

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effects_fragment);
		// Makes the hardware volume keys adjust media volume while this screen is showing, not the
		// ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		logoView = findViewById(R.id.ibAppLogo);
		logoView.setOnClickListener(this);
		// The logo pulses between full and 70% opacity, 500 ms each way, reversing forever.
		blinkAnimation = new AlphaAnimation(1, 0.7f);
		blinkAnimation.setDuration(500);
		blinkAnimation.setInterpolator(new LinearInterpolator());

		blinkAnimation.setRepeatCount(Animation.INFINITE);

		blinkAnimation.setRepeatMode(Animation.REVERSE);

		logoView.startAnimation(blinkAnimation);

		themeButton = findViewById(R.id.themebtn);
		adContainer = findViewById(R.id.adView);
		bannerContainer = findViewById(R.id.banner_container);

		adMessageView = findViewById(R.id.txtMessageAds);

		try {

			// Any exception while building or loading this banner is dropped so that the rest of
			// onCreate still runs.
			facebookAdView = new AdView(this,
					"IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID",
					AdSize.BANNER_HEIGHT_50);
			bannerContainer.addView(facebookAdView);

			facebookAdView.setAdListener(new FacebookAdListener(
					BassActivity.this));

			facebookAdView.loadAd();

		} catch (Exception e1) {

		}

		themeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=music.sound.effect.bass.equalizer")));

			}
		});

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		virtualizerBar = findViewById(R.id.virtualizer);
		bassBoostBar = findViewById(R.id.bass_boost);
		balanceBar = findViewById(R.id.balance1);
		baseVirtuBar = findViewById(R.id.base_virtu);
		baseBassBar = findViewById(R.id.base_bass);
		balanceColorBar = findViewById(R.id.balance0);

		baseLayout = findViewById(R.id.rlbase);

		monoButton = findViewById(R.id.monobtn);
		effectFrameLeft = findViewById(R.id.effectfl0);
		effectFrameRight = findViewById(R.id.effectfl1);
		filterFrameLeft = findViewById(R.id.ffl0);
		filterFrameRight = findViewById(R.id.ffl1);
		virtualizerLabel = findViewById(R.id.textView2);
		bassLabel = findViewById(R.id.textViewbass);
		balanceLabel = findViewById(R.id.textBalance);
		balanceFrameLeft = findViewById(R.id.balanceframe0);
		balanceFrameRight = findViewById(R.id.balanceframe1);

		// From Android 8.0 the balance rings, their label and the mono button are hidden, so
		// balance and mono cannot be changed there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			balanceFrameLeft.setVisibility(View.GONE);
			balanceFrameRight.setVisibility(View.GONE);
			balanceLabel.setVisibility(View.GONE);
			monoButton.setVisibility(View.GONE);

		}

		// Sizes and margins below are raw pixels chosen per density bucket: 3 and above, 2 and
		// above, 1 and above, and a fallback for lower densities that matches the 1x bucket apart
		// from text sizes and the balance label margin.
		float dpi = getApplicationContext().getResources()
				.getDisplayMetrics().density;

		if (dpi >= 3) {
			effectLayoutParams = new RelativeLayout.LayoutParams(510, 510);
			effectLayoutParams.setMargins(0, 160, 160, 0);
			effectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			virtualizerLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			virtualizerLabelParams.setMargins(0, 530, 500, 15);
			virtualizerLabelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			virtualizerLabel.setTextSize(18);

			effectFrameParams = new RelativeLayout.LayoutParams(400, 400);
			effectFrameParams.setMargins(40, 0, 0, 0);
			effectFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			
			bassLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			bassLabelParams.setMargins(290, 310, 0, 0);
			
			
			bassLabel.setTextSize(18);
			
			bassLabelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			
			
			balanceFrameParams = new RelativeLayout.LayoutParams(560, 560);
			balanceFrameParams.setMargins(0, 0, 40, 0);
			balanceFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			balanceFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl1);
			balanceLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			balanceLabelParams.setMargins(600, 450, 0, 0);
			balanceLabelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			balanceLabel.setTextSize(18);
		}
		else if (dpi >= 2) {
			effectLayoutParams = new RelativeLayout.LayoutParams(360, 360);
			effectLayoutParams.setMargins(0, 120, 120, 0);
			effectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			virtualizerLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			virtualizerLabelParams.setMargins(0, 370, 360, 15);
			virtualizerLabelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			virtualizerLabel.setTextSize(15);

			effectFrameParams = new RelativeLayout.LayoutParams(260, 260);
			effectFrameParams.setMargins(30, 0, 0, 0);
			effectFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			
			
			
			bassLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			bassLabelParams.setMargins(190, 180, 0, 0);
			bassLabel.setTextSize(15);
			
			bassLabelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			
			
			balanceFrameParams = new RelativeLayout.LayoutParams(400, 400);
			balanceFrameParams.setMargins(0, 0, 20, 0);
			balanceFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			balanceFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl1);
			balanceLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			balanceLabelParams.setMargins(420, 310, 0, 0);
			balanceLabelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			balanceLabel.setTextSize(15);

		}
		else if (dpi >= 1) {
			effectLayoutParams = new RelativeLayout.LayoutParams(280, 280);
			effectLayoutParams.setMargins(0, 80, 80, 0);
			effectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			virtualizerLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			virtualizerLabelParams.setMargins(0, 270, 270, 0);
			virtualizerLabelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			virtualizerLabel.setTextSize(15);

			effectFrameParams = new RelativeLayout.LayoutParams(180, 180);
			effectFrameParams.setMargins(16, 0, 0, 0);
			bassLabel.setTextSize(15);
			effectFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			
			
			
			bassLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			bassLabelParams.setMargins(120, 110, 0, 0);
			bassLabelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			
			
			
			
			balanceFrameParams = new RelativeLayout.LayoutParams(260, 260);
			balanceFrameParams.setMargins(0, 0, 20, 0);
			balanceFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			balanceFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl1);
			balanceLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			balanceLabelParams.setMargins(250, 200, 0, 0);
			balanceLabelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			balanceLabel.setTextSize(15);
		} else {
			effectLayoutParams = new RelativeLayout.LayoutParams(280, 280);
			effectLayoutParams.setMargins(0, 80, 80, 0);
			effectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			virtualizerLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			virtualizerLabelParams.setMargins(0, 270, 270, 0);
			virtualizerLabelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			virtualizerLabel.setTextSize(20);

			effectFrameParams = new RelativeLayout.LayoutParams(180, 180);
			effectFrameParams.setMargins(16, 0, 0, 0);
			effectFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			
			
			
			
			bassLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			bassLabelParams.setMargins(120, 110, 0, 0);
			bassLabelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			
			
			balanceFrameParams = new RelativeLayout.LayoutParams(260, 260);
			balanceFrameParams.setMargins(0, 0, 20, 0);
			balanceFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			balanceFrameParams.addRule(RelativeLayout.BELOW, R.id.effectfl1);
			balanceLabelParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			balanceLabelParams.setMargins(270, 190, 0, 0);
			balanceLabelParams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			balanceLabel.setTextSize(16);
		}

		// Each left and right frame pair shares one params object, so both frames of a pair take
		// the same size and position and sit on top of each other.
		effectFrameLeft.setLayoutParams(effectLayoutParams);
		effectFrameRight.setLayoutParams(effectLayoutParams);

		virtualizerLabel.setLayoutParams(virtualizerLabelParams);

		filterFrameLeft.setLayoutParams(effectFrameParams);
		filterFrameRight.setLayoutParams(effectFrameParams);

		bassLabel.setLayoutParams(bassLabelParams);

		balanceFrameLeft.setLayoutParams(balanceFrameParams);
		balanceFrameRight.setLayoutParams(balanceFrameParams);

		balanceLabel.setLayoutParams(balanceLabelParams);

		// Removing and re-adding moves these views to the end of baseLayout's children, so they
		// draw above the others in this order, using the params set just above.
		baseLayout.removeView(effectFrameLeft);
		baseLayout.removeView(effectFrameRight);
		baseLayout.removeView(virtualizerLabel);
		baseLayout.removeView(bassLabel);
		baseLayout.removeView(balanceFrameLeft);
		baseLayout.removeView(balanceFrameRight);
		baseLayout.removeView(balanceLabel);
		baseLayout.addView(effectFrameLeft);
		baseLayout.addView(effectFrameRight);
		baseLayout.addView(virtualizerLabel);
		baseLayout.addView(bassLabel);
		baseLayout.addView(balanceFrameLeft);
		baseLayout.addView(balanceFrameRight);
		baseLayout.addView(balanceLabel);

		virtualizerBar.setOnSeekBarChangeListener(this);
		baseVirtuBar.setOnSeekBarChangeListener(this);
		bassBoostBar.setOnSeekBarChangeListener(this);
		baseBassBar.setOnSeekBarChangeListener(this);
		// These four bars run 0..1000, which becomes both the effect strength and the offset added
		// to the band minimum; the balance bars keep whatever max the layout gives them.
		virtualizerBar.setMax(1000);
		baseVirtuBar.setMax(1000);
		bassBoostBar.setMax(1000);
		baseBassBar.setMax(1000);

		balanceColorBar.setOnSeekBarChangeListener(this);
		balanceBar.setOnSeekBarChangeListener(this);

		// Generating Content
		
		hallNames = getResources().getStringArray(R.array.arrHall);

		presetSpinner = findViewById(R.id.spinner1);
		PresetAdapter presetAdapter = new PresetAdapter(
				getApplicationContext(), R.layout.spinner_layout2, hallNames);
		presetSpinner.setAdapter(presetAdapter);
		// The first preset is selected before the listener is attached, without animation.
		presetSpinner.setSelection(0, false);

		presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int itemPos, long id) {

				// Any failure from the effect calls, such as another app holding the audio effect,
				// shows a short preset-failed toast instead of crashing.
				try {

					if (Equalizers.equalizer != null) {
						Equalizers.equalizer.setEnabled(true);
						AppState.mode = 1;
						if (itemPos == 0) {

							Equalizers.equalizer.usePreset((short) 0);

						} else if (itemPos == 1) {

							Equalizers.equalizer.usePreset((short) 3);

							Equalizers.equalizer
									.setBandLevel(
											Equalizers.equalizer
													.getBand(2000000),
											(short) (1500 + Equalizers.equalizer
													.getBandLevelRange()[0]));

						} else if (itemPos == 2) {
							Equalizers.equalizer.usePreset((short) 3);

							Equalizers.equalizer
									.setBandLevel(
											Equalizers.equalizer
													.getBand(2000000),
											(short) (2200 + Equalizers.equalizer
													.getBandLevelRange()[0]));

						} else if (itemPos == 3) {

							Equalizers.equalizer.usePreset((short) 5);

							Equalizers.equalizer
									.setBandLevel(
											Equalizers.equalizer
													.getBand(500000),
											(short) (2000 + Equalizers.equalizer
													.getBandLevelRange()[0]));

						} else if (itemPos == 4) {

							Equalizers.equalizer
									.setBandLevel(
											Equalizers.equalizer
													.getBand(2000000),
											(short) (800 + Equalizers.equalizer
													.getBandLevelRange()[0]));

						} else if (itemPos == 5) {

							Equalizers.equalizer
									.setBandLevel(
											Equalizers.equalizer
													.getBand(2000000),
											(short) (600 + Equalizers.equalizer
													.getBandLevelRange()[0]));

						}
					}
				} catch (Exception e) {
					Toast.makeText(BassActivity.this, R.string.preset_failed,
							Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		unbindService(serviceConnection);
		if (facebookAdView != null) facebookAdView.destroy();
		if (googleAdView != null) googleAdView.destroy();

	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			if (MusicService.bassBoost != null) {
				bassBoostBar.setProgress(MusicService.bassBoost
						.getRoundedStrength());
				baseBassBar.setProgress(MusicService.bassBoost
						.getRoundedStrength());
				MusicService.bassBoost.getRoundedStrength();
			}
			if (MusicService.virtualizer != null) {
				virtualizerBar.setProgress(MusicService.virtualizer
						.getRoundedStrength());
				baseVirtuBar.setProgress(MusicService.virtualizer
						.getRoundedStrength());
			}

			Equalizers.equalizer.setBandLevel(
					Equalizers.equalizer.getBand(60000),
					(short) (bassStrength + Equalizers.equalizer.getBandLevelRange()[0]));

		} catch (Exception ex) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					BassActivity.this);

			alertDialogBuilder
					.setTitle(R.string.warning)
					.setMessage(R.string.other_app_close_msg)
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {

									moveTaskToBack(true);
								}
							})

					.setIcon(android.R.drawable.ic_dialog_alert).show();

		}

		// The service is bound on every onStart, after the sliders have been synced from the
		// static effect objects; binding the same connection again keeps one binding, which
		// onDestroy undoes.
		bindService(new Intent(BassActivity.this, MusicService.class),
				serviceConnection, BIND_AUTO_CREATE);

	}

	@Override
	public void onStopTrackingTouch(CircularSeekBar seekBar) {

		switch (seekBar.getId()) {
		case R.id.virtualizer:
			showHeadphoneToast();
			break;

		case R.id.bass_boost:
			showHeadphoneToast();

			break;
		case R.id.base_bass:

			if (MusicService.bassBoost != null)
				MusicService.bassBoost.setEnabled(true);

			showHeadphoneToast();

			break;

		case R.id.base_virtu:

			if (MusicService.virtualizer != null)
				MusicService.virtualizer.setEnabled(true);

			showHeadphoneToast();

			break;

		case R.id.balance1:
			showHeadphoneToast();
			break;
		case R.id.balance0:
			showHeadphoneToast();
			break;

		default:
			break;
		}

	}

	/**
	 * Shows the hint only when neither a wired headset nor Bluetooth A2DP audio is active, and
	 * cancels it after 800 ms, earlier than LENGTH_SHORT would. The Handler binds to the calling
	 * thread's looper, which is the main thread for the slider callbacks.
	 */
	public void showHeadphoneToast() {

		if (!audioManager.isWiredHeadsetOn()
				&& !audioManager.isBluetoothA2dpOn()) {
			final Toast toast = Toast.makeText(getApplicationContext(),
					R.string.headphonetoast, Toast.LENGTH_SHORT);
			toast.show();

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				public void run() {
					toast.cancel();
				}
			}, 800);
		}
	}

	/**
	 * Inner class so it can use the activity's inflater, resources and hallNames; rows are read
	 * from hallNames, not from the adapter's own items, so both must stay the same array.
	 */
	public class PresetAdapter extends ArrayAdapter<String> {

		public PresetAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return buildRow(position, parent);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return buildRow(position, parent);
		}

		/**
		 * A new row is inflated on every call and convertView is ignored. Position 0 is drawn in
		 * the dimmer neon colour and every other row in the normal one, all at 13 sp text.
		 */
		public View buildRow(int position, ViewGroup parent) {

			View row = getLayoutInflater().inflate(R.layout.spinner_layout2,
					parent, false);
			TextView txt = row.findViewById(R.id.txt1);

			txt.setText(hallNames[position]);
			if (position == 0) {
				txt.setTextColor(getResources().getColor(R.color.neondim));
			} else {
				txt.setTextColor(getResources().getColor(R.color.neon));
			}
			txt.setTextSize(13);

			return row;

		}

	}
}
