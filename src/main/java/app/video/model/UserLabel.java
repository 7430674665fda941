/*
 * A Gson-mapped user label with a count, label text, nickname and user id; isValid accepts a label
 * only when both its nickname and its label text are present.
 */
package app.video.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class UserLabel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("count")
    public int count;
    @SerializedName("label_info")
    public String labelInfo;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("user_id")
    public String userId;

    public int getCount() {
        return this.count;
    }

    public String getLabelInfo() {
        return this.labelInfo;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * True only when nickname and labelInfo are both non-null and non-empty. count and userId are
     * not checked, so a label with count 0 can still be valid.
     */
    public boolean isValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15689);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (TextUtils.isEmpty(this.nickname) || TextUtils.isEmpty(this.labelInfo)) ? false : true;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setLabelInfo(String str) {
        this.labelInfo = str;
    }

    public void setNickname(String str) {
        this.nickname = str;
    }

    /**
     * Returns this so the id can be set inline while building a label.
     */
    public UserLabel setUserId(String str) {
        this.userId = str;
        return this;
    }
}
