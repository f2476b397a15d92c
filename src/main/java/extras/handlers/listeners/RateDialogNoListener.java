/*
 * Dismisses whichever dialog was passed to the constructor, so the caller decides which dialog a
 * click closes.
 */
package extras.handlers.listeners;

import android.app.Dialog;
import android.view.View;

import com.lorlalio.booster.FirstActivity;

/**
 * "Cancel" on the drawer's Rate dialog: closes the dialog.
 */
public class RateDialogNoListener implements View.OnClickListener {
    public FirstActivity activity;
    public Dialog dialog;

    public RateDialogNoListener(FirstActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss rather than cancel, so the dialog's cancel listener is not called.
        dialog.dismiss();
    }
}
