/*
 * Receives a click on one feed item: the clicked view, its Aweme and a from string.
 */
package app.feed.listener;

import android.view.View;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public interface AwemeItemListener {

    void onItemClick(View view, Aweme aweme, String from);
}
