package extras.handlers.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of the ten band bars: shows the pressed or idle thumb on the touched band bar
 * and keeps the band strip's scroll view from taking the drag while the bar is held (the scroll
 * view's own touch listener hands it back). Returns false so the bar still moves.
 */
public class BandTouchListener implements View.OnTouchListener {
    public FirstActivity activity;

    public BandTouchListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.onBarTouch((SeekBar) v, event);
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
