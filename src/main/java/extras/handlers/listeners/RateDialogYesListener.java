package extras.handlers.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlalio.booster.FirstActivity;

/**
 * "Rate now" on the drawer's Rate dialog: opens this app's store page and closes the dialog.
 */
public class RateDialogYesListener implements View.OnClickListener {
    public FirstActivity activity;
    public Dialog dialog;

    public RateDialogYesListener(FirstActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        dialog.dismiss();
    }
}
