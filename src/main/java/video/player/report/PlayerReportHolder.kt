/*
 * Holds only a nullable Robust patch redirect and no reporting logic.
 */
package video.player.report

import com.meituan.robust.ChangeQuickRedirect

object PlayerReportHolder {

    var changeQuickRedirect: ChangeQuickRedirect? = null
}
