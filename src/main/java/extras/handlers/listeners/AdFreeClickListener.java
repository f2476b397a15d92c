package extras.handlers.listeners;

import android.view.View;

import com.lorlalio.booster.FirstActivity;

/**
 * The ad-free text of the rating prompt (FirstActivity.ratingDialog). There is no billing in
 * this app, so it only dismisses the prompt.
 */
public class AdFreeClickListener implements View.OnClickListener {
    public FirstActivity activity;

    public AdFreeClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ratingDialog.dismiss();
    }
}
