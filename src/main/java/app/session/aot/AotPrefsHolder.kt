/*
 * Exposes one private SharedPreferences file, opened through the global context the first time
 * prefs is read.
 */
package app.session.aot

import android.content.Context
import android.content.SharedPreferences
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.common.applog.GlobalContext

object AotPrefsHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The default lazy is synchronized, so concurrent first reads open the file only once.
     */
    val prefs: SharedPreferences by lazy {
        GlobalContext.getContext().getSharedPreferences(
            "aot_compile_task_sp",
            Context.MODE_PRIVATE
        )
    }
}
