/*
 * Base store type that subclasses fill from an Aweme through bindAweme.
 */
package app.feed.quick.viewmodel.collect

import d.s.a.c0.a.a0.livedata.KeyedStore
import com.ss.android.ugc.aweme.feed.model.Aweme

abstract class FeedCollectBaseVM : KeyedStore() {
    abstract fun bindAweme(aweme: Aweme)
}
