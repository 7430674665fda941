/*
 * Gson model in which the JSON notice_count array fills items. The getter and setter return and
 * replace that same list reference.
 */
package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class NoticeList {
    @SerializedName("notice_count")
    public List<NoticeCount> items;

    public List<NoticeCount> getItems() {
        return this.items;
    }

    public void setItems(List<NoticeCount> items2) {
        this.items = items2;
    }
}
