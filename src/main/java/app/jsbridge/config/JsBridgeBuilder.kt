/*
 * Collects bridge settings through chained setters, then build() turns them into a PlayerState,
 * registers five page methods on it, wraps it in a JsEnvironment and keeps that environment's
 * handler. Settings live in the builder's fields and lists and are read only inside build(), so
 * they must be set before it is called. Until build() runs, bridge and handler stay null,
 * isSafeUrl answers false and dispatchEvent does nothing. Gson backs the parameter serializer, and
 * a companion factory creates builders and pushes a react id into a page.
 */
package app.jsbridge.config

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.jsbridge.core.api.JsHandler
import app.web.hybrid.bridge.core.CallListener
import app.jsbridge.core.impl.JsEnvironment
import app.web.hybrid.bridge.core.JsonConverter
import app.web.hybrid.bridge.core.ParamSerializer
import app.jsbridge.core.impl.PermissionValidator
import app.jsbridge.core.impl.PlayerState
import com.google.gson.Gson
import com.ss.android.ugc.aweme.web.jsbridge.AppInfoMethod
import com.ss.android.ugc.aweme.web.jsbridge.AppInstalledMethod
import com.ss.android.ugc.aweme.web.jsbridge.BroadcastMethod
import com.ss.android.ugc.aweme.web.jsbridge.OpenSchemaMethod
import com.ss.android.ugc.aweme.web.jsbridge.ShowToastMethod
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * Implements SafeUrlChecker by delegating to the handler that build() stores.
 */
class JsBridgeBuilder(private val webView: WebView) : SafeUrlChecker {
    /**
     * Created on first use, which is the first serialize or deserialize call through the bridge's
     * converter.
     */
    private val gson: Gson by lazy { Gson() }

    var bridge: PlayerState? = null
        private set
    private var environment: JsEnvironment? = null
    var handler: JsHandler? = null
        private set

    private var webViewClient: WebViewClient? = null
    private var webChromeClient: WebChromeClient? = null
    var debug: Boolean = false
    /**
     * Read only by build(); when true it is passed on after the permission check that build()
     * first enables.
     */
    var disableAllPermissionCheck: Boolean = false
    private var permissionValidator: JsBridgeConfig.PermissionValidator? = null

    private var listener: CallListener? = null
    private val defaultSafeHosts = ArrayList<String>()
    /**
     * Filled by addSafeHosts; when it holds anything the defaults are not passed at all, e.g.
     * defaults [a] and added [b] give only [b].
     */
    private val safeHosts = ArrayList<String>()
    private val publicFunctions = ArrayList<String>()
    private val protectedFunctions = ArrayList<String>()

    private var jsObjectName: String = "ToutiaoJSBridge"
    private var bridgeScheme: String = "bytedance"

    override fun isSafeUrl(url: String?): Boolean {
        return handler?.isSafeUrl(url) ?: false
    }

    fun build(): JsBridgeBuilder {
        val playerStateBuilder = PlayerState.createBuilder(webView)
            .setEnablePermissionCheck(true)
            .setBridgeName(jsObjectName)
            .addPublicMethods(publicFunctions)
            .setSerializer(
                ParamSerializer(object : JsonConverter {
                    override fun <T> serialize(value: T): String {
                        return gson.toJson(value)
                    }

                    // The Type argument carries generic parameters, so a parameterized target type
                    // keeps its element types instead of falling back to raw maps.
                    override fun <T> deserialize(data: String, type: Type): T {
                        return gson.fromJson(data, type)
                    }
                })
            )

        permissionValidator?.let {
            playerStateBuilder.setPermissionValidator(object : PermissionValidator {
                // Forwards function name and page URL unchanged to the configured validator; this
                // adapter is only set when a validator exists.
                override fun checkPermission(functionName: String?, url: String?): Boolean {
                    return it.checkPermission(functionName, url)
                }

                override fun checkPublicPermission(functionName: String?): Boolean {
                    return it.checkPublicPermission(functionName)
                }
            })
        }

        // Explicitly added safe hosts take precedence over the defaults
        playerStateBuilder.addSafeHosts(if (safeHosts.isNotEmpty()) safeHosts else defaultSafeHosts)
        playerStateBuilder.setDebug(debug)
        playerStateBuilder.setShouldFlattenData(true)

        playerStateBuilder.addListener(listener)

        // Only set when the flag is true; otherwise permission checking stays as enabled at the
        // start of the chain.
        if (disableAllPermissionCheck) {
            playerStateBuilder.setDisablePermissionCheck(true)
        }

        val jsbridgePlayerState = playerStateBuilder.build()
        // The app's own page methods, by the names that pages call.
        jsbridgePlayerState.registerJavaMethod("appInfo", AppInfoMethod())
            .registerJavaMethod("isAppInstall", AppInstalledMethod())
            .registerJavaMethod("showToast", ShowToastMethod())
            .registerJavaMethod("openSchema", OpenSchemaMethod())
            .registerJavaMethod("broadcast", BroadcastMethod())
        // Each build() call makes a new state and environment and replaces these fields, while the
        // accumulated lists are reused.
        bridge = jsbridgePlayerState
        val jsEnvironment = JsEnvironment.create(webView, jsbridgePlayerState)
        environment = jsEnvironment
        handler = jsEnvironment.handler
        return this
    }

    /**
     * Forwards an event to the page through the handler; before build() it is dropped without
     * error.
     */
    fun dispatchEvent(eventName: String?, data: JSONObject?) {
        handler?.sendJsEvent(eventName, data)
    }

    fun setBridgeScheme(bridgeScheme: String): JsBridgeBuilder {
        this.bridgeScheme = bridgeScheme
        return this
    }

    /**
     * Appends, so repeated calls accumulate and duplicates are kept.
     */
    fun addSafeHosts(safeHost: List<String>): JsBridgeBuilder {
        safeHosts.addAll(safeHost)
        return this
    }

    fun setJsObjectName(jsObjectName: String): JsBridgeBuilder {
        this.jsObjectName = jsObjectName
        return this
    }

    fun setListener(listener: CallListener): JsBridgeBuilder {
        this.listener = listener
        return this
    }

    fun addProtectedFunctions(protectedFunc: List<String>): JsBridgeBuilder {
        protectedFunctions.addAll(protectedFunc)
        return this
    }

    fun addPublicFunctions(publicFunc: List<String>): JsBridgeBuilder {
        publicFunctions.addAll(publicFunc)
        return this
    }

    /**
     * Used only when no explicit safe hosts were added before build().
     */
    fun addDefaultSafeHosts(safeHost: List<String>): JsBridgeBuilder {
        defaultSafeHosts.addAll(safeHost)
        return this
    }

    companion object Factory {
        fun create(webView: WebView): JsBridgeBuilder {
            return JsBridgeBuilder(webView)
        }

        /**
         * Tells the page its react view id, as `window.reactId`; nothing is told without an id.
         */
        fun appendJSForReactVC(webView: WebView, reactId: String?) {
            if (reactId.isNullOrEmpty()) {
                return
            }
            // JSONObject.quote wraps the id in quotes and escapes it, so an id containing a double
            // quote still forms one JavaScript string; the null callback ignores the result.
            webView.evaluateJavascript("javascript:window.reactId=${JSONObject.quote(reactId)};", null)
        }
    }
}
