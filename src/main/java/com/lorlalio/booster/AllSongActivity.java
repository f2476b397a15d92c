/*
 * Shows the song list held in FirstActivity's static lists and starts playback of a tapped song
 * through the bound MusicService. onStart binds the service and runs LoadSongsTask, whose
 * onPostExecute builds a SongAdapter over position strings and, once per QuickScroll view, builds
 * its overlays by hand. A tap writes the chosen index and song data into the service and AppState,
 * plays it, and redraws the rows so getView enlarges the title of the row whose id matches
 * AppState.currentSongId. A Facebook banner is requested in onCreate, and the static
 * loadAdMobBanner fills adContainer with an adaptive AdMob banner.
 */
package com.lorlalio.booster;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andraskindler.quickscroll.QuickScroll;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import ext.scroll.widget.FadeOutListener;
import ext.scroll.widget.ListScrollListener;
import ext.scroll.widget.ListTouchListener;
import ext.scroll.widget.ScrollPin;
import ext.scroll.widget.ScrollableList;
import core.app.support.AdMobBannerListener;
import core.app.support.FacebookBannerListener;

import java.util.ArrayList;

public class AllSongActivity extends Activity {

	/**
	 * Application context, used as the adapter's context so rows are not tied to this activity
	 * instance.
	 */
	public static Context appContext;

	public ImageView listPlayImage;

	/**
	 * Overwritten on every getView call, so they refer to the views of the row bound last.
	 */
	public TextView titleText, subtitleText, durationText;
	public ListView songsList;
	public QuickScroll quickScroll;
	public ImageView frameImage;
	/**
	 * Recomputed in each getView from AppState.currentSongId; it is -1 when that id is not in
	 * FirstActivity.songIds, and then no row is enlarged.
	 */
	public int currentIndex = 0;

	public ProgressDialog loadingDialog;
	/**
	 * Holds "0", "1", … one per title; it only gives the adapter its row count, while row text
	 * comes from the parallel title, artist and duration lists.
	 */
	public static ArrayList<String> songIndices = new ArrayList<String>();
	/**
	 * Static so the item click listener can call notifyDataSetChanged on the adapter built by the
	 * latest LoadSongsTask.
	 */
	public static SongAdapter songAdapter;


	//============================ ADS ========

	public FrameLayout adContainer;
	public com.google.android.gms.ads.AdView adMobView;
	public LinearLayout bannerContainer;
	public com.facebook.ads.AdView facebookAdView;
	public TextView adMessageText;

	// Define an ID for the default AdMob test ad unit.
	private static final String AD_UNIT_ID_DEFAULT = "ca-app-pub-3940256099942544/6300978111";

	/**
	 * The banner is added to adContainer before its size is set, and loadAd runs only after size
	 * and listener are set.
	 */
	public static void loadAdMobBanner(final AllSongActivity activity) {
		activity.adMobView = new com.google.android.gms.ads.AdView(activity);
		activity.adMobView.setAdUnitId(AD_UNIT_ID_DEFAULT);
		activity.adContainer.addView(activity.adMobView);
		// Create an ad request.
		AdRequest adRequest =
				new AdRequest.Builder()
						.build();

		// Get the adSize from the default display width (less decorations) to size the AdMob banner.
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// Converts pixels to dp and truncates. For example 1080 px at density 2.625 gives 411 dp,
		// which is the width passed to the adaptive size call.
		int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
		// Get adaptive Google ads banner size.
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
		activity.adMobView.setAdSize(adSize);
		activity.adMobView.setAdListener(new AdMobBannerListener(activity));
		activity.adMobView.loadAd(adRequest);
	}

