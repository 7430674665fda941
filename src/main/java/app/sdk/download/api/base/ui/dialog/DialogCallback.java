package app.sdk.download.api.base.ui.dialog;

import android.content.DialogInterface;

/** The answers to one of the download SDK's prompts. */
public interface DialogCallback {
    void onPositiveClick(DialogInterface dialog);

    void onNegativeClick(DialogInterface dialog);

    void onCancel(DialogInterface dialog);
}
