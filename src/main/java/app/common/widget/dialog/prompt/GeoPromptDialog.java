package app.common.widget.dialog.prompt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A prompt dialog with a message and one confirm button.
 */
public class GeoPromptDialog {
    public static class Params {
        public CharSequence title;
        public CharSequence message;
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();
        private int positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = textId;
            this.positiveListener = listener;
            return this;
        }

        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(params.title)
                    .setMessage(params.message);
            if (positiveText != 0) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            return builder.show();
        }
    }
}
