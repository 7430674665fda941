/*
 * An empty singleton whose only member is the patch proxy redirect field.
 */
package app.collect2

import com.meituan.robust.ChangeQuickRedirect

object CollectStateHolder {
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
