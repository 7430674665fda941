/*
 * Plain mutable bean holding an expiry flag and its tip text; a new instance starts not expired,
 * with an empty tip rather than null.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

@Keep
public class ExpireInfo {
    public boolean expired = false;
    public String tip = "";

    public String getTip() {
        return this.tip;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
