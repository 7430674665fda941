/*
 * Frame that shows at most one of three stacked status views: loading, empty or error. A Builder
 * creates the views, and setBuilder installs them as children, all INVISIBLE. setStatus then shows
 * the chosen view and hides the previous one. The status field holds the index of the shown view
 * in statusViews, or -1 when none is shown. The constructor installs the default builder, so the
 * views exist from the start.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.net.ToastUtils;

import app.log.ErrorLogger;

public class LoadingStatusView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String TAG = LoadingStatusView.class.getSimpleName();
    public int status = -1;
    /**
     * Indexed by status: 0 loading, 1 empty, 2 error.
     */
    public View[] statusViews = new View[3];
    /** The builder the status views were last taken from. */
    public Builder builder;

    /**
     * Collects the three status views before setBuilder takes them. Each setter returns the
     * builder for chaining, and a textColor of 0 leaves the color from the inflated layout.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public View emptyView;
        public View errorView;
        public View loadingView;
        public int textColor;

        public final TextView createEmptyTextView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14632);
            if (result.isSupported) {
                return (TextView) result.result;
            }
            // The root of view_default_empty_list is cast to TextView, so that layout must have a
            // TextView as its root.
            TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.view_default_empty_list, null);
            textView.setGravity(17);
            if (this.textColor != 0) {
                textView.setTextColor(this.textColor);
            }
            return textView;
        }

        /**
         * Builds a text view from load_status_item_view holding the resource text i;
         * setLoadingText also uses it for a plain-text loading view.
         */
        public final TextView createErrorTextView(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14623);
            if (result.isSupported) {
                return (TextView) result.result;
            }
            TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.load_status_item_view, null);
            textView.setText(i);
            if (this.textColor != 0) {
                textView.setTextColor(this.textColor);
            }
            return textView;
        }

        public static Builder createDefault(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14634);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // Order matters here: setLoadingSize puts a LoadLayout in place first, so
            // setLoadingText then sets that layout's text. In the reverse order the text would go
            // into a plain view that setLoadingSize then replaces. The error view gets no click
            // listener.
            return new Builder(context).setEmptyText(R.string.load_status_empty).setLoadingSize((int) ToastUtils.dpToPx(context, 15.0f), true).setLoadingText(R.string.load_status_loading).setErrorText(R.string.load_status_error, null);
        }

        public Builder setEmptyText(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14625);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // An existing TextView is reused and only its text changes; a missing or non-text
            // empty view is replaced by a new one.
            if (this.emptyView == null || !(this.emptyView instanceof TextView)) {
                TextView emptyTextView = createEmptyTextView();
                emptyTextView.setText(i);
                return setEmptyView(emptyTextView);
            }
            ((TextView) this.emptyView).setText(i);
            return this;
        }

        /**
         * A LoadLayout keeps its spinner and only its text changes, while any other loading view
         * is replaced by a plain text view with that text.
         */
        public Builder setLoadingText(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14629);
            if (result.isSupported) {
                return (Builder) result.result;
            } else if (this.loadingView instanceof LoadLayout) {
                ((LoadLayout) this.loadingView).setLoadingText(i);
                return this;
            } else {
                // patch check of the two-argument loading-text setter used for plain text views
                PatchProxyResult textViewResult = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(-1)}, this, changeQuickRedirect, false, 14633);
                if (textViewResult.isSupported) {
                    Builder patched = (Builder) textViewResult.result;
                } else {
                    setLoadingView(createErrorTextView(i));
                }
                return this;
            }
        }

        public Builder setErrorText(int i, OnClickListener onClickListener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), onClickListener}, this, changeQuickRedirect, false, 14624);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // Each call builds a new error view and drops the previous one; onClickListener may be
            // null, as in createDefault.
            TextView errorTextView = createErrorTextView(i);
            errorTextView.setOnClickListener(onClickListener);
            this.errorView = errorTextView;
            return this;
        }

        public Builder setLoadingSize(int i, boolean smallText) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Byte(smallText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14627);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // Always inflates a new LoadLayout and replaces the current loading view. A negative i
            // keeps the image size from the layout, and smallText picks 13sp over 15sp.
            LoadLayout loadLayout = (LoadLayout) LayoutInflater.from(this.context).inflate(R.layout.loading_layout, null);
            TextView textView = (TextView) loadLayout.findViewById(R.id.loading_text);
            if (this.textColor != 0) {
                textView.setTextColor(this.textColor);
            }
            if (i >= 0) {
                loadLayout.setLoadingViewSize(i);
            }
            if (smallText) {
                textView.setTextSize(13.0f);
            } else {
                textView.setTextSize(15.0f);
            }
            return setLoadingView(loadLayout);
        }

        public Builder setLoadingView(View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14630);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // The view must not be null; it is sized to fill the frame.
            this.loadingView = view;
            this.loadingView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            return this;
        }

        public Builder setEmptyView(View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14631);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // Same rule as setLoadingView: the view must not be null, and it fills the frame.
            this.emptyView = view;
            this.emptyView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            return this;
        }

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("LoadingStatusView.Builder:Context can not be null");
            }
            this.context = context;
        }
    }

    /**
     * -1 is the status meaning nothing is shown, used by hideStatus and as the initial value.
     */
    public boolean isStatusHidden() {
        return this.status == -1;
    }

    public void hideStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14639).isSupported && this.status != -1) {
            // INVISIBLE rather than GONE, matching how setBuilder and setStatus hide views.
            if (this.statusViews[this.status] != null) {
                this.statusViews[this.status].setVisibility(4);
            }
            this.status = -1;
        }
    }

    public void showEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14640).isSupported) {
            setStatus(1);
        }
    }

    public void showError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14636).isSupported) {
            setStatus(2);
        }
    }

    public void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14635).isSupported) {
            setStatus(0);
        }
    }

    public void setBuilder(Builder builder) {
        if (!PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 14641).isSupported) {
            // A null builder falls back to createDefault. Every old child is removed, and each
            // non-null status view starts INVISIBLE.
            if (builder == null) {
                builder = Builder.createDefault(getContext());
            }
            this.builder = builder;
            this.statusViews[0] = builder.loadingView;
            this.statusViews[1] = builder.emptyView;
            this.statusViews[2] = builder.errorView;
            removeAllViews();
            for (View view : this.statusViews) {
                if (view != null) {
                    view.setVisibility(4);
                    // A view may still be attached elsewhere, for example to a view this builder
                    // was installed on before. It must be detached first, since addView throws for
                    // a view that already has a parent.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    addView(view);
                }
            }
        }
    }

    public void setStatus(int i) {
        // Setting the current status again does nothing. A negative i only hides the current view,
        // and an i of 3 or more is out of the array's range and throws. For example, from loading
        // (0), setStatus(2) hides statusViews[0], shows the error view and stores 2.
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14638).isSupported && this.status != i) {
            if (this.status >= 0 && this.statusViews[this.status] != null) {
                this.statusViews[this.status].setVisibility(4);
            }
            if (i >= 0) {
                View view = this.statusViews[i];
                if (view != null) {
                    view.setVisibility(0);
                }
            }
            this.status = i;
            // Each change is logged with the new status.
            ErrorLogger.logWithValue("setIntercept    ", i, this.TAG);
        }
    }

    public LoadingStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setBuilder(null);
    }
}
