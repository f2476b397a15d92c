package extras.handlers.listeners;

import android.content.DialogInterface;

import com.lorlalio.booster.FirstActivity;

/**
 * Cancel listener of the rating prompt (FirstActivity.ratingDialog). Cancelling already closes
 * the prompt, so nothing more is done.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public FirstActivity activity;

    public DialogCancelListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
