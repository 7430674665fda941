package app.kit.api

import android.webkit.WebChromeClient

/**
 * What a page's file input asks for.
 */
class FileChooserParams(private val params: WebChromeClient.FileChooserParams) {
    fun getAcceptTypes(): Array<String> = params.acceptTypes
}
