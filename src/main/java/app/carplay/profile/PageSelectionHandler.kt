/*
 * Connects page-change events to the profile fragment. Invoking the handler attaches a selection
 * callback to the event, and that callback drives the fragment's per-tab updates.
 */
package app.carplay.profile

import app.view.anim.PageChangeEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PageSelectionHandler(val profileFragment: CarPlayProfileFragment) : Function1<PageChangeEvent, Unit> {

   override operator fun invoke(pageChangeEvent: PageChangeEvent) {
      if (PatchProxy.proxy(arrayOf<Any?>(pageChangeEvent), this, changeQuickRedirect, false, 12922).isSupported) {
         return
      }

      // Called with the newly selected tab position.
      pageChangeEvent.pageSelectedCallback = { position: Int ->
         if (position >= 0 && position < profileFragment.tabFragments.size) {
            // Positions outside tabFragments are ignored; with three tabs, position 3 or -1
            // changes nothing. Valid positions are stored first and then logged, refreshed and
            // redrawn in that order.
            profileFragment.currentPosition = position
            profileFragment.logClick(position)
            profileFragment.autoRefreshByPage(position)
            profileFragment.updatePageFragmentUI(position)
         }
      }
   }

   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
