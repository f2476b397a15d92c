package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 10; the body is BandTouchListener's.
 */
public class BandTouchListener10 extends BandTouchListener {
    public BandTouchListener10(FirstActivity activity) {
        super(activity);
    }
}
