/*
 * A location host info whose privacy check returns true in every case.
 */
package app.location

import com.bytedance.bdlocation.intf.ILocationHostInfo

object PrivacyConfirmedHostInfo : ILocationHostInfo {
    override fun isPrivacyConfirmed(): Boolean = true
}
