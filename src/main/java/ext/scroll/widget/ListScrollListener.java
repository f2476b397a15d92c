package ext.scroll.widget;

import android.widget.AbsListView;

import com.andraskindler.quickscroll.QuickScroll;

/**
 * Moves the QuickScroll handlebar down its track as the list scrolls, in proportion to how far
 * the first visible row is through the rows that can scroll.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {

    public QuickScroll quickScroll;

    public ListScrollListener(QuickScroll quickScroll) {
        this.quickScroll = quickScroll;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When every row fits on screen there is nothing to scroll, and the handlebar stays on top.
        if (totalItemCount <= visibleItemCount) {
            return;
        }
        float track = quickScroll.getHeight() - quickScroll.handlebar.getHeight();
        quickScroll.handlebar.setTranslationY(track * firstVisibleItem / (totalItemCount - visibleItemCount));
    }
}
