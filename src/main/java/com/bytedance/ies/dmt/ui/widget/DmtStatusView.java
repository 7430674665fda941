package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

/**
 * Status frame of the dmt widgets: shows at most one of loading (0), empty (1) and error (2) over
 * the page; -1 shows none. The views come from a builder, {@link a}.
 */
public class DmtStatusView extends FrameLayout {
    public final View[] statusViews = new View[3];
    public int status = -1;
    public a builder;

    /** The builder of the loading, empty and error views. */
    public static class a {
        public final Context context;
        public View loadingView;
        public View emptyView;
        public View errorView;

        public a(Context context) {
            this.context = context;
        }

        /** Defaults: a spinner, an empty text and an error text. */
        public static a a(Context context) {
            a builder = new a(context);
            ProgressBar spinner = new ProgressBar(context);
            spinner.setLayoutParams(new LayoutParams(-2, -2, Gravity.CENTER));
            builder.loadingView = spinner;
            builder.emptyView = text(context, context.getString(R.string.load_status_empty));
            builder.errorView = text(context, context.getString(R.string.load_status_error));
            return builder;
        }

        /** The empty view becomes a text of the given words. */
        public a setEmptyText(String text) {
            emptyView = text(context, text);
            return this;
        }

        public a setEmptyText(int resId) {
            return setEmptyText(context.getString(resId));
        }

        private static TextView text(Context context, String text) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new LayoutParams(-1, -1));
            return view;
        }
    }

    public DmtStatusView(Context context) {
        this(context, null);
    }

    public DmtStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a getBuilder() {
        return builder;
    }

    /** Takes the builder's views as they are now; a null builder gets the defaults. */
    public void setBuilder(a builder) {
        if (builder == null) {
            builder = a.a(getContext());
        }
        this.builder = builder;
        statusViews[0] = builder.loadingView;
        statusViews[1] = builder.emptyView;
        statusViews[2] = builder.errorView;
        removeAllViews();
        status = -1;
        for (View view : statusViews) {
            if (view != null) {
                view.setVisibility(INVISIBLE);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
            }
        }
    }

    private void setStatus(int next) {
        if (status == next) {
            return;
        }
        if (status >= 0 && statusViews[status] != null) {
            statusViews[status].setVisibility(INVISIBLE);
        }
        if (next >= 0 && statusViews[next] != null) {
            statusViews[next].setVisibility(VISIBLE);
        }
        status = next;
    }

    /** Hides whatever status shows. */
    public void a() {
        setStatus(-1);
    }

    public void hideStatus() {
        a();
    }

    public void reset() {
        a();
    }

    /** Data arrived: with some, the status hides; with none, the empty view shows. */
    public void b(boolean hasData) {
        setStatus(hasData ? -1 : 1);
    }

    /** Shows the empty view. */
    public void c() {
        setStatus(1);
    }

    /** Shows the error view. */
    public void d() {
        setStatus(2);
    }

    public void e(boolean animate) {
        setStatus(2);
    }

    /** Shows the loading view. */
    public void f() {
        setStatus(0);
    }

    public void showLoading() {
        f();
    }

    /**
     * True when a network is connected; otherwise false, and the error view shows when showError.
     */
    public boolean g(boolean showError) {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        if (showError) {
            setStatus(2);
        }
        return false;
    }
}