	/**
	 * Only the R.id.equa view does anything: it runs the default back behavior, which finishes the
	 * activity. Any other id is ignored.
	 */
	public void clickmethod(View v) {
		switch (v.getId()) {

			case R.id.equa:
				super.onBackPressed();
				break;

			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songs_list);
		appContext = getApplicationContext();
		songsList = findViewById(R.id.songslist1);
		// A placeholder instance; onServiceConnected replaces it with the bound service, and
		// onServiceDisconnected sets it to null.
		mService = new MusicService();

		quickScroll = findViewById(R.id.quickscroll);
		frameImage = findViewById(R.id.imvframe);

		adContainer = findViewById(R.id.adView);
		bannerContainer = findViewById(R.id.banner_container);
		adMessageText = findViewById(R.id.txtMessageAds);

		// ========== Facebook Ads =====
		try {
			// Any exception while creating or loading the banner is caught and ignored, so a
			// banner failure leaves the screen without the banner.
			facebookAdView = new com.facebook.ads.AdView(this, "IMG_16_9_APP_INSTALL#" +
					"YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			bannerContainer.addView(facebookAdView);

			com.facebook.ads.AdListener adListener = new FacebookBannerListener(this);
			facebookAdView.setAdListener(adListener);

			facebookAdView.loadAd();
		}catch (Exception e){

		}

		songsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
				// The list position is used directly as an index into the service's songIds and
				// titles arrays, so those arrays must be in the same order as the rows.
				mService.currentIndex = position;
				AppState.currentSongId = mService.songIds[position];
				AppState.currentTitle = mService.titles[position];
				if (mService != null) {
					mService.requestFocus();
					mService.playCurrentTrack();
					// Redrawing the rows lets getView re-read AppState.currentSongId and move
					// the enlarged title to the new row.
					songAdapter.notifyDataSetChanged();
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the binding made in onStart; after this the ServiceConnection receives no
		// further callbacks.
		unbindService(serviceConnection);
		if (facebookAdView != null) facebookAdView.destroy();
		if (adMobView != null) adMobView.destroy();
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();

		Intent intent = new Intent(this, MusicService.class);
		// BIND_AUTO_CREATE creates the service if needed; mService is replaced only later, when
		// onServiceConnected runs.
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);


		// Runs on every onStart, so returning to this screen rebuilds the adapter from
		// FirstActivity's current lists.
		new LoadSongsTask().execute();


	}

	/**
	 * All real work runs on the main thread in onPostExecute; the task only puts a dialog up
	 * before the rows are built.
	 */
	public class LoadSongsTask extends AsyncTask<Object, Object, Object> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			loadingDialog = new ProgressDialog(AllSongActivity.this);
			loadingDialog.setMessage("\t" + "Loading...");
			loadingDialog.show();
			// Cancelable is turned off so the user cannot dismiss the dialog before the adapter is
			// set.
			loadingDialog.setCancelable(false);
			// Cleared because onPostExecute only appends. Without this, a second onStart would
			// double the row count and getView would index past the end of titles.
			songIndices.clear();
		}

		@Override
		public Object doInBackground(Object... arg0) {

			// Nothing happens off the main thread; the result passed on is always null.
			return null;
		}

		@Override
		public void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Example: with three titles the list becomes "0", "1", "2", so the adapter reports
			// three rows.
			for (int i = 0; i < FirstActivity.titles.size(); i++) {
				songIndices.add("" + i);
			}
			songAdapter = new SongAdapter(appContext, R.layout.song_row, FirstActivity.titles, FirstActivity.artists, FirstActivity.durations, songIndices);
			songsList.setAdapter(songAdapter);
			loadingDialog.dismiss();

