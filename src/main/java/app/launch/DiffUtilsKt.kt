/*
 * Computes the difference between two lists on the calling thread with DialogDiffCallback and
 * sends the resulting updates to the adapter.
 */
@file:JvmName("DiffUtilsKt")

package app.launch

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

fun applyDiff(adapter: RecyclerView.Adapter<*>, oldList: List<*>, newList: List<*>) {
    val diffCallback: DiffUtil.Callback = DialogDiffCallback(oldList, newList)
    val diffResult = DiffUtil.calculateDiff(diffCallback)
    diffResult.dispatchUpdatesTo(adapter)
}
