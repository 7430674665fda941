/*
 * Holds one lazily created, process-wide map of RifleContainerView instances inflated from
 * ViewStubs, keyed by an int hashCode. Views are held through WeakReference, so the map does not
 * keep them alive, and each access locks the map itself.
 */
package app.container.loader

import android.util.SparseArray
import app.util.common.core.CoroutineUtils
import com.bytedance.ies.android.rifle.container.RifleContainerView
import java.lang.ref.WeakReference

class ViewStubCacheManager private constructor(){
   val stubInflatedViewMap: SparseArray<WeakReference<RifleContainerView>>  by CoroutineUtils.lazy { SparseArray<WeakReference<RifleContainerView>>() }
   fun putIntoACache(hashCode : Int ,view :RifleContainerView){
       synchronized(stubInflatedViewMap) {
           stubInflatedViewMap.put(hashCode, WeakReference(view))
       }
   }

    fun getViewFromCache(hashCode : Int):RifleContainerView?{
        synchronized(stubInflatedViewMap) {
            // Returns null for a missing key and for a collected view.
            return   stubInflatedViewMap.get(hashCode)?.get()
        }
    }

    fun removeFromCache(hashCode : Int){
        synchronized(stubInflatedViewMap) {
            stubInflatedViewMap.remove(hashCode)
        }
    }

    companion object{
        val INSTANCE : ViewStubCacheManager by CoroutineUtils.lazy { ViewStubCacheManager() }
    }



}