			// Initialize QuickScroll (only once per view)
			if (!quickScroll.initialized) {
				// Type 3 is neither 0 nor 2, so the indicator branch below runs. It also equals 3,
				// so the handlebar block runs as well.
				quickScroll.type = 3;
				quickScroll.listView = songsList;
				quickScroll.scrollable = songAdapter;
				// -1 matches no list row, so the first scroll event is always treated as a change
				// of row.
				quickScroll.lastRow = -1;
				quickScroll.fadeIn = new AlphaAnimation(0.0f, 1.0f);
				quickScroll.fadeIn.setFillAfter(true);
				quickScroll.fadeOut = new AlphaAnimation(1.0f, 0.0f);
				quickScroll.fadeOut.setFillAfter(true);
				quickScroll.fadeOut.setAnimationListener(new FadeOutListener(quickScroll));
				quickScroll.dragging = false;
				quickScroll.listView.setOnTouchListener(new ListTouchListener(quickScroll));

				// Overlay aligned with the scroller that holds the popup or indicator
				RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				RelativeLayout container = new RelativeLayout(quickScroll.getContext());
				container.setBackgroundColor(Color.TRANSPARENT);
				// The overlay spans the full parent width and is clipped vertically to the
				// scroller's top and bottom.
				containerParams.addRule(RelativeLayout.ALIGN_TOP, quickScroll.getId());
				containerParams.addRule(RelativeLayout.ALIGN_BOTTOM, quickScroll.getId());
				container.setLayoutParams(containerParams);

				int scrollType = quickScroll.type;
				if (scrollType != 0 && scrollType != 2) {
					// Indicator: a pin (id 512) to the right of a text label (id 513)
					RelativeLayout indicator = new RelativeLayout(quickScroll.getContext());
					indicator.setVisibility(View.INVISIBLE);
					View pin = new ScrollPin(quickScroll.getContext());
					pin.setId(512);
					RelativeLayout.LayoutParams pinParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					pinParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					// The pin takes its top and bottom from the label (id 513), so its height
					// follows the label's text height.
					pinParams.addRule(RelativeLayout.ALIGN_BOTTOM, 513);
					pinParams.addRule(RelativeLayout.ALIGN_TOP, 513);
					pin.setLayoutParams(pinParams);
					indicator.addView(pin);
					TextView indicatorText = new TextView(quickScroll.getContext());
					indicatorText.setId(513);
					RelativeLayout.LayoutParams indicatorTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					indicatorTextParams.addRule(RelativeLayout.LEFT_OF, 512);
					indicatorText.setLayoutParams(indicatorTextParams);
					indicatorText.setTextColor(Color.WHITE);
					indicatorText.setGravity(Gravity.CENTER);
					indicatorText.setBackgroundColor(QuickScroll.INDICATOR_COLOR);
					indicator.addView(indicatorText);
					quickScroll.indicator = indicator;
					quickScroll.indicatorText = indicator.findViewById(513);
					// 25 is raw pixels, not dp, so the pin's physical width changes with screen
					// density.
					quickScroll.indicator.findViewById(512).getLayoutParams().width = 25;
					container.addView(quickScroll.indicator);
				} else {
					// Popup: a centered text with a rounded, bordered background
					quickScroll.indicatorText = new TextView(quickScroll.getContext());
					quickScroll.indicatorText.setTextColor(Color.WHITE);
					quickScroll.indicatorText.setVisibility(View.INVISIBLE);
					quickScroll.indicatorText.setGravity(Gravity.CENTER);
					RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					popupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					quickScroll.indicatorText.setLayoutParams(popupParams);
					int popupColor = QuickScroll.INDICATOR_COLOR;
					int popupBorderColor = QuickScroll.POPUP_BORDER_COLOR;
					float popupDensity = quickScroll.getResources().getDisplayMetrics().density;
					GradientDrawable popupBackground = new GradientDrawable();
					// Reached only for types 0 and 2; with type 3 set above, this branch is not
					// taken. A 1 dp radius and border: at density 2 that is 2 px, and the padding
					// is 8 px.
					popupBackground.setCornerRadius(1.0f * popupDensity);
					popupBackground.setStroke((int) (1 * popupDensity), popupBorderColor);
					popupBackground.setColor(popupColor);
					quickScroll.indicatorText.setBackground(popupBackground);
					quickScroll.indicatorText.setTextColor(Color.WHITE);
					int popupPadding = (int) (4 * popupDensity);
					quickScroll.indicatorText.setPadding(popupPadding, popupPadding, popupPadding, popupPadding);
					container.addView(quickScroll.indicatorText);
				}

				float density = quickScroll.getResources().getDisplayMetrics().density;
				// 30 dp, for example 90 px at density 3.
				quickScroll.getLayoutParams().width = (int) (30.0f * density);
				quickScroll.indicatorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32.0f);

				// Scrollbar track drawn over the scroller's bounds
				RelativeLayout trackLayer = new RelativeLayout(quickScroll.getContext());
				RelativeLayout.LayoutParams trackLayerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				trackLayerParams.addRule(RelativeLayout.ALIGN_LEFT, quickScroll.getId());
				trackLayerParams.addRule(RelativeLayout.ALIGN_TOP, quickScroll.getId());
				trackLayerParams.addRule(RelativeLayout.ALIGN_RIGHT, quickScroll.getId());
				trackLayerParams.addRule(RelativeLayout.ALIGN_BOTTOM, quickScroll.getId());
				trackLayer.setLayoutParams(trackLayerParams);
				View track = new View(quickScroll.getContext());
				track.setBackgroundColor(QuickScroll.TRACK_COLOR);
				// The track is 1 px wide and centered in the scroller, with 10 px gaps at the top
				// and bottom.
				RelativeLayout.LayoutParams trackParams = new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
				trackParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				trackParams.topMargin = 10;
				trackParams.bottomMargin = 10;
				track.setLayoutParams(trackParams);
				// The track layer is added to the list's parent before the overlay container, so
				// the overlay is drawn above it.
				trackLayer.addView(track);
				((ViewGroup) quickScroll.listView.getParent()).addView(trackLayer);

