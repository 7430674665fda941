/*
 * Shows a list of FlavorItem entries in a RecyclerView, one row per item, filling three text views
 * with the item's tag, class name and method name. onCreateViewHolder inflates each row without
 * attaching it and checks whether the new view already has a parent, logging and reporting that
 * case. onBindViewHolder fills a held row from the item at its position.
 */
package app.flavor.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

import app.flavor2.FlavorItem
import app.crash.CrashReporter

class FlavorChoiceAdapter(val items: List<FlavorItem>) :
        RecyclerView.Adapter<FlavorChoiceAdapter.ChoiceViewHolder>() {


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
    return ChoiceViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_flavor_choice,
            parent,
            false
        )
    ).apply {
      // Reports a freshly inflated item view that is already attached to a parent
      try {
        // Inflating with attachToRoot false returns a detached view, so a non-null parent here is
        // the case reported.
        if (itemView.parent != null) {
          val message =
              "onCreateViewHolder getParent() != null crash hook," + " holder ${javaClass.name} parent ${parent.javaClass.name} viewType $viewType"
          Logger.w("findViewHolderCrash", message)
          CrashReporter.report(message)
        } else {
          Logger.w("findViewHolderCrash", "itemView parent is null")
        }
      } catch (e: Exception) {
        // Failures while logging or reporting are printed and swallowed, so the holder is still
        // returned.
        e.printStackTrace()
      }
    }
  }

  override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
    items[position].let {
      holder.apply {
        val number = (position + 1).toString()
        descriptionView.text = it.itemTag
        classView.text =
            it.className
        methodView.text = it.methodName
      }
    }
  }

  override fun getItemCount() = items.size

  inner class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Views are looked up once per holder, so each bind only sets text.
     */
    val descriptionView: TextView = view.findViewById(R.id.choice_description)
    val classView: TextView = view.findViewById(R.id.choice_class)
    val methodView: TextView = view.findViewById(R.id.choice_method)
  }
}
