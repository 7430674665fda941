/*
 * Non-cancellable alert tied to a speed setting. Whenever its window gains focus, it records
 * whether the player was playing and pauses playback if SpeedSettingsMonitor.checkSpeedSetting
 * returns true. The confirm button and the back key both dismiss it and launch CarPlayMainActivity
 * with an exit extra. When the V3 flavor is enabled, the window is resized to a fixed 305 by 160
 * dp box centred on screen once it is attached.
 */
package app.carplay.dialog.speed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import app.flow.reducer.PlayerController;
import app.net.ToastUtils;
import app.speed.monitor.SpeedSettingsMonitor;
import app.theme.appearance.flavor.FlavorChecker;

public class CarSpeedAlertDialog extends Dialog {

    /**
     * Set on every focus gain to the player's playing state at that moment, before any pause this
     * dialog triggers.
     */
    public boolean alertShown = false;

    public CarSpeedAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A null context is ignored; otherwise it starts CarPlayMainActivity with the boolean extra
     * extra_exit_app set to true.
     */
    public final void startMainActivity(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CarPlayMainActivity.class);
        intent.putExtra("extra_exit_app", true);
        context.startActivity(intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (FlavorChecker.isV3Enabled()) {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Sizes are given in dp and converted through ToastUtils.dip2Px, and the int cast
                // drops any fraction.
                layoutParams.width = (int) ToastUtils.dip2Px(getContext(), 305.0f);
                layoutParams.height = (int) ToastUtils.dip2Px(getContext(), 160.0f);
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Dialog's own back handling cancels only cancelable dialogs, and onCreate makes this one
        // non-cancelable, so the explicit dismiss below is what closes it.
        super.onBackPressed();
        Logger.d("CarSpeedAlertDialog","CarSpeedAlertDialog back pressed.");
        if (getContext() == null)
            return;
        dismiss();
        // Launching after dismissing makes the back key and the confirm button end the same way.
        startMainActivity(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_speed_alert);
        // This blocks cancellation by the back key and by outside touches, but the back key still
        // reaches onBackPressed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // Uses the clicked view's context instead of getContext(); a null view or context ends the
        // click without dismissing.
        tvConfirm.setOnClickListener(v -> {
            if (v == null)
                return;
            Context context = v.getContext();
            if (context == null)
                return;
            dismiss();
            startMainActivity(context);
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, including when focus returns after another window closes, so
        // the capture and the pause can repeat.
        if (hasFocus) {
            alertShown = PlayerController.INSTANCE.isPlayingState();
            if (SpeedSettingsMonitor.checkSpeedSetting(getContext())) {
                // Playback is paused only when the speed check returns true; otherwise it keeps
                // running behind the alert.
                PlayerController.INSTANCE.pause(true);
            }
        }
    }
}
