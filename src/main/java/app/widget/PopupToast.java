/*
 * Toast-like popup built on a Dialog that shows an optional icon and a message, then hides itself
 * after a delay. The constructor inflates the layout and makes the window non-focusable and
 * non-touchable. show fills in the icon and text, cancels any pending dismissal, hides the current
 * popup, shows it again and posts dismissRunnable for the given duration. The disabled flag blocks
 * both showing and dismissing.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import base.utils.AdUtils;

// toast替换类 Dialog实现
public class PopupToast {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Dialog dialog;
    public View view;
    public ImageView icon;
    public TextView text;
    public boolean disabled = false;
    public boolean closed = false;
    public boolean immersive;

    public PopupToast(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        dialog = new Dialog(context, R.style.popuptoast_dialog);
        try {
            view = inflater.inflate(R.layout.popup_toast, null);
            icon = (ImageView) view.findViewById(R.id.icon);
            text = (TextView) view.findViewById(R.id.text);
            // Text width is capped at 68% of the display width minus 80 px; on a 1080-px display
            // that is 734.4 - 80, which the int cast turns into 654.
            int maxWidth = (int) (((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.68 - 5 * 16);
            text.setMaxWidth(maxWidth);
            dialog.setContentView(view);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);// 按back也可以隐藏
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);// 不拦截外面的事件
            // With NOT_TOUCHABLE the popup itself receives no touches at all.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Throwable t) {
        }
    }

    /**
     * new Handler() binds to the Looper of the constructing thread, so the popup must be created
     * on a thread with a Looper, normally the main thread.
     */
    public final Handler handler = new Handler();
    public final Runnable dismissRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8045).isSupported) {
                return;
            }
            dismiss();
        }
    };

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8047).isSupported) {
            return;
        }
        // While disabled, a popup that is already visible stays on screen.
        if (disabled) return;
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        catch (Exception ignore) {
        }
    }

    public final void show(View anchor, int imgId, int strId, String text, int duration, int gravity) {
        if (PatchProxy.proxy(new Object[]{null, Integer.valueOf(imgId), Integer.valueOf(strId), text, Integer.valueOf(duration), Integer.valueOf(gravity)}, this, changeQuickRedirect, false, 8061).isSupported) {
            return;
        }
        if (disabled || duration <= 0) return;
        boolean valid = false;
        // The icon is shown only for a positive resource id and is hidden otherwise, so an old
        // icon does not linger.
        if (imgId > 0) {
            icon.setImageResource(imgId);
            icon.setVisibility(View.VISIBLE);
            valid = true;
        }
        else {
            icon.setVisibility(View.GONE);
        }
        // A string resource id wins over the text argument, and with neither an image nor text the
        // call returns before touching the dialog.
        if (strId > 0) {
            this.text.setText(strId);
            valid = true;
        }
        else if (!AdUtils.isEmpty(text)) {
            this.text.setText(text);
            valid = true;
        }
        if (!valid) return;

        // Cancelling the pending dismissal first stops an earlier timer from cutting the new popup
        // short.
        handler.removeCallbacks(dismissRunnable);
        dismiss();
        try {
            dialog.getWindow().setGravity(Gravity.CENTER);
            // In immersive mode, sticky fullscreen flags are set on the dialog's decor view so its
            // window is laid out fullscreen with the system bars hidden.
            if (immersive && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8054).isSupported) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            dialog.show();
            // duration is in milliseconds, the unit postDelayed takes.
            handler.postDelayed(dismissRunnable, duration);
        }
        catch (Exception ignore) {
        }
    }

    public void showMessage(final String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8055).isSupported) {
            return;
        }
        show(null, 0, 0, msg, 2000, Gravity.CENTER);
    }

}
