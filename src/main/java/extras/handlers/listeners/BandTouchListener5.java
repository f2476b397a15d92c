package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 5; the body is BandTouchListener's.
 */
public class BandTouchListener5 extends BandTouchListener {
    public BandTouchListener5(FirstActivity activity) {
        super(activity);
    }
}
