/*
 * Abstract base with no members except a static changeQuickRedirect field.
 */
package app.video.quality.model

import com.meituan.robust.ChangeQuickRedirect

public abstract class FilterBase {
    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
}
