/*
 * Starts an ACTION_VIEW intent for a store URI built from the activity's own package name, then
 * dismisses the dialog. It writes no preference, so the prompt still comes back later.
 */
package app.cardgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Rate": opens this app's page in the store and closes the rating dialog.
 */
public class RateClickListener implements View.OnClickListener {
    public Activity activity;
    public Dialog dialog;

    public RateClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        dialog.dismiss();
    }
}
