package extras.handlers.listeners;

import android.view.View;

import com.lorlalio.booster.FirstActivity;

/**
 * The "don't like it" text of the rating prompt (FirstActivity.ratingDialog): dismisses the
 * prompt.
 */
public class HateClickListener implements View.OnClickListener {
    public FirstActivity activity;

    public HateClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ratingDialog.dismiss();
    }
}
