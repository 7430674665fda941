package app.carplay.report

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import d.s.a.executor.MainExecutor
import java.lang.ref.WeakReference

/**
 * Carries out the report dialog's actions in the activity: shows the dialog under its tag, and on
 * hide, success or rejection removes it (success then tells that the report was sent, a plain hide
 * resumes playback) and hides the keyboard.
 */
class ActivityRef(val activity: FragmentActivity) : Observer<ReportState2> {
    private val dismisser = FragmentDismisser(WeakReference(activity), activity.supportFragmentManager)

    override fun onChanged(state: ReportState2?) {
        val fragmentManager = activity.supportFragmentManager
        when (state) {
            is ReportState2.ShowReport -> if (fragmentManager.findFragmentByTag(state.tag) == null) {
                ReportDialogFragment().show(fragmentManager, state.tag)
            }
            is ReportState2.HideReport -> dismisser.dismissFragment(state.tag, DialogOptionListener())
            is ReportState2.ShowSuccess -> dismisser.dismissFragment(state.tag, ShowSuccessListener(state))
            is ReportState2.ShowRejected -> dismisser.dismissFragment(state.tag)
            null -> return
        }
        if (state !is ReportState2.ShowReport) MainExecutor.post(HideKeyboardTask(this))
    }
}
