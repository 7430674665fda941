package base.ui.kit.widget.core.dialog;

import android.content.DialogInterface;

/** Passes a click on the alert's negative button to the listener its builder was given, if any. */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    public final CommonDialog dialog;

    public NegativeClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(d, which);
        }
    }
}
