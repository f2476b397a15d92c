package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 2; the body is BandTouchListener's.
 */
public class BandTouchListener2 extends BandTouchListener {
    public BandTouchListener2(FirstActivity activity) {
        super(activity);
    }
}
