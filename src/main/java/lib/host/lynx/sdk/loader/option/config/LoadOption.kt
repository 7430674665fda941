package lib.host.lynx.sdk.loader.option.config

/**
 * How a card is loaded: the resource providers, the access key of its group, a local template
 * path, and two page switches.
 */
class LoadOption {
    var providers: List<Any>? = null
    var accessKey: String? = null
    var filepath: String? = null
    var enableExternalFontFace: Boolean = true
    var useLongPressJS: Boolean = true
}
