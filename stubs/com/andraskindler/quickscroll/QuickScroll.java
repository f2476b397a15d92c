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
 * A thin strip beside a list. Dragging along it scrolls the list {@code i} to the matching row
 * and shows the indicator {@code j} with that row's text in {@code k}; releasing fades it out.
 * The app sets the fields up itself.
 */
public class QuickScroll extends View {

    /** Handlebar colour. */
    public static final int n = 0xFF9E9E9E;
    /** Handlebar border colour while selected. */
    public static final int o = 0xFFFF9800;
    /** Popup border colour. */
    public static final int p = 0xFF616161;
    /** Indicator and popup background colour. */
    public static final int q = 0xFF1976D2;
    /** Track colour. */
    public static final int r = 0xFFBDBDBD;

    /** Whether the app has already set this scroller up. */
    public boolean f;
    /** Scroller type. */
    public int m;
    /** The list being scrolled. */
    public ListView i;
    /** The list's rows. */
    public ScrollableList l;
    /** The row last shown in the indicator, -1 for none. */
    public int d;
    /** Fade-in and fade-out of the indicator. */
    public AlphaAnimation b, c;
    /** Whether a drag is going on. */
    public boolean g;
    /** The indicator. */
    public View j;
    /** The indicator's text. */
    public TextView k;
    /** The handlebar, or null. */
    public View e_4;

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the indicator text to this many lines, so its height stays fixed. */
    public void setFixedSize(int size) {
        k.setLines(size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (l == null || l.getCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                g = true;
                j.setVisibility(View.VISIBLE);
                j.startAnimation(b);
                if (e_4 != null) {
                    e_4.setSelected(true);
                }
                selectRow(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                selectRow(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                g = false;
                d = -1;
                j.startAnimation(c);
                if (e_4 != null) {
                    e_4.setSelected(false);
                }
                return true;
            default:
                return false;
        }
    }

    /** Selects the row at height y along the strip and shows its text. */
    public void selectRow(float y) {
        int count = l.getCount();
        int row = (int) (y / getHeight() * count);
        row = Math.max(0, Math.min(row, count - 1));
        if (row != d) {
            d = row;
            i.setSelection(row);
            k.setText(String.valueOf(l.getItem(row)));
        }
    }
}
