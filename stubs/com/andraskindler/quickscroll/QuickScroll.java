// Stand-in for the QuickScroll library (com.andraskindler.quickscroll), which is not available
// to this build. It keeps only the fields and method the app uses, with a small working drag.
package com.andraskindler.quickscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;
import android.widget.TextView;

import ext.scroll.widget.ScrollableList;

/**
 * A thin strip beside a list. Dragging along it scrolls {@code listView} to the matching row and
 * shows the indicator with that row's text; releasing fades it out. The app sets the fields up
 * itself.
 */
public class QuickScroll extends View {

    /** Handlebar colour. */
    public static final int HANDLEBAR_COLOR = 0xFF9E9E9E;
    /** Handlebar border colour while selected. */
    public static final int HANDLEBAR_SELECTED_COLOR = 0xFFFF9800;
    /** Popup border colour. */
    public static final int POPUP_BORDER_COLOR = 0xFF616161;
    /** Indicator and popup background colour. */
    public static final int INDICATOR_COLOR = 0xFF1976D2;
    /** Track colour. */
    public static final int TRACK_COLOR = 0xFFBDBDBD;

    /** Whether the app has already set this scroller up. */
    public boolean initialized;
    /** Scroller type. */
    public int type;
    /** The list being scrolled. */
    public ListView listView;
    /** The list's rows. */
    public ScrollableList scrollable;
    /** The row last shown in the indicator, -1 for none. */
    public int lastRow;
    /** Fade-in and fade-out of the indicator. */
    public AlphaAnimation fadeIn, fadeOut;
    /** Whether a drag is going on. */
    public boolean dragging;
    /** The indicator. */
    public View indicator;
    /** The indicator's text. */
    public TextView indicatorText;
    /** The handlebar, or null. */
    public View handlebar;

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the indicator text to this many lines, so its height stays fixed. */
    public void setFixedSize(int size) {
        indicatorText.setLines(size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollable == null || scrollable.getCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                indicator.setVisibility(View.VISIBLE);
                indicator.startAnimation(fadeIn);
                if (handlebar != null) {
                    handlebar.setSelected(true);
                }
                selectRow(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                selectRow(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                lastRow = -1;
                indicator.startAnimation(fadeOut);
                if (handlebar != null) {
                    handlebar.setSelected(false);
                }
                return true;
            default:
                return false;
        }
    }

    /** Selects the row at height y along the strip and shows its text. */
    public void selectRow(float y) {
        int count = scrollable.getCount();
        int row = (int) (y / getHeight() * count);
        row = Math.max(0, Math.min(row, count - 1));
        if (row != lastRow) {
            lastRow = row;
            listView.setSelection(row);
            indicatorText.setText(String.valueOf(scrollable.getItem(row)));
        }
    }
}
