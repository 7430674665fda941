/*
 * Routes a URL to an Android screen by trying several targets in order. HTTP URLs go to the in-app
 * container, webview app links go there with their inner url parameter, and other app schemes go
 * to the host's configured activity. Next come any system handler for VIEW and an snssdk-specific
 * action. If nothing applies, backUrl is opened. In each branch a failed start is printed and
 * still counts as handled.
 */
package app.rifle.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.rifle.initializer.config.HostConfig
import app.util.system.device.DeviceUtils
import com.bytedance.ies.android.rifle.container.RifleContainerActivity
import common.util.StringUtils
import java.util.Locale

object UrlRouter {

    /**
     * The intent's data comes from the inner "url" query parameter, e.g. ?url=X yields an intent
     * for RifleContainerActivity with data X. It returns null when that parameter is empty or when
     * parsing throws.
     */
    fun buildIntent(context: Context, uri: Uri): Intent? {
        return try {
            val intent = Intent(context, RifleContainerActivity::class.java)
            val url = uri.getQueryParameter("url")
            if (StringUtils.isEmpty(url)) return null
            intent.data = Uri.parse(url)
            intent
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Matches sslocal or localsdk ignoring case; an empty or null scheme gives false.
     */
    fun isLocalScheme(scheme: String?): Boolean =
        if (TextUtils.isEmpty(scheme)) false else scheme!!.lowercase(Locale.getDefault()).let {
            TextUtils.equals("sslocal", it) || TextUtils.equals("localsdk", it)
        }

    /**
     * Returns false for a null context, for an unroutable url with no openable backUrl, or for an
     * exception outside the inner try blocks; otherwise it returns true.
     */
    fun openUrl(context: Context?, url: String?, backUrl: String?): Boolean {
        if (context == null) {
            return false
        }
        try {
            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                if (UrlSchemeUtils.isHttpUrl(url)) {
                    try {
                        val intent = Intent(context, RifleContainerActivity::class.java)
                        intent.data = uri
                        context.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // True is returned even if startActivity threw, because that exception is
                    // caught above.
                    return true
                }

                val scheme = uri.scheme
                val isAppScheme = UrlSchemeUtils.isAppScheme(scheme)
                val host = uri.host

                if (isAppScheme && "webview" == host) {
                    try {
                        // The intent is null when the url parameter is missing. Nothing starts
                        // then, but true is still returned.
                        val intent = buildIntent(context, uri)
                        intent?.run { context.startActivity(this) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }

                // Reached only for app schemes whose host is not webview, and only when
                // HostConfig.activityClass is set.
                if (isAppScheme && !TextUtils.isEmpty(HostConfig.activityClass)) {
                    try {
                        val intent = Intent()
                        intent.setClassName(context, HostConfig.activityClass)
                        intent.data = uri
                        intent.putExtra("is_from_self", true)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }

                // Let the system resolve the uri
                val intent = Intent("android.intent.action.VIEW")
                intent.data = uri
                // Checking resolution first lets an unhandled VIEW intent fall through to the
                // snssdk and backUrl steps instead of failing.
                if (DeviceUtils.canResolveIntent(context, intent)) {
                    try {
                        intent.putExtra("open_url", url)
                        context.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    return true
                }

                // Handle snssdk* schemes
                if (scheme.contains("snssdk")) {
                    // The action is built from the scheme, e.g. scheme snssdkx gives action
                    // com.ss.android.sdk.snssdkx.
                    val ss_intent = Intent("com.ss.android.sdk.$scheme")
                    if (DeviceUtils.canResolveIntent(context, ss_intent)) {
                        try {
                            ss_intent.putExtra("open_url", url)
                            context.startActivity(ss_intent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                }
            }

            // Fall back to backUrl
            if (StringUtils.isEmpty(backUrl)) {
                // backUrl is reached when url is empty or no branch handled it; an empty backUrl
                // means the routing failed.
                return false
            }
            // backUrl is started only if DeviceUtils reports that it can be opened.
            if (!DeviceUtils.canOpen(context, backUrl)) {
                return false
            }
            try {
                val webIntent = DeviceUtils.createOpenIntent(context, backUrl)
                context.startActivity(webIntent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }

        // Reached after backUrl was started, or after its start threw and was printed.
        return true
    }
}
