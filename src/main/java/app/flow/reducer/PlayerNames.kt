/*
 * Maps a numeric player code to a name. For example, 1 gives "TT", 0 gives "EXO" and -1 gives
 * "EMPTY". Any other code, such as 2, throws IllegalArgumentException unless a patch supplies the
 * result first.
 */
package app.flow.reducer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PlayerNames {
    @JvmStatic
     fun playerName( name: Int) : String {

            val result = PatchProxy.proxy(
                    arrayOf<Any>(name),null,changeQuickRedirect,true,18456
                )
            if (result.isSupported) {
                return result.result as String
            }
   return when(name) {
       1->"TT"
      0 -> "EXO"

            -1->"EMPTY"

          else ->throw IllegalArgumentException("Illegal player name")
   }

}

    @JvmField
     var changeQuickRedirect:ChangeQuickRedirect? = null

}
