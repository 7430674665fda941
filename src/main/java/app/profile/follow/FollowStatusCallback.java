/*
 * Handles the outcome of a follow or unfollow request sent by the FollowStatusTask that the
 * constructor attaches with this callback as its owner. FollowStatusTask stores userId and
 * followAction here before it sends. onSuccess hands the returned FollowStatus to the model, to
 * m.b.a.c.b().j and to FollowStatusRepository under the status's user id. onFailure passes
 * followAction and the exception to the model. Both methods report the outcome to QrLoginMonitor.
 */
package app.profile.follow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;

import app.analytics.event2.BaseRequest;
import app.follow.block.FollowStatusRepository;
import app.qrlogin.monitor.QrLoginMonitor;
import app.task2.ArgRecordingTask;

public class FollowStatusCallback extends ArgRecordingTask<BaseRequest<FollowStatus>, FollowStatusView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public String userId;

    /**
     * Set by FollowStatusTask from the second request argument; onFailure maps 1 to a
     * follow-failure report and 0 to an unfollow-failure report.
     */
    public int followAction;

    public FollowStatusCallback(){
        if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19353).isSupported)) {
            this.attach(new FollowStatusTask(this));
        }
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19352).isSupported) {
            return;
        }
        // With no request or no data, nothing is notified or reported.
        FollowStatus data = request == null ? null : this.request.getData();
        if (data != null) {
            // Notifying the model and posting to the repository need a model, but the monitor
            // report below runs even without one.
            if (model != null) {
                this.model.onFollowStatusChanged(data);
                m.b.a.c.b().j(data);
                FollowStatusRepository.getInstance().getStatusRequest(data.getUserId()).postValue(data);
            }
            User user = new User();
            user.setUid(data.getUserId());
            user.setFollowStatus(data.getFollowStatus());

            // Statuses 1 and 2 count as a successful follow and 0 as a successful unfollow; any
            // other value is not reported.
            if (data.getFollowStatus() == 1 || data.getFollowStatus() == 2) {
                QrLoginMonitor.INSTANCE.reportServiceResult("monitor_follow_user_v2", "success");
            } else if (data.getFollowStatus() == 0) {
                QrLoginMonitor.INSTANCE.reportServiceResult("monitor_unfollow_user_v2", "success");
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        if (!(PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 19355).isSupported)) {
            // Without a model, a failure is neither passed on nor reported; followAction values
            // other than 0 and 1 skip only the report.
            if (this.model != null) {
                this.model.onFollowStatusError(this.followAction, exception);
                if (this.followAction == 1) {
                    QrLoginMonitor.INSTANCE.reportServiceException("monitor_follow_user_v2", "fail", exception);
                } else if (this.followAction == 0) {
                    QrLoginMonitor.INSTANCE.reportServiceException("monitor_unfollow_user_v2", "fail", exception);
                }
            }
        }
    }

    @Override
    public boolean startRequest(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19354);
        return result.isSupported ? (boolean) result.result : super.startRequest(params);
    }
}
