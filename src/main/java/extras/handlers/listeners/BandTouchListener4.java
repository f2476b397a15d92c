package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 4; the body is BandTouchListener's.
 */
public class BandTouchListener4 extends BandTouchListener {
    public BandTouchListener4(FirstActivity activity) {
        super(activity);
    }
}
