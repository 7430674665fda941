/*
 * Bridges a click on a SimpleDialog's negative button to the dialog's negativeListener, passing
 * the dialog itself and 0 as the button argument.
 */
package app.carplay.dialog;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {

    public final SimpleDialog dialog;

    public NegativeClickListener(SimpleDialog simpleDialog) {
        this.dialog = simpleDialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, and a click is dropped when none is set.
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(dialog, 0);
        }
    }
}
