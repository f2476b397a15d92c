package com.lorlalio.booster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round seek bar: a circle with the progress drawn as an arc along it, starting at the top and
 * running clockwise. Dragging around the centre sets the progress from the angle, so a full turn
 * is max. The volume, bass, virtualizer and balance knobs are made of it.
 */
public class CircularSeekBar extends View {

    /**
     * Told of progress changes and of the start and end of a drag.
     */
    public interface CircularSeekBarListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }

    public int max = 1000;
    public int progress;
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF circleRect = new RectF();
    public CircularSeekBarListener listener;

    public CircularSeekBar(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Used when inflated from a layout; the plain android:progress attribute sets the starting
     * progress.
     */
    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        progress = Math.max(0, Math.min(max, attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "progress", 0)));
    }

    public void initPaints() {
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.DKGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#00fcff"));
    }

    public int getMax() {
        return max;
    }

    /**
     * A progress above the new max is lowered to it.
     */
    public void setMax(int max) {
        this.max = max;
        if (progress > max) progress = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamps to 0..max. The listener hears of it (fromUser false) only when the value changes, so
     * two bars that set each other stop after one round.
     */
    public void setProgress(int progress) {
        progress = Math.max(0, Math.min(max, progress));
        if (progress == this.progress) return;
        this.progress = progress;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, false);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setOnSeekBarChangeListener(CircularSeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        circlePaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float radius = size / 2 - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        circleRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // -90 degrees is the top of the circle; the arc grows clockwise from there.
        canvas.drawArc(circleRect, -90, 360f * progress / max, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                setProgressFromTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }

    /**
     * The angle of the touch around the centre, 0 at the top and growing clockwise, gives
     * progress = angle / 360 * max. With max 1000 a touch right of the centre gives 250.
     */
    public void setProgressFromTouch(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (angle < 0) angle += 360;
        progress = Math.max(0, Math.min(max, (int) Math.round(angle / 360 * max)));
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, true);
    }
}
