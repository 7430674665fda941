/*
 * Comment list view that switches between four states in place: content, loading, empty and error.
 * updateStatus maps a status code to the visibility of each child, and addView keeps a content
 * view added later in step with currentStatus. The three create methods build the state views: a
 * centered spinner with text, an empty-list message whose tap goes to onEmptyViewClick, and an
 * error message whose tap calls retry(). Every method first asks PatchProxy whether a patch
 * handles the call. If it does, the method returns at once or uses the patch's result instead of
 * running its own body.
 */
package com.ss.android.ugc.aweme.comment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.net.ToastUtils;
import app.main.base.common.core.comment.ui.Chain;
import app.main.base.common.core.widget.layout.CommentListView;

public final class CommentLoadingLayout extends CommentListView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tap handler for the empty view; createEmptyView wires it in through a method reference.
     */
    public void onEmptyViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14058).isSupported) {
            return;
        }
        // patch check and listener lookup of the base class's own empty-view handling
        if (!PatchProxy.proxy(new Object[0], this, CommentListView.changeQuickRedirect, false, 14584).isSupported) {
            CommentListView.StatusListener listener = this.statusListener;
            if (listener != null) {
                CommentListView.StatusListener chain = (Chain) listener;
            }
        }
    }

    public CommentLoadingLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Status codes are 0 content, 1 loading, 2 empty and 3 error, and any other code hides all
     * four. For status 2 the content view becomes INVISIBLE, loading GONE, empty VISIBLE and error
     * GONE. The content view is only made INVISIBLE, so it keeps its layout space, while the three
     * state views collapse to GONE. Only contentView is null-checked, so the loading, empty and
     * error views must already exist when this runs.
     */
    @Override
    public void updateStatus(int i, int status) {
        boolean loadingShown;
        int contentVisibility;
        boolean emptyShown;
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(status)}, this, changeQuickRedirect, false, 14059).isSupported) {
            View view = this.contentView;
            // Starts at 0 (VISIBLE) and is switched to 8 (GONE) for every status but 3.
            int errorVisibility = 0;
            if (view != null) {
                if (status == 0) {
                    contentVisibility = 0;
                } else {
                    contentVisibility = 4;
                }
                view.setVisibility(contentVisibility);
            }
            View loading = loadingView;
            if (status == 1) {
                loadingShown = true;
            } else {
                loadingShown = false;
            }
            loading.setVisibility(loadingShown ? 0 : 8);
            View empty = emptyView;
            if (status == 2) {
                emptyShown = true;
            } else {
                emptyShown = false;
            }
            empty.setVisibility(emptyShown ? 0 : 8);
            View error = errorView;
            if (status != 3) {
                errorVisibility = 8;
            }
            error.setVisibility(errorVisibility);
        }
    }

    /**
     * The content view may be attached after a status has already been set, and without this step
     * it would show over the loading, empty or error view. For example, with currentStatus 1,
     * adding contentView leaves it INVISIBLE until a later status 0 shows it.
     */
    @Override
    public void addView(View view, int width, int height) {
        int visibility;
        if (PatchProxy.proxy(new Object[]{view, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 14057).isSupported) {
            return;
        }
        super.addView(view, width, height);
        View content = this.contentView;
        if (content == view) {
            if (currentStatus != 0) {
                visibility = 4;
            } else {
                visibility = 0;
            }
            content.setVisibility(visibility);
        }
    }

    @Override
    public View createErrorView(Context context, AttributeSet attributeSet, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, 14055);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Centered 15sp text, where gravity 17 is Gravity.CENTER; tapping it calls retry().
        TextView textView = new AppCompatTextView(context, attributeSet, i);
        textView.setTextSize(15.0f);
        textView.setTextColor(f.h.b.a.c(context, R.color.list_empty_text_color));
        textView.setGravity(17);
        textView.setText(R.string.load_status_error);
        textView.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14056).isSupported) {
                return;
            }
            retry();
        });
        return textView;
    }

    /**
     * Builds a horizontal row holding an 18dp indeterminate spinner, a 5dp gap and the loading
     * text. The row wraps its content and is centered by the FrameLayout gravity 17 in its layout
     * params, while gravity 16 centers the two children vertically within the row.
     */
    @Override
    public View createLoadingView(Context context, AttributeSet attributeSet, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, 14061);
        if (result.isSupported) {
            return (View) result.result;
        }
        TextView textView = new AppCompatTextView(context, attributeSet, i);
        textView.setTextSize(15.0f);
        textView.setTextColor(f.h.b.a.c(context, R.color.list_loading_text_color));
        textView.setGravity(17);
        textView.setText(R.string.comment_load_more);
        ProgressBar progressBar = new ProgressBar(context, attributeSet, i);
        progressBar.setId(R.id.loading_progress);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_small));
        int dpToPx = (int) ToastUtils.dpToPx(context, 18.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx, dpToPx);
        layoutParams.setMargins(0, 0, (int) ToastUtils.dpToPx(context, 5.0f), 0);
        progressBar.setLayoutParams(layoutParams);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        linearLayout.setGravity(16);
        linearLayout.addView(progressBar);
        linearLayout.addView(textView);
        return linearLayout;
    }

    @Override
    public View createEmptyView(Context context, AttributeSet attributeSet, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, 14060);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Same text style as the error view but with the empty-list message; a tap goes to
        // onEmptyViewClick rather than to retry().
        TextView textView = new AppCompatTextView(context, attributeSet, i);
        textView.setTextSize(15.0f);
        textView.setTextColor(f.h.b.a.c(context, R.color.list_empty_text_color));
        textView.setGravity(17);
        textView.setText(R.string.comment_list_empty);
        textView.setOnClickListener(this::onEmptyViewClick);
        return textView;
    }
}
