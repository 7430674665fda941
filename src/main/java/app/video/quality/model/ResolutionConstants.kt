/*
 * Declares only a top-level changeQuickRedirect field, exposed to Java as static.
 */
package app.video.quality.model

import com.meituan.robust.ChangeQuickRedirect

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null;
