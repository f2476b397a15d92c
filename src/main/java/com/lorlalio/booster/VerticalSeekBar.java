/*
 * Turns a SeekBar vertical. It measures and sizes the bar with width and height swapped, draws it
 * on a canvas turned a quarter turn, and maps the touch height to progress with the maximum at the
 * top.
 */
package com.lorlalio.booster;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    // Width and height are swapped because the bar is drawn rotated.
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures a horizontal bar with the specs swapped, and the result is swapped
        // back so the view reports itself as tall and narrow.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    public void onDraw(Canvas c) {
        // Rotating by -90 and shifting by the height draws the horizontal bar so that progress
        // grows from bottom to top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);

    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // With max 100 and height 200, a touch at y = 50 gives 100 - 25 = 75. setProgress
                // clamps any y outside the view to the range 0 through max.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Every event is consumed while the bar is enabled; ACTION_CANCEL leaves progress as it
        // was.
        return true;
    }

    /**
     * Repeats the size callback that touch handling makes, for progress changes made outside a
     * touch.
     */
    public void refreshLayout() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
