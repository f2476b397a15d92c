package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * Touch listener of band bar 3; the body is BandTouchListener's.
 */
public class BandTouchListener3 extends BandTouchListener {
    public BandTouchListener3(FirstActivity activity) {
        super(activity);
    }
}
