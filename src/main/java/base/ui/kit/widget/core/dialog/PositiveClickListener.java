package base.ui.kit.widget.core.dialog;

import android.content.DialogInterface;

/** Passes a click on the alert's positive button to the listener its builder was given, if any. */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    public final CommonDialog dialog;

    public PositiveClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(d, which);
        }
    }
}
