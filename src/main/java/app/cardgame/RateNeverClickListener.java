/*
 * Writes "dontshowagain2" as true and commits it synchronously before the dialog closes. The
 * editor is passed in from outside, so it is not created here.
 */
package app.cardgame;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * "Never": stops the rating prompt for good and closes the dialog.
 */
public class RateNeverClickListener implements View.OnClickListener {
    public SharedPreferences.Editor editor;
    public Dialog dialog;

    public RateNeverClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        editor.putBoolean("dontshowagain2", true);
        editor.commit();
        dialog.dismiss();
    }
}
