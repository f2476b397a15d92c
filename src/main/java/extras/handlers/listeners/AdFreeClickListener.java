package extras.handlers.listeners;

import com.lorlalio.booster.FirstActivity;

/**
 * The ad-free text of the rating prompt (FirstActivity.ratingDialog). There is no billing in
 * this app, so it does what HateClickListener does: dismisses the prompt.
 */
public class AdFreeClickListener extends HateClickListener {
    public AdFreeClickListener(FirstActivity activity) {
        super(activity);
    }
}
