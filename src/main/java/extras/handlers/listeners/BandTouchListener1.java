package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 1; the body is BandTouchListener's.
 */
public class BandTouchListener1 extends BandTouchListener {
    public BandTouchListener1(FirstActivity activity) {
        super(activity);
    }
}
