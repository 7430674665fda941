package lib.host.lynx.sdk.entity

import lib.host.lynx.sdk.loader.option.config.LoadOption

/**
 * A card to open: its group and card ids, how to load it, and where to post back.
 */
class BDLynxEntity(val groupId: String, val cardId: String, val loadOption: LoadOption?) {
    var postUrl: String? = null
}
