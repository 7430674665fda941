package platform.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** Builds and shows a platform alert dialog in the theme set on themeResId (0: the context's own). */
public class AlertDialogBuilder {
    public int themeResId;
    private final Context context;
    private CharSequence message;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        this.message = context.getString(messageId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        this.positiveText = context.getString(textId);
        this.positiveListener = listener;
        return this;
    }

    /** Ends the setup; show() then builds and shows the dialog. */
    public AlertDialogBuilder create() {
        return this;
    }

    public Dialog show() {
        AlertDialog dialog = new AlertDialog.Builder(context, themeResId)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .create();
        dialog.show();
        return dialog;
    }
}
