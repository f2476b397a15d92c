package ext.scroll.widget;

/**
 * The list that QuickScroll scrolls through: its row count, and the row item whose text the
 * indicator shows. An adapter already has both methods.
 */
public interface ScrollableList {

    int getCount();

    Object getItem(int position);
}
