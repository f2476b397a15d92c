/*
 * Robolectric tests of the song list. setUp starts the main screen, taps its list button and
 * builds AllSongActivity from the intent that tap started, so the list gets whatever that intent
 * carries. Rows are read through the adapter's getView, which rowText and rowTitleSize call with
 * no view to reuse, so each call builds a fresh row for the given position. The tests also tap
 * rows, drag the quick scroll and check the banner slot and the back button.
 */
package com.lorlalio.booster;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.andraskindler.quickscroll.QuickScroll;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The song list: rows, picking a song, quick scroll, the back button and the banner slot. */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    FirstActivity main;
    AllSongActivity list;

    @Before
    public void setUp() {
        main = Host.startMain();
        main.findViewById(R.id.imvolume).performClick();
        // Building from the captured intent hands the list exactly what the main screen sent.
        list = Robolectric.buildActivity(AllSongActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.idle();
    }

    String rowText(int position, int id) {
        View row = list.songsList.getAdapter().getView(position, null, list.songsList);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    float rowTitleSize(int position) {
        View row = list.songsList.getAdapter().getView(position, null, list.songsList);
        return ((TextView) row.findViewById(R.id.tx1)).getTextSize();
    }

    @Test
    public void rowsShowTitleArtistAndMinutesSeconds() {
        assertEquals(3, list.songsList.getAdapter().getCount());
        assertEquals("Alpha Song", rowText(0, R.id.tx1));
        assertEquals("First Artist", rowText(0, R.id.tx2));
        // Minutes and seconds from milliseconds: 185000 ms is 3:05; minutes are not folded into
        // hours.
        assertEquals("3:05", rowText(0, R.id.time));
        // 3725000 ms is 1 h 2 min 5 s.
        assertEquals("62:05", rowText(1, R.id.time));
        // 61000 ms is 1 minute 1 second.
        assertEquals("1:01", rowText(2, R.id.time));
    }

    @Test
    public void tappingRowPlaysThatSongAndMarksItsRow() {
        ListView songs = list.songsList;
        // Position 2 is the third row, Charlie Song, whose item id is also 2.
        songs.performItemClick(songs.getChildAt(2), 2, 2);
        Host.idle();
        // The list must bind to the same service that Host registered for binding.
        assertSame(Host.service, list.mService);
        assertEquals(2, Host.service.currentIndex);
        assertEquals(13L, AppState.currentSongId);
        assertEquals("Charlie Song", AppState.currentTitle);
        assertTrue(Host.service.mediaPlayer.isPlaying());
        assertEquals("Charlie Song", shadowOf((android.app.NotificationManager) Host.service.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getNotification(1).extras.getCharSequence("android.text").toString());
        // The playing row is marked with a larger title.
        assertTrue(rowTitleSize(2) > rowTitleSize(0));

        // Next on the main screen goes on from the song picked in the list.
        main.findViewById(R.id.next).performClick();
        Host.idle();
        // From index 2, next wraps round to the first song, id 11.
        assertEquals(11L, AppState.currentSongId);
    }

    @Test
    public void quickScrollDragMovesListToLastRowAndShowsIndicator() {
        QuickScroll scroll = list.quickScroll;
        long now = android.os.SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 0, 0));
        // Dragging from the top to the full height of the scroller reaches the last row.
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, scroll.getHeight(), 0));
        Host.idle();
        assertEquals(View.VISIBLE, scroll.indicator.getVisibility());
        // The indicator shows the position of the reached row, 2 for the last of three.
        assertEquals("2", scroll.indicatorText.getText().toString());
        assertEquals(2, list.songsList.getSelectedItemPosition());
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, scroll.getHeight(), 0));
        // After release, 1000 ms of frames gives the indicator time to hide.
        Host.render(list, 1000);
        assertEquals(View.INVISIBLE, scroll.indicator.getVisibility());
    }

    @Test
    public void backButtonAndBannerSlot() {
        // No ad service: the Facebook banner fails and hands over to the AdMob slot; the message stays.
        assertSame(list.adContainer, list.adMobView.getParent());
        // The message text stays visible next to the AdMob slot.
        assertEquals(View.VISIBLE, list.adMessageText.getVisibility());
        // The equa button closes the list and returns to the equalizer.
        list.findViewById(R.id.equa).performClick();
        assertTrue(list.isFinishing());
    }
}
