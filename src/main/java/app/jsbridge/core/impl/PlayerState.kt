package app.jsbridge.core.impl

import android.webkit.WebView
import app.web.hybrid.bridge.core.BridgeConfig
import app.web.hybrid.bridge.core.CallDispatcher
import app.web.hybrid.bridge.core.CallListener
import app.web.hybrid.bridge.core.CallRequest
import app.web.hybrid.bridge.core.Host
import app.web.hybrid.bridge.core.JsLog
import app.web.hybrid.bridge.core.LegacyMethodCall
import app.web.hybrid.bridge.core.ParamSerializer
import app.web.hybrid.bridge.core.StatefulMethod
import app.web.hybrid.bridge.legacy.LegacyHandler
import org.json.JSONObject

/**
 * A built JS bridge: the config its calls are checked with, and the dispatcher of its methods;
 * answers and events go to the page through `<bridgeName>._handleMessageFromApp`.
 */
class PlayerState private constructor(
    @JvmField val config: BridgeConfig,
    @JvmField val shouldFlattenData: Boolean
) {
    @JvmField
    val host: Host = object : Host() {
        override fun getUrl(): String? = config.webView.url

        override fun sendResponse(response: String, request: CallRequest) {
            send(JSONObject().put("__msg_type", "callback").put("__callback_id", request.callbackId)
                .put("__params", JSONObject(response)))
        }
    }.also { it.name = config.defaultHostName }

    @JvmField
    val dispatcher = CallDispatcher(config, host)

    fun registerStatefulMethod(name: String, factory: StatefulMethod.StatefulFactory) = apply {
        dispatcher.statefulFactories[name] = factory
    }

    fun registerJavaMethod(name: String, handler: LegacyHandler) = apply {
        dispatcher.methodsByName[name] = LegacyMethodCall(handler).also { it.name = name }
    }

    fun send(message: JSONObject) {
        val webView = config.webView
        webView.post {
            webView.evaluateJavascript("javascript:${config.bridgeName}._handleMessageFromApp($message)", null)
        }
    }

    class Builder(webView: WebView) {
        private val config = BridgeConfig(webView)
        private var shouldFlattenData = false

        fun setEnablePermissionCheck(enable: Boolean) = apply { config.enablePermissionCheck = enable }

        fun setBridgeName(name: String) = apply { config.bridgeName = name }

        fun addPublicMethods(methods: Collection<String>) = apply { config.publicMethods.addAll(methods) }

        fun setSerializer(serializer: ParamSerializer) = apply { config.serializer = serializer }

        /**
         * A call that the host's rules allow gets the private permission group.
         */
        fun setPermissionValidator(validator: PermissionValidator) = apply {
            config.permissionValidator = object : app.web.hybrid.bridge.core.PermissionValidator {
                override fun check(url: String?, method: String?) = !validator.checkPermission(method, url)

                override fun shouldCheck(url: String?) = true
            }
        }

        fun addSafeHosts(hosts: Collection<String>) = apply { config.safeHosts.addAll(hosts) }

        fun setDebug(debug: Boolean) = apply { JsLog.debugEnabled = debug }

        fun setShouldFlattenData(flatten: Boolean) = apply { shouldFlattenData = flatten }

        fun addListener(listener: CallListener?) = apply { listener?.let { config.listeners.add(it) } }

        fun setDisablePermissionCheck(disable: Boolean) = apply { config.disableAllPermissionCheck = disable }

        fun build(): PlayerState {
            BridgeConfig.showSecurityWarning(config.enablePermissionCheck, JsLog.debugEnabled, config.webView)
            return PlayerState(config, shouldFlattenData)
        }
    }

    companion object {
        @JvmStatic
        fun createBuilder(webView: WebView): Builder = Builder(webView)
    }
}