				// Types 2 and 3 get a handlebar; the scroll listener that moves it is set only
				// here.
				if (quickScroll.type == 3 || quickScroll.type == 2) {
					// Draggable handlebar
					quickScroll.handlebar = new View(quickScroll.getContext());
					int handleColor = QuickScroll.HANDLEBAR_COLOR;
					int handleSelectedColor = QuickScroll.HANDLEBAR_SELECTED_COLOR;
					if (quickScroll.type == 3 || quickScroll.type == 2) {
						float handleDensity = quickScroll.getResources().getDisplayMetrics().density;
						GradientDrawable handleNormal = new GradientDrawable();
						handleNormal.setCornerRadius(handleDensity);
						handleNormal.setColor(handleColor);
						int handleStroke = (int) (5.0f * handleDensity);
						// The selected drawable differs only in this stroke's color, so selection
						// shows as a 5 dp border in the selected color. In the normal state the border is
						// transparent.
						handleNormal.setStroke(handleStroke, Color.TRANSPARENT);
						GradientDrawable handleSelected = new GradientDrawable();
						handleSelected.setCornerRadius(handleDensity);
						handleSelected.setColor(handleColor);
						handleSelected.setStroke(handleStroke, handleSelectedColor);
						StateListDrawable handleStates = new StateListDrawable();
						// A StateListDrawable uses the first state that matches. Selected comes
						// first, because a selected handle is also enabled and would otherwise get
						// the normal drawable.
						handleStates.addState(new int[]{android.R.attr.state_selected}, handleSelected);
						handleStates.addState(new int[]{android.R.attr.state_enabled}, handleNormal);
						quickScroll.handlebar.setBackground(handleStates);
					}
					// 12 × 36 dp; at density 2 that is 24 × 72 px, with a 10 px stroke.
					quickScroll.handlebar.setLayoutParams(new RelativeLayout.LayoutParams((int) (12.0f * density), (int) (density * 36.0f)));
					((RelativeLayout.LayoutParams) quickScroll.handlebar.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
					trackLayer.addView(quickScroll.handlebar);
					quickScroll.listView.setOnScrollListener(new ListScrollListener(quickScroll));
				}
				// initialized is set only after all overlays are added. The guard above then skips this
				// block on later onStart passes, which would otherwise add another track layer and
				// overlay to the list's parent each time.
				quickScroll.initialized = true;
				((ViewGroup) quickScroll.listView.getParent()).addView(container);
			}
			// Runs on every pass, even when initialization is skipped. The 48 dip size set just
			// below replaces the 32 dip set during initialization.
			quickScroll.setFixedSize(1);

			// set quickscroll text size
			quickScroll.indicatorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48.0f);
		}

	}

	public class SongAdapter extends ArrayAdapter<String> implements ScrollableList {
		public LayoutInflater inflater;
		public ArrayList<String> titles, artists, durations;
		public int rowLayoutId;

		/**
		 * textViewResourceId is used as a whole row layout and inflated in getView, and objects
		 * only sets the row count. The three lists are read by position, so each must be at least
		 * as long as objects.
		 */
		public SongAdapter(Context context, int textViewResourceId, ArrayList<String> titles, ArrayList<String> artists, ArrayList<String> durations, ArrayList<String> objects) {
			super(context, textViewResourceId, objects);

			this.titles = titles;
			this.artists = artists;
			this.durations = durations;
			inflater = AllSongActivity.this.getLayoutInflater();
			this.rowLayoutId = textViewResourceId;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				// Inflated with a null parent, so the row layout's root layout parameters are not
				// applied; recycled views skip inflation.
				convertView = inflater.inflate(rowLayoutId, null);
			}

			// indexOf uses equals, so the id stored in AppState must match an element of
			// FirstActivity.songIds exactly.
			currentIndex = FirstActivity.songIds.indexOf(AppState.currentSongId);


			titleText = convertView.findViewById(R.id.tx1);
			subtitleText = convertView.findViewById(R.id.tx2);
			durationText = convertView.findViewById(R.id.time);
			listPlayImage = convertView.findViewById(R.id.listplay);
			titleText.setText(titles.get(position));
			durationText.setText(durations.get(position));
			subtitleText.setText(artists.get(position));

			// Highlight the row of the song that is currently playing
			if (position == currentIndex) {
				titleText.setTextSize(14.0f);
			}
			else {
				titleText.setTextSize(12.0f);
			}

			return convertView;
		}
	}

	public ServiceConnection serviceConnection = new ServiceConnection(){

		@Override
		public void onServiceConnected(ComponentName className, IBinder rawBinder) {
			// Only a MusicService.LocalBinder can be cast here, so the service must be bound in
			// the same process.
			mService = ((MusicService.LocalBinder)rawBinder).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName classname) {
			mService = null;
		}

	};

	public MusicService mService = null;

}
