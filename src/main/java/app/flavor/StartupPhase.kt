/*
 * Names the startup phases under which tasks are grouped and scheduled.
 */
package app.flavor

import com.meituan.robust.ChangeQuickRedirect

enum class StartupPhase {

    MAIN,
    BACKGROUND,
    SPARSE,
    BOOT_FINISH,
    IDLE;

    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
