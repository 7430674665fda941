package lib.host.lynx.sdk.loader

import lib.host.lynx.sdk.loader.option.config.LoadOption
import java.io.File

/**
 * Loads a card's template from the local path its option names, keeping the bytes by group and
 * card.
 */
class DefaultTemplateLoader {
    val templates = mutableMapOf<String, ByteArray>()

    fun load(groupId: String, cardId: String, option: LoadOption?, callback: LoadCallback) {
        val file = option?.filepath?.let { File(it) }
        if (file == null || !file.isFile) {
            callback.onLoadResult(LOAD_FAILED)
            return
        }
        templates["$groupId/$cardId"] = file.readBytes()
        callback.onLoadResult(LOAD_SUCCESS)
    }

    companion object {
        const val LOAD_SUCCESS = 0
        const val LOAD_FAILED = 1
    }
}
