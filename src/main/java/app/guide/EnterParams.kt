/*
 * Mutable bundle of page entry settings in which every field has a default, so callers set only
 * what they need; attachToFragment starts as the shared DEFAULT.
 */
package app.guide

class EnterParams(
    var clazz: Class<*>? = null,
    var pageType: LoginHelper.LoginCallback? = null,
    var pageName: String? = null,
    var pageMode: Int = 1,
    var enterFrom: String? = "",
    var requestCode: Int = -1,
    var ttsType: LoginHelper.AuthAction? = LoginHelper.AuthAction.NO_TTS,
    var enabled: Boolean = true,
    var enterParams: Array<String> = emptyArray(),
    var attachToFragment: AttachToFragment = AttachToFragment.DEFAULT
)
