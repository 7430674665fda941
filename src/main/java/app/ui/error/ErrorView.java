/*
 * Error panel that inflates its layout through the LayoutProvider service and caches the child
 * views it needs. setStatus then fills them from an ErrorViewConfig: it shows or hides the action
 * button and back control, applies dark colors on request, and adjusts alignment and button
 * spacing. Click listeners set on the view itself go to the inner container rather than the frame.
 */
package app.ui.error;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.common.widget.BackView;

import app.carplay.config.LayoutProvider;
import app.flavor.ServiceLocator;
import app.net.ToastUtils;

public class ErrorView extends FrameLayout {
    public TextView buttonView;
    public BackView backView;
    public LinearLayout container;
    public TextView titleView, descView;
    public ErrorViewConfig config;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ErrorView(Context context) {
        // Passes a null attribute set and style 0, so only the programmatic setup below applies.
        super(context, null, 0);
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13655).isSupported) {
            return;
        }
        // layout_parent must sit in a RelativeLayout and tv_button in a LinearLayout, because
        // setStatus casts their layout params to those types.
        LayoutProvider layoutProvider = ServiceLocator.instance.getService(LayoutProvider.class);
        View mView = layoutProvider.obtainView(context, R.layout.layout_car_error);
        addView(mView);
        container = mView.findViewById(R.id.layout_parent);
        titleView = mView.findViewById(R.id.tv_title);
        descView = mView.findViewById(R.id.tv_desc);
        buttonView = mView.findViewById(R.id.tv_button);
        backView = mView.findViewById(R.id.back_view);
        // A clickable frame consumes touches, so they do not fall through to views behind the
        // panel.
        setClickable(true);
    }

    /**
     * Routes the listener to the container; the null check covers calls made while container is
     * still unset.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 13654).isSupported) {
            return;
        }
        if (container != null) {
            container.setOnClickListener(l);
        }
    }

    /**
     * 设置当前 ErrorView 的状态
     */
    public void setStatus(ErrorViewConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 13653).isSupported) {
            return;
        }
        // config must be non-null, since its fields are read directly. The has flags are not
        // consulted; only the strings and listeners matter here.
        this.config = config;
        titleView.setText(this.config.title);
        descView.setText(this.config.description);
        buttonView.setText(this.config.buttonText);
        // Without a click listener the button is INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (this.config.buttonClickListener != null) {
            buttonView.setVisibility(View.VISIBLE);
        } else {
            buttonView.setVisibility(View.INVISIBLE);
        }
        buttonView.setOnClickListener(this.config.buttonClickListener);
        // Dark colors are applied only when darkTheme is set.
        if (this.config.darkTheme) {
            applyDarkTheme();
        }
        // With no back listener, the back control is removed from layout (GONE) and its listener
        // cleared.
        if (this.config.backClickListener != null) {
            backView.setOnClickListener(this.config.backClickListener);
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setOnClickListener(null);
            backView.setVisibility(View.GONE);
        }
        // Only CENTER_HORIZONTAL changes the rules; for CENTER_IN_PARENT the container's existing
        // layout params are left as they are.
        if (this.config.alignment == ErrorViewConfig.Alignment.CENTER_HORIZONTAL) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.setLayoutParams(layoutParams);
        }
        // topMargin is unboxed for this comparison, so it must be non-null. -1 keeps the layout's
        // margin, while a value such as 24 sets the button's top margin to dp2px(24) pixels and
        // keeps its other margins.
        Float topMargin = this.config.topMargin;
        //设置距离顶部的距离
        if (topMargin != -1.0F) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, (int) ToastUtils.dp2px(getContext(), topMargin), layoutParams.rightMargin, layoutParams.bottomMargin);
            buttonView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Makes the title and button text opaque white and the description white with alpha 0x99. It
     * also swaps in the dark bordered button background and lets BackView switch its own theme.
     */
    private void applyDarkTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13656).isSupported) {
            return;
        }
        titleView.setTextColor(0xffffffff);
        descView.setTextColor(Color.parseColor("#99FFFFFF"));
        buttonView.setBackgroundResource(R.drawable.bg_default_button_border_dark);
        buttonView.setTextColor(0xffffffff);
        backView.applyDarkTheme();
    }
}
