package base.ui.kit.widget.core.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

/** An alert as its builder set it up; its caller shows it as a platform AlertDialog. */
public class CommonDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public int themeResId;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public static class AlertDialogBuilder {
        public int themeResId;
        private final CommonDialog dialog = new CommonDialog();

        public AlertDialogBuilder(Context context) {
            dialog.context = context;
        }

        public AlertDialogBuilder setMessage(int messageId) {
            dialog.message = dialog.context.getString(messageId);
            return this;
        }

        public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            dialog.positiveText = dialog.context.getString(textId);
            dialog.positiveListener = listener;
            return this;
        }

        public CommonDialog build() {
            dialog.themeResId = themeResId;
            return dialog;
        }
    }
}
