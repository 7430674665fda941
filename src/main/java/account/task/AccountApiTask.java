/*
 * Base for account API jobs scheduled as prioritized tasks. Subclasses supply the work.
 * isSuccessResponse treats a JSON reply as successful only when its "message" field is exactly
 * "success", unless PatchProxy takes over the check.
 */
package account.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.task.PriorityTask;

import org.json.JSONObject;

public abstract class AccountApiTask extends PriorityTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSuccessResponse(JSONObject resp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resp}, null, changeQuickRedirect, true, 8102);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "success".equals(resp.optString("message"));
    }

    public AccountApiTask(String name, PriorityTask.Priority priority) {
        super(name, priority);
    }
}
