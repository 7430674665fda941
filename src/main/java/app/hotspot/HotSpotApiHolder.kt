/*
 * Lazily builds one Retrofit client for the hotspot host through ApiFactory on first access to
 * api, then reuses it.
 */
package app.hotspot

import app.net.json.RetrofitFactory
import com.ss.android.ugc.aweme.search.hotspot.HotSpotRetrofitApi

object HotSpotApiHolder {
    val api: HotSpotRetrofitApi by lazy(ApiFactory)

    object ApiFactory : () -> HotSpotRetrofitApi {
        override fun invoke(): HotSpotRetrofitApi = RetrofitFactory.createRetrofitInstance("https://api.hotspot.example").create(HotSpotRetrofitApi::class.java)
    }
}
