/*
 * Holds an image reference (a uri, a list of candidate URLs, and pixel width and height) under the
 * JSON keys named by its Gson annotations, and converts it to and from JSON. Equality and hashing
 * look only at uri and urlList, so two models that differ just in size compare equal. Each
 * non-trivial method first asks the static changeQuickRedirect hook through PatchProxy, and
 * returns the hook's result when it reports the call as handled.
 */
package com.ss.android.ugc.aweme.base.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.android.common.base.framework.json.JsonUtils;
import app.sdk.android.common.base.framework.json.error.exception.CallState;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

@Keep
public class UrlModel implements Serializable {
    /**
     * Static hook checked at the top of each proxied method; while it reports a call as
     * unsupported, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("height")
    public int height;
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;
    @SerializedName("width")
    public int width;

    public UrlModel() {
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public String getUri() {
        return this.uri;
    }

    public List<String> getUrlList() {
        return this.urlList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    /**
     * Parses by turning obj back into text and handing it to JsonUtils.parse; a CallState failure
     * is printed and becomes a null return, so callers must handle null.
     */
    public static UrlModel fromJson(JSONObject obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 11459);
        if (result.isSupported) {
            return (UrlModel) result.result;
        }
        try {
            return JsonUtils.parse(obj.toString(), UrlModel.class);
        } catch (CallState e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJsonString(UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel}, null, changeQuickRedirect, true, 11462);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null model yields the empty string rather than the text null; otherwise a new Gson
        // instance writes the instance fields under their annotated keys.
        return urlModel == null ? "" : new Gson().toJson(urlModel);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11460);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        String str = this.uri;
        int hashCode = str != null ? str.hashCode() : 0;
        List<String> list = this.urlList;
        // Mixes only uri and urlList, matching equals; with both null the result is 0 * 31 + 0 =
        // 0, and width and height never change it.
        return (hashCode * 31) + (list != null ? list.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11461);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof UrlModel)) {
            return false;
        }
        UrlModel urlModel = (UrlModel) o;
        String str = this.uri;
        // Null-safe uri comparison: two null uris match, but a null against a non-null does not.
        if (str == null ? urlModel.uri != null : !str.equals(urlModel.uri)) {
            return false;
        }
        List<String> list = this.urlList;
        List<String> list2 = urlModel.urlList;
        if (list != null) {
            return list.equals(list2);
        }
        return list2 == null;
    }
}
