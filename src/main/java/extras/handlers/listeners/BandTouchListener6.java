package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 6; the body is BandTouchListener's.
 */
public class BandTouchListener6 extends BandTouchListener {
    public BandTouchListener6(FirstActivity activity) {
        super(activity);
    }
}
