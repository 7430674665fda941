/*
 * Builds the location client with a fixed name string.
 */
package app.location

import com.bytedance.bdlocation.client.BDLocationClient

object ClientFactory : () -> BDLocationClient {
    override fun invoke(): BDLocationClient = BDLocationClient("aweme_iot")
}
