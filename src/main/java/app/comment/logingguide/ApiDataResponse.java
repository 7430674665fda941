/*
 * Wraps a typed payload, read from the JSON "data" key, on top of BaseResponse, so one generic
 * class can carry any response body. toString prints data and the inherited message.
 */
package app.comment.logingguide;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

public class ApiDataResponse<T> extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("data")
    public T data;

    @Override
    public String toString() {
        // When a patch redirect reports isSupported, its string replaces the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12085);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ApiDataResponse{" +
                "data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
