/*
 * Feeds two lists to DiffUtil and matches items by equals for both identity and content.
 */
package app.launch

import androidx.recyclerview.widget.DiffUtil

@Suppress("PropertyName")
class DialogDiffCallback(_oldList: List<*>, _newList: List<*>): DiffUtil.Callback() {

    private val oldList: List<*>
    private val newList: List<*>

    init {
        oldList = _oldList
        newList = _newList
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * DiffUtil asks about contents only after this returns true, so an edited item shows up as a
     * removal plus an insertion, never as a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }


    // Compares two items's data for UI Contents
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
