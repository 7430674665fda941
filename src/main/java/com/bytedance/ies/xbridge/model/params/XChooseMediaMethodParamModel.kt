/*
 * Turns a bridge JSON object into choose-media parameters: convert builds a model only when the
 * mediaTypes array exists and sourceType is non-empty, and otherwise returns null. The optional
 * mutable fields are then filled from the same object inside apply.
 */
package com.bytedance.ies.xbridge.model.params

import androidx.annotation.Keep
import bridge.JsonObject as JsonObject2
import app.registry.base.RegistryBase
import lib.host.bridge.core.optArray
import lib.host.bridge.core.optBoolean
import lib.host.bridge.core.optInt
import lib.host.bridge.core.optString

@Keep
class XChooseMediaMethodParamModel(val mediaTypes: List<String>, val sourceType: String) :
    RegistryBase() {

    var compressImage: Boolean = false
    var saveToPhotoAlbums: Boolean = false
    var maxCount: Int = 1
    var cameraType = ""

    companion object {
        @JvmStatic
        fun convert(params: JsonObject2): XChooseMediaMethodParamModel? {

                var model: XChooseMediaMethodParamModel? = null

                params.optArray("mediaTypes")?.let { mediaTypesArray ->
                    val mediaTypes = mutableListOf<String>()

                    for (index in 0 until mediaTypesArray.size()) {
                        // Null entries are skipped, so ["image", null, "video"] gives a two-item
                        // list. An empty array still produces a model with an empty list.
                        mediaTypes.add(mediaTypesArray.getString(index) ?: continue)
                    }

                    params.optString("sourceType").takeIf { sourceType ->
                        sourceType.isNotEmpty()
                    }?.let { sourceType ->
                        model = XChooseMediaMethodParamModel(mediaTypes, sourceType).apply {
                            // Passes 1 as the default, the same value the field starts with.
                            maxCount = params.optInt("maxCount", 1)

                            compressImage = params.optBoolean("compressImage")

                            saveToPhotoAlbums =
                                    params.optBoolean("saveToPhotoAlbums")

                            cameraType = params.optString("cameraType")

                        }
                    }
                }

                return model
        }
    }
}
