/*
 * Bridges a click on a SimpleDialog's positive button to the dialog's positiveListener, passing
 * the dialog itself and 0 as the button argument.
 */
package app.carplay.dialog;

import android.view.View;

public class PositiveClickListener implements View.OnClickListener {

    public final SimpleDialog dialog;

    public PositiveClickListener(SimpleDialog simpleDialog) {
        this.dialog = simpleDialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, and a click is dropped when none is set.
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(dialog, 0);
        }
    }
}
