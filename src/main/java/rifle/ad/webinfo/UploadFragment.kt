package rifle.ad.webinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment

/**
 * A fragment without a view that lets a page's file input pick a file: it opens the system's
 * picker for the accepted type and answers the page's callback with the picked file (or none).
 */
class UploadFragment : Fragment() {
    /** The callback of a page's old-style file input. */
    var uploadMessage: ValueCallback<Uri>? = null

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** The type a chooser waits to open with until a permission it needs is granted. */
    private var pendingType: String? = null

    fun openFileChooser(acceptType: String, capture: String) {
        startChooser(acceptType)
    }

    fun showFileChooser(activity: Activity, callback: ValueCallback<Array<Uri>>?, acceptTypes: Array<String>) {
        // An unanswered earlier chooser is answered with nothing, so its page is not left waiting.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        startChooser(acceptTypes.firstOrNull { it.isNotEmpty() } ?: "")
    }

    fun onPermissionGranted(permission: String, extra: String) {
        pendingType?.let {
            pendingType = null
            startChooser(it)
        }
    }

    private fun startChooser(acceptType: String) {
        if (!isAdded) {
            pendingType = acceptType
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (acceptType.isEmpty()) "*/*" else acceptType)
        try {
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE)
        } catch (e: Exception) {
            deliver(null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            deliver(if (resultCode == Activity.RESULT_OK) data?.data else null)
        }
    }

    private fun deliver(uri: Uri?) {
        uploadMessage?.onReceiveValue(uri)
        uploadMessage = null
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        filePathCallback = null
    }

    companion object {
        private const val REQUEST_CODE = 1001
    }
}
