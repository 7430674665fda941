/*
 * Carries a publish status code plus collected and viewed-in-mix values, all as ints that Gson
 * reads from the annotated keys, with plain getters and setters. The STATUS_ constants name codes
 * 0 to 4 for status, but nothing here checks that a stored value falls in that range.
 */
package app.mix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublishStatus implements Serializable {
    @SerializedName("status")
    public int status;
    // 是否被收藏了
    @SerializedName("is_collected")
    public int collected;

    @SerializedName("viewed_in_mix")
    public int viewedInMix;

    /**
     * {@link #status} 发布状态
     * {@link #STATUS_READY_PUBLISH} 准备好进行发布
     * {@link #STATUS_CHECKING} 初审中
     * {@link #STATUS_CHECK_PASS} 审核完成
     * {@link #STATUS_CHECK_VISIBLE_TO_SELF} 仅自己可见
     * {@link #STATUS_DELETED} 不能发布（已被删除）
     */

    public static final int STATUS_READY_PUBLISH = 0;
    public static final int STATUS_CHECKING = 1;
    public static final int STATUS_CHECK_PASS = 2;
    public static final int STATUS_CHECK_VISIBLE_TO_SELF = 3;
    public static final int STATUS_DELETED = 4;

    public PublishStatus(int status, int collected, int viewedInMix) {
        this.status = status;
        this.collected = collected;
        this.viewedInMix = viewedInMix;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the raw int rather than a boolean, and this class defines no value that means
     * collected, so callers must interpret it themselves.
     */
    public int isCollected() {
        return collected;
    }

    public int getViewedInMix() {
        return viewedInMix;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public void setViewedInMix(int viewedInMix) {
        this.viewedInMix = viewedInMix;
    }

    /**
     * The no-arg constructor leaves all three fields at 0, which for status equals
     * STATUS_READY_PUBLISH.
     */
    public PublishStatus() {}
}
