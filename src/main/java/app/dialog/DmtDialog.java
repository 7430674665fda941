/*
 * Builds and shows a modal alert dialog with a title, message, one or two buttons, an optional
 * close icon and an optional top area, all filled into an inflated layout. The nested builder
 * gathers texts, click listeners and keep-open flags, and create() passes them to the private
 * constructor, which inflates the plain or medium layout and looks up its child views. build()
 * then fills those views, hides the parts with no content, wires the button clicks and shows the
 * window with a fade-in. Every close path fades the root view out with fadeView and dismisses the
 * dialog 100 ms later.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.ies.dmt.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.net.ToastUtils;
import app.common.uikit.ui.widget.anim.EaseInterpolator;

/**
 * Each method first offers the call to the patch-proxy hook; if the hook reports the call as
 * supported, its result is returned and the body below is skipped.
 */
public class DmtDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String leftText;
    public DialogInterface.OnClickListener leftListener;
    /**
     * When true, a left-button click runs the listener but leaves the dialog open and skips the
     * fade-out.
     */
    public boolean leftKeepOpen;
    public String rightText;
    public DialogInterface.OnClickListener rightListener;
    public boolean rightKeepOpen;
    public Context context;
    /**
     * Drawable resource for the top icon; it is used only when it is above 0 and topView is null.
     */
    public int iconRes;
    public String title;
    public String message;
    /**
     * Set to null by the constructor; when it is non-null, build() shows the second message line.
     */
    public String secondMessage;
    public View customView;
    /**
     * Applied as the top container's background in build(); the constructor sets it to 0.
     */
    public int topBackgroundColor;
    public boolean showCloseIcon;
    public View contentView;
    public TextView titleView;
    public TextView messageView;
    public TextView secondMessageView;
    public ImageView iconView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView dividerView;
    public View closeView;
    /**
     * Faded in and out as a whole; build() sets its alpha to 0 so nothing shows until the fade-in
     * runs.
     */
    public RelativeLayout rootView;
    public FrameLayout topContainer;
    public RelativeLayout customContainer;
    public View topView;
    public View dividerLine;
    /**
     * 0 means the platform dialog builder is used without an explicit theme.
     */
    public int themeResId;
    /**
     * Chooses the medium layout in the constructor and a screen-relative window width in build().
     */
    public boolean mediumStyle;

    /**
     * Negative values map to the dialog's left button and positive values to the right; the text
     * setters taking ids resolve them right away through the stored context.
     */
    public static class AlertDialogBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public boolean negativeKeepOpen;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public boolean positiveKeepOpen;
        public int themeResId;
        public String title;
        public String message;
        /**
         * Defaults stay false and themeResId stays 0 unless these public fields are assigned
         * directly, since no setter for them is shown.
         */
        public boolean showCloseIcon = false;
        public boolean mediumStyle = false;
        public Context context;

        /**
         * The context is needed by every id-based setter to load strings and later to inflate the
         * layout.
         */
        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setTitle(int titleId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(titleId)}, this, changeQuickRedirect, false, 3122);
            if (result.isSupported) {
                return (AlertDialogBuilder) result.result;
            }
            this.title = context.getString(titleId);
            return this;
        }

        public DmtDialog create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3128);
            if (result.isSupported) {
                return (DmtDialog) result.result;
            }
            return new DmtDialog(this);
        }

        public AlertDialogBuilder setMessage(int messageId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(messageId)}, this, changeQuickRedirect, false, 3125);
            if (result.isSupported) {
                return (AlertDialogBuilder) result.result;
            }
            this.message = context.getString(messageId);
            return this;
        }

        /**
         * Always clears positiveKeepOpen, so a right-button click closes the dialog.
         */
        public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text, onClickListener}, this, changeQuickRedirect, false, 3121);
            if (result.isSupported) {
                return (AlertDialogBuilder) result.result;
            }
            this.positiveText = text;
            this.positiveListener = onClickListener;
            this.positiveKeepOpen = false;
            return this;
        }

        /**
         * Same as the String overload, except that the label is loaded from a string resource
         * first.
         */
        public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textId), onClickListener}, this, changeQuickRedirect, false, 3123);
            if (result.isSupported) {
                return (AlertDialogBuilder) result.result;
            }
            PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{new Integer(textId), onClickListener, new Byte(false ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3120);
            if (innerResult.isSupported) {
                return (AlertDialogBuilder) innerResult.result;
            }
            this.positiveText = context.getString(textId);
            this.positiveListener = onClickListener;
            this.positiveKeepOpen = false;
            return this;
        }

        /**
         * keepOpen is stored as negativeKeepOpen, so passing true keeps the dialog showing after a
         * left-button click while still calling the listener.
         */
        public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener, boolean keepOpen) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textId), onClickListener, new Byte(keepOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3124);
            if (result.isSupported) {
                return (AlertDialogBuilder) result.result;
            }
            this.negativeText = context.getString(textId);
            this.negativeListener = onClickListener;
            this.negativeKeepOpen = keepOpen;
            return this;
        }
    }

    /**
     * Copies the builder values and fixes iconRes 0, topView null, customView null and
     * secondMessage null, so with no further changes build() hides the top area and the second
     * message.
     */
    private DmtDialog(AlertDialogBuilder builder) {
        this.context = builder.context;
        this.iconRes = 0;
        this.title = builder.title;
        this.message = builder.message;
        this.secondMessage = null;
        this.leftText = builder.negativeText;
        this.rightText = builder.positiveText;
        this.rightListener = builder.positiveListener;
        this.leftListener = builder.negativeListener;
        this.customView = null;
        this.topView = null;
        this.topBackgroundColor = 0;
        this.themeResId = builder.themeResId;
        this.mediumStyle = builder.mediumStyle;
        this.showCloseIcon = builder.showCloseIcon;
        this.leftKeepOpen = builder.negativeKeepOpen;
        this.rightKeepOpen = builder.positiveKeepOpen;

        // Inflation runs here, not in build(), so the view fields are ready for callers to change
        // before build() is called.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3137).isSupported) {
            if (!mediumStyle) {
                // Inflated with no parent, so the root's own layout params are not applied until
                // the dialog sets the view.
                contentView = LayoutInflater.from(context).inflate(R.layout.layout_dmt_dialog, null);
            } else {
                contentView = LayoutInflater.from(context).inflate(R.layout.layout_dmt_dialog_m, null);
            }

            this.titleView = (TextView) contentView.findViewById(R.id.tv_title);
            this.messageView = (TextView) contentView.findViewById(R.id.tv_content);
            this.secondMessageView = (TextView) contentView.findViewById(R.id.tv_second_content);
            this.iconView = (ImageView) contentView.findViewById(R.id.ic_img);
            this.leftButton = (TextView) contentView.findViewById(R.id.tv_left);
            this.rightButton = (TextView) contentView.findViewById(R.id.tv_right);
            this.dividerView = (TextView) contentView.findViewById(R.id.tv_line);
            this.rootView = (RelativeLayout) contentView.findViewById(R.id.rootview);
            this.customContainer = (RelativeLayout) contentView.findViewById(R.id.rl_custom_view);
            this.topContainer = (FrameLayout) contentView.findViewById(R.id.rl_top);
            this.dividerLine = contentView.findViewById(R.id.divider_line);
            this.closeView = contentView.findViewById(R.id.close_iv);
        }
    }

    /**
     * Must run after the constructor has found the views; it fills them, wires the clicks, shows
     * the dialog and returns it.
     */
    public Dialog build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3129);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog;
        AlertDialog.Builder builder;
        // Starts fully transparent so the fade-in below moves alpha from 0 to 1 without a visible
        // jump.
        rootView.setAlpha(0.0f);
        if (themeResId == 0) {
            builder = new AlertDialog.Builder(context);
        } else {
            builder = new AlertDialog.Builder(context, themeResId);
        }
        builder.setView(contentView);
        titleView.setText(title);
        messageView.setText(message);
        if (secondMessage != null) {
            secondMessageView.setVisibility(View.VISIBLE);
            secondMessageView.setText(secondMessage);
        }
        rightButton.setText(rightText);
        topContainer.setBackgroundColor(topBackgroundColor);
        if (showCloseIcon) {
            closeView.setVisibility(View.VISIBLE);
        }
        // With no left text, only the right button stays, and it takes a bottom background in
        // place of the two-button look.
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            rightButton.setBackgroundResource(R.drawable.uikit_bg_bottom_selector);
        } else {
            leftButton.setText(leftText);
        }
        // A custom view replaces the title and message; any earlier child of the container is
        // cleared first so repeated calls leave one view.
        if (customView != null) {
            messageView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) dividerLine.getLayoutParams()).topMargin = 0;
            customContainer.removeAllViews();
            customContainer.addView(customView);
        }
        // The title check runs through the hook too; with an empty title the title view hides, and
        // when there is also no second message the message view gets margins of dip2Px(32) on top
        // and dip2Px(8) below.
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 3135).isSupported
                && TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(secondMessage)) {
                LinearLayout.LayoutParams messageViewLayoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
                messageViewLayoutParams.topMargin = (int) ToastUtils.dip2Px(context, 32.0f);
                messageViewLayoutParams.bottomMargin = (int) ToastUtils.dip2Px(context, 8.0f);
                messageView.setLayoutParams(messageViewLayoutParams);
            }
        }
        // Chooses the top area: a custom top view replaces the icon and fills the container at
        // index 0, a positive iconRes shows that drawable, and otherwise the container is hidden.
        if (topView != null) {
            topContainer.removeView(iconView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            topContainer.addView(topView, 0, lp);
        } else if (iconRes > 0) {
            iconView.setImageResource(iconRes);
        } else {
            topContainer.setVisibility(View.GONE);
        }
        // The dialog is created before the listeners are set because each click handler refers to
        // it.
        dialog = builder.create();
        leftButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3113).isSupported) {
                    return;
                }
                // Fades the root out for 100 ms and posts the dismiss 100 ms later, so the window
                // closes when the fade ends.
                if (!leftKeepOpen) {
                    try {
                        fadeView(false, rootView);
                        new Handler().postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3112).isSupported) {
                                    return;
                                }
                                dialog.dismiss();
                            }
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The listener runs at once, before the delayed dismiss, and gets 0 as its which
                // value; it also runs when leftKeepOpen keeps the dialog open.
                if (leftListener != null) {
                    leftListener.onClick(dialog, 0);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3115).isSupported) {
                    return;
                }
                // Mirrors the left button, using rightKeepOpen and the delayed dismiss.
                if (!rightKeepOpen) {
                    try {
                        fadeView(false, rootView);
                        new Handler().postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3114).isSupported) {
                                    return;
                                }
                                dialog.dismiss();
                            }
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The right listener gets 1 as its which value, so a shared listener can tell the
                // two buttons apart.
                if (rightListener != null) {
                    rightListener.onClick(dialog, 1);
                }
            }
        });
        // The close icon only fades out and dismisses; it calls neither button listener.
        closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3117).isSupported) {
                    return;
                }
                fadeView(false, rootView);
                new Handler().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3116).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }
                }, 100);
            }
        });
        // Shows the dialog with a fade-in and styles its window (transparent background, dim, width)
        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 3134).isSupported) {
            try {
                // The fade is posted to the view, so it starts after the dialog shows and the view
                // has been laid out.
                fadeView(true, rootView);
                dialog.show();
                Window window = dialog.getWindow();
                // A transparent window background lets the layout's own background shape show, and
                // the flag below dims what is behind to half strength.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.dimAmount = 0.5f;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                attributes.gravity = Gravity.CENTER_HORIZONTAL;
                if (mediumStyle) {
                    // The width is the screen width less twice dip2Px(40); if dip2Px gives 120 on
                    // a 1080-pixel screen, the width is 1080 - 240 = 840.
                    attributes.width = (int) (ToastUtils.getScreenWidth(context) - ToastUtils.dip2Px(context, 40.0f) * 2.0f);
                } else {
                    // The plain style uses a fixed width of dip2Px(280) instead of one tied to the
                    // screen.
                    attributes.width = (int) ToastUtils.dip2Px(dialog.getContext(), 280.0f);
                }
                window.setAttributes(attributes);
            } catch (Exception ignored) {
            }
        }
        return dialog;
    }

    // Fades the view in or out while sliding it vertically by 7.5% of its height
    public static final class AlphaFadeRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final View view;
        public final boolean visible;

        public AlphaFadeRunnable(View view, boolean visible) {
            this.view = view;
            this.visible = visible;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3119).isSupported) {
                return;
            }
            // The slide distance is 7.5% of the current height; a 400-pixel view moves 30 pixels.
            final int transY = (int) (view.getHeight() * 0.075f);
            // Fading in takes 300 ms and fading out 100 ms, and the 100 ms matches the dismiss
            // delay in build().
            final int duration = visible ? 300 : 100;
            // Animates alpha from 0 to 1 when showing and from 1 to 0 when hiding, with the update
            // listener adding the vertical slide.
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", visible ? 0.0f : 1.0f, visible ? 1.0f : 0.0f);
            alphaAnimator.setDuration(duration);
            alphaAnimator.addUpdateListener(new TranslateUpdateListener(this, transY));
            alphaAnimator.setInterpolator(new EaseInterpolator());
            alphaAnimator.start();
        }

        /**
         * Moves the view on each animation frame in step with the alpha change.
         */
        public static class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final AlphaFadeRunnable owner;
            public final int translation;

            public TranslateUpdateListener(AlphaFadeRunnable owner, int translation) {
                this.owner = owner;
                this.translation = translation;
            }

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3118).isSupported) {
                    return;
                }
                // The fraction runs from 0 to 1 without the interpolator, so the slide moves at an
                // even rate while the alpha eases.
                final float step = animation.getAnimatedFraction();
                // Showing slides from +translation to 0, e.g. 30 - 30 * 0.5 = 15 at halfway;
                // hiding slides from 0 to -translation, so the view rises as it fades.
                this.owner.view.setTranslationY(this.owner.visible ? (int) (this.translation - this.translation * step) : -this.translation * step);
            }
        }
    }


    /**
     * Posting to the view defers the animation until the view's queue runs, when its height has
     * been measured.
     */
    public static void fadeView(boolean visible, final View view) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (visible ? 1 : 0)), view}, null, changeQuickRedirect, true, 3131).isSupported) {
            return;
        }
        // A null view is ignored so callers need not check before fading.
        if (view == null) {
            return;
        }
        view.post(new AlphaFadeRunnable(view, visible));
    }


    /**
     * Static entry that forwards to the private instance method on the given dialog object.
     */
    public static void dismissDialog(DmtDialog dmtDialog, DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dmtDialog, dialog}, null, changeQuickRedirect, true, 3136).isSupported) {
            return;
        }
        dmtDialog.dismissDialog(dialog);
    }

    private void dismissDialog(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 3133).isSupported) {
            return;
        }
        // Any exception from dismiss is caught and dropped, so closing an already-closed or
        // detached dialog does not reach the caller.
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
