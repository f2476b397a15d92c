package extras.handlers.listeners;

import android.view.View;

import com.lorlalio.booster.FirstActivity;

/**
 * The rate text of the rating prompt (FirstActivity.ratingDialog): opens this app's store page
 * and dismisses the prompt.
 */
public class RateClickListener implements View.OnClickListener {
    public FirstActivity activity;

    public RateClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new RateDialogYesListener(activity, activity.ratingDialog).onClick(v);
    }
}
