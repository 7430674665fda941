/*
 * Inflates the empty-guide layout into a view. Because the parent is null, the root's XML layout
 * parameters only take effect once the view is added to a container.
 */
package app.feed.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.android.ugc.aweme.R;

public class EmptyGuideView {
    public View view;

    public EmptyGuideView(Context context) {
        this.view = LayoutInflater.from(context)
                .inflate(R.layout.empty_guide_layout, null);
    }
}
