/*
 * Shows report options as radio buttons in a RecyclerView and keeps at most one checked. Each
 * holder's checked listener unchecks the previously checked button, records the new button and
 * adapter position, then passes the chosen option to the callback. onBindViewHolder restores the
 * checked state from selectedPosition, so recycled rows show the right selection.
 */
package app.carplay.report

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.ad.report.model.ReportOption
import app.view.anim.ColorUtils
import app.view.anim.DensityUtils
import com.ss.android.ugc.aweme.R

class ReportOptionAdapter(
    private val options: List<ReportOption>,
    private val onOptionSelected: ((ReportOption) -> Unit)?
) : RecyclerView.Adapter<ReportOptionAdapter.OptionViewHolder>() {

    inner class OptionViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button) {
        init {
            button.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener
                // Clearing the old button re-enters this listener with false, which the guard
                // above ignores.
                checkedButton?.isChecked = false
                checkedButton = buttonView
                selectedPosition = adapterPosition
                onOptionSelected?.invoke(options[selectedPosition])
            }
        }
    }
    /**
     * -1 means nothing is selected, so no bound row starts checked.
     */
    private var selectedPosition = -1
    /**
     * Kept so the next selection can uncheck this button directly, even if its row has not been
     * rebound.
     */
    private var checkedButton: CompoundButton? = null

    override fun getItemCount() = options.size

    /**
     * Buttons are built in code, with margins set through MarginLayoutParams, instead of being
     * inflated from a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val button = RadioButton(parent.context).apply {
            setButtonDrawable(R.drawable.selector_btn_radio)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DensityUtils.dpToPxInt(6), 0, 0, 0)
            setBackgroundColor(0)
            setTextColor(ColorUtils.getColor(R.color.s2_75))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(DensityUtils.dpToPxInt(4), DensityUtils.dpToPxInt(6), DensityUtils.dpToPxInt(4), DensityUtils.dpToPxInt(6))
            }
        }

        return OptionViewHolder(button)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = options[position]
        holder.button.text = item.text
        // Setting true here runs the holder's listener, which reports the selected option to the
        // callback again.
        holder.button.isChecked = position == selectedPosition

    }


}
