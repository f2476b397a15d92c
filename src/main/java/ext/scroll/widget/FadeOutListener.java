/*
 * Only the end callback acts; the start and repeat callbacks are empty, so the indicator stays
 * shown until the fade has fully played.
 */
package ext.scroll.widget;

import android.view.View;
import android.view.animation.Animation;

import com.andraskindler.quickscroll.QuickScroll;

/**
 * Hides the QuickScroll indicator when its fade-out animation ends.
 */
public class FadeOutListener implements Animation.AnimationListener {

    public QuickScroll quickScroll;

    public FadeOutListener(QuickScroll quickScroll) {
        this.quickScroll = quickScroll;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE, not GONE, so the indicator keeps its place in the layout while hidden.
        quickScroll.indicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
