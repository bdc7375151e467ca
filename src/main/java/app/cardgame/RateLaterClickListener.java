/*
 * Only dismisses the dialog; no preference is written, so the launch-counted prompt keeps coming
 * back.
 */
package app.cardgame;

import android.app.Dialog;
import android.view.View;

/**
 * "Later": closes the rating dialog; the prompt comes back after more launches.
 */
public class RateLaterClickListener implements View.OnClickListener {
    public Dialog dialog;

    public RateLaterClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
