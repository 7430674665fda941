package app.main.core.car.module.social.toast;

import android.content.DialogInterface;

/**
 * The confirm button of a comment prompt: it closes the dialog.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public static final ConfirmClickListener INSTANCE = new ConfirmClickListener();

    private ConfirmClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
