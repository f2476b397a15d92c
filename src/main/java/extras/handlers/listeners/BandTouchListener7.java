package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 7; the body is BandTouchListener's.
 */
public class BandTouchListener7 extends BandTouchListener {
    public BandTouchListener7(FirstActivity activity) {
        super(activity);
    }
}
