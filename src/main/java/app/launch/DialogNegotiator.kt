/*
 * Queues dialogs and shows them one at a time, head of a list sorted by tag ordinal first. The
 * first registration while nothing is showing waits for the privacy policy to resolve before
 * showing anything. The shown dialog stays at the head until unregisterDialog or onDismissReported
 * removes it and offers the next one. Entries whose conflict tag was already shown are dropped
 * unshown.
 */
package app.launch

import android.content.DialogInterface
import app.carplay.dialog.SimpleDialog
import app.common.CompareUtils
import d.s.a.executor.MainExecutor
import app.patch4.PrivacyPolicy
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import java.util.Collections

@Suppress(
    "PrivateApi", "ObjectPrivatePropertyName", "ObjectPropertyName",
    "MissingPermission", "MemberVisibilityCanPrivate",
    "RemoveRedundantQualifierName", "NewApi")
object DialogNegotiator {

    /**
     * The declaration order of these constants sets priority, because registries are sorted by
     * ordinal and the head is shown first.
     */
    enum class DialogTag {
        TEEN_AGE_EDIT_DIALOG_TAG,

        /**
         * 青少年入口弹窗
         */
        TEEN_ENTRANCE_DIALOG_TAG,

        AUTO_REPEAT_LOGIN_DIALOG_TAG,

        /**
         * 青少年模式时间锁
         */
        TEEN_TIME_LOCK_DIALOG_TAG;
    }

    interface DialogRegistry {
        val tag: DialogTag
        val conflictTag: DialogTag?
        fun onShow()
    }

    /**
     * Ordinals of every dialog shown so far; entries are only ever added, so a conflict blocks for
     * the rest of the process.
     */
    private val shownDialogTags: MutableList<Int> = mutableListOf()

    private val dialogRegistries: MutableList<DialogRegistry> = ArrayList()

    private val dismissTask: Runnable = DismissWarningTask.instance
    /**
     * Runs two minutes after a dialog is shown when DebugFlags.isDebug() is true; if that dialog
     * is still registered, it pops a warning whose OK button only dismisses it.
     */
    private class DismissWarningTask : Runnable {
        internal class DismissClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog?.dismiss()
            }

        }

        override fun run() {

            if (dialogRegistries.contains(currentDialog)) {
                val builder = SimpleDialog.SimpleDialogBuilder(AwemeApplication.getInstance().currentActivity)
                    .setTitle(R.string.confirm_report_dialog_dismiss)
                val okText = AwemeApplication.getApplication().getString(R.string.button_ok)
                val listener = DismissClickListener()
                builder.positiveText = okText
                builder.positiveListener = listener
                builder.create().show()
                Logger.i("DialogNegotiator", "Warning Dialog Shown!")
            }
            return
        }

        companion object {
            @JvmField
            val instance = DismissWarningTask()

        }
    }

    /**
     * 注册弹窗, 登记后按优先级挨个通知弹窗显示.
     */
    @JvmStatic
    @Synchronized
    fun registerDialog(registry: DialogRegistry) {
        Logger.i("DialogNegotiator", "new Dialog Registry added, ordinal: " + registry.tag.ordinal)
        dialogRegistries.add(registry)
        if (dialogRegistries.size > 1) {
            Collections.sort(
                dialogRegistries
            ) { o1: DialogRegistry, o2: DialogRegistry ->
                CompareUtils.compare(
                    o1.tag.ordinal,
                    o2.tag.ordinal
                )
            }
        }
        // Set here, before anything shows, so registrations made while waiting for the privacy
        // policy only queue and add no second listener.
        if (!isDialogShowing) {
            isDialogShowing = true
            PrivacyPolicy.addListener(object : PrivacyPolicy.PrivacyPolicyCallback {
                override fun onPolicyResolved() {
                    Logger.i("DialogNegotiator", "privacy agreed, pick and show dialog")
                    showNextDialog()
                }
            })
        }
    }

    @JvmStatic
    @Synchronized
    fun unregisterDialog(registry: DialogRegistry?) {
        if (registry != null) {
            Logger.i("DialogNegotiator", "dismissed Dialog removed from list")
            // The shown dialog sits at the head, so it must be removed before showNextDialog; with
            // a null registry nothing is removed and the same head is offered again.
            dialogRegistries.remove(registry)
            isDialogShowing = false
        }
        currentDialog = null
        MainExecutor.cancel(dismissTask)
        showNextDialog()
    }

    @JvmStatic
    @Synchronized
    fun onDismissReported(dialogTag: Int) {
        Logger.i("DialogNegotiator", "Dialog dismiss reported")
        var item: DialogRegistry? = null
        // Keeps the last registry whose ordinal matches; with no match, null is passed on.
        for (registry in dialogRegistries) {
            if (registry.tag.ordinal == dialogTag) {
                item = registry
            }
        }
        unregisterDialog(item)
    }

    private var currentDialog: DialogRegistry? = null

    private var isDialogShowing = false

    private fun showNextDialog() {
        // Example: once TEEN_ENTRANCE_DIALOG_TAG has been shown, a head entry whose conflictTag is
        // that tag is dropped here and the new head is checked.
        while (!dialogRegistries.isEmpty() && !checkShowDialog(
                dialogRegistries.first()
            )
        ) {
            Logger.i("DialogNegotiator", "invalid dialog removed from list")
            dialogRegistries.remove(dialogRegistries.first())
        }
        if (!dialogRegistries.isEmpty()) {
            val newDialog = dialogRegistries.first()
            // Recorded before onShow, so the ordinal still counts for conflicts if onShow throws.
            shownDialogTags.add(newDialog.tag.ordinal)
            try {
                Logger.i("DialogNegotiator", "show new dialog")
                currentDialog = newDialog
                isDialogShowing = true
                if (DebugFlags.isDebug()) {
                    // Delay is 60 * 2 * 1000 = 120000 ms.
                    MainExecutor.postDelayed(dismissTask, 60 * 2 * 1000)
                }
                newDialog.onShow()
            } catch (e: Exception) {
                // A failed onShow leaves the registry in the list; with DebugFlags.isDebug() true
                // its cause is rethrown wrapped, otherwise the error is swallowed.
                isDialogShowing = false
                if (DebugFlags.isDebug()) {
                    e.printStackTrace()
                    throw RuntimeException(e.cause)
                }
            }
            return
        }
    }

    // 与已显示过的弹窗冲突时不再显示
    private fun checkShowDialog(registry: DialogRegistry?): Boolean {
        // A null registry or conflictTag gives a null ordinal, which the list never contains, so
        // such a dialog may show.
        if (shownDialogTags.contains(registry?.conflictTag?.ordinal)) {
            Logger.i("DialogNegotiator", "conflict dialog found: " + registry?.conflictTag)
            return false
        }
        return true
    }
}
