/*
 * Stand-in for the web container SDK's host dependency (outside code that can't be had here):
 * the host's own toast, loading view and dialog. A null answer means the host did not handle it.
 */
package com.bytedance.ies.android.base.runtime.depend;

import android.content.Context;
import android.view.View;

public interface IHostStyleUIDepend {
    Boolean showToast(Context context, String message);

    View getContainerLoadingView(Context context);

    Boolean showDialog(DialogBuilder builder);
}
