package ext.scroll.widget;

import android.view.MotionEvent;
import android.view.View;

import com.andraskindler.quickscroll.QuickScroll;

/**
 * The song list's touch listener. It consumes nothing, so the list keeps its own scrolling.
 */
public class ListTouchListener implements View.OnTouchListener {

    public QuickScroll quickScroll;

    public ListTouchListener(QuickScroll quickScroll) {
        this.quickScroll = quickScroll;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
