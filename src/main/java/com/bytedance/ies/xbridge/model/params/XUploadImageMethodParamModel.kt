/*
 * Turns a bridge JSON object into image-upload parameters: convert returns null unless both url
 * and filePath are non-empty strings. Only then does it copy the optional params and header
 * objects onto the new model.
 */
package com.bytedance.ies.xbridge.model.params

import androidx.annotation.Keep
import bridge.JsonObject as JsonObject2
import app.registry.base.RegistryBase
import lib.host.bridge.core.optJsonObject
import lib.host.bridge.core.optString

@Keep
class XUploadImageMethodParamModel(val url: String, val filePath: String) :
    RegistryBase() {
    var params: JsonObject2? = null
    var header: JsonObject2? = null

    companion object {
        @JvmStatic
        fun convert(source: JsonObject2): XUploadImageMethodParamModel? {
                var model: XUploadImageMethodParamModel? = null

                source.optString("url").takeIf { url ->
                    url.isNotEmpty()
                }?.let { url ->
                    source.optString("filePath").takeIf { filePath ->
                        filePath.isNotEmpty()
                    }?.let { filePath ->
                        val formData = source.optJsonObject("params")

                        val header = source.optJsonObject("header")

                        model = XUploadImageMethodParamModel(url, filePath)
                                .apply {
                                    // A missing params or header object leaves that field null, so
                                    // callers must null-check both.
                                    formData?.let {
                                        this.params = it
                                    }
                                    header?.let {
                                        this.header = it
                                    }
                                }
                    }
                }

                return model
        }
    }
}
