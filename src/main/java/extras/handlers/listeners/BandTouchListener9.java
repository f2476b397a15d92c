package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 9; the body is BandTouchListener's.
 */
public class BandTouchListener9 extends BandTouchListener {
    public BandTouchListener9(FirstActivity activity) {
        super(activity);
    }
}
