/*
 * Singleton FilterBase subclass whose only addition is its own redirect field.
 */
package app.video.quality.model

import com.meituan.robust.ChangeQuickRedirect

public object NoopFilter : FilterBase() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
}
