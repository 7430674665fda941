/*
 * Callback contract for a view that is told of a new follow status, or of an error for a numbered
 * operation.
 */
package app.profile.follow;

import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.analytics.event2.ReportMarker;

public interface FollowStatusView extends ReportMarker {

    void onFollowStatusChanged(FollowStatus followStatus);

    void onFollowStatusError(int operation, Exception exception);
}
