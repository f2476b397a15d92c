package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 8; the body is BandTouchListener's.
 */
public class BandTouchListener8 extends BandTouchListener {
    public BandTouchListener8(FirstActivity activity) {
        super(activity);
    }
}
