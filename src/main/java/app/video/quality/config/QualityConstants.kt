/*
 * Holds only a mutable static changeQuickRedirect field and no other members.
 */
package app.video.quality.config

import com.meituan.robust.ChangeQuickRedirect

object QualityConstants {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
}
