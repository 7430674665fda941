/*
 * Shows a short popup with an icon and text in a Dialog whose window never takes focus or touches,
 * then hides it after a delay. show fills the icon and text, cancels any pending hide, dismisses a
 * dialog already showing, shows the new one and schedules dismissRunnable on handler. dismiss
 * hides the dialog unless disabled. Errors from window and dialog calls are swallowed.
 */
package app.toast;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ugc.uikit.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import f.v.t;

public class PopupToast {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the scheduled dismiss
     * runs on that thread.
     */
    public final Handler handler = new Handler();
    public final Runnable dismissRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4478).isSupported) {
                return;
            }
            dismiss();
        }
    };
    public Dialog dialog;
    public View contentView;
    public ImageView icon;
    public TextView text;
    public boolean fullScreen;

    public boolean disabled = false;
    public boolean shown = false;

    public PopupToast(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        dialog = new Dialog(context, R.style.popuptoast_dialog);
        try {
            contentView = inflater.inflate(R.layout.popup_toast, null);
            icon = contentView.findViewById(R.id.icon);
            text = contentView.findViewById(R.id.text);

            dialog.setContentView(contentView);
            // These three flags keep the popup from taking focus or touches, so input goes to the
            // window beneath.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Throwable t) {
        }
    }


    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4480).isSupported) {
            return;
        }
        // While disabled, dismiss does nothing, including the call made by dismissRunnable.
        if (disabled) {
            return;
        }

        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public final void show(View anchor, int imageResId, int textResId, String textStr, int durationMillis, int gravity) {
        if (PatchProxy.proxy(new Object[]{null, new Integer(imageResId), new Integer(textResId), textStr, new Integer(durationMillis), new Integer(gravity)}, this, changeQuickRedirect, false, 4494).isSupported) {
            return;
        }
        if (disabled) return;
        if (durationMillis <= 0) return;

        boolean show = false;

        // The icon and the text each count only if set: an image id or text id must be above 0,
        // and textStr is used only when no text id is given and t.X(textStr) is false.
        if (imageResId > 0) {
            icon.setImageResource(imageResId);
            icon.setVisibility(View.VISIBLE);
            show = true;
        } else {
            icon.setVisibility(View.GONE);
        }

        if (textResId > 0) {
            text.setText(textResId);
            show = true;
        } else if (!t.X(textStr)) {
            text.setText(textStr);
            show = true;
        }

        // With neither an icon nor text set, the call returns before touching the dialog or any
        // pending dismiss.
        if (!show) return;

        // Cancelling first means an earlier toast's timer cannot close this one: two 2000 ms calls
        // 500 ms apart leave one dismiss, 2000 ms after the second call.
        handler.removeCallbacks(dismissRunnable);
        dismiss();

        try {
            // Gravity is set on every show, replacing the CENTER set in the constructor.
            dialog.getWindow().setGravity(gravity);
            if (fullScreen) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4487).isSupported) {
                    dialog.getWindow().getDecorView().setSystemUiVisibility(
                            //Hide the status bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    //Lay the content out as if the status bar were hidden
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    //Let the bars reappear only transiently
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
                }
            }
            dialog.show();
            handler.postDelayed(dismissRunnable, durationMillis);
        } catch (Exception e) {
        }
    }

}
