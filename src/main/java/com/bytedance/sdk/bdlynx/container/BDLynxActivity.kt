/*
 * Hosts a card view and picks what to load from the launching intent. onCreate inflates
 * getLayoutId, reads the url, scope and data, and calls processUri. That method loads a url or an
 * sslocal, http or https uri straight into the view, or turns a bdlynx uri into an entity for
 * openEntity. The companion registers a devtool listener once per process that reloads the
 * activity stored under a url, and onResume attaches the devtool to the container.
 */
package com.bytedance.sdk.bdlynx.container

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.bdlynx.R
import com.bytedance.sdk.bdlynx.view.BDLynxView
import com.zenlafen.tasm.base.LLog
import lib.host.lynx.render.CrashReporter
import lib.host.lynx.sdk.LoaderRegistry
import lib.host.lynx.sdk.entity.BDLynxEntity
import lib.host.lynx.sdk.loader.DefaultTemplateLoader
import lib.host.lynx.sdk.loader.LoadCallback
import lib.host.lynx.sdk.loader.option.config.LoadOption
import lib.host.lynx.sdk.loader.option.provider.UrlProvider
import app.service.locator.ServiceLocator
import lib.host.lynx.sdk.service.permission.PermissionHandler
import lib.lynx.devtool.DevtoolBridge
import lib.lynx.devtool.DevtoolListener
import lib.lynx.env.LynxEnv
import lib.util.common.ext.collection.CollectionHelpers
import java.lang.reflect.InvocationTargetException

open class BDLynxActivity : Activity() {

    companion object {

        /**
         * Live activities keyed by their url extra, added in onCreate and removed in onDestroy so
         * the devtool listener can find them.
         */
        private val activities = mutableMapOf<String, BDLynxActivity>()

        /**
         * Runs once when the class is initialised, so devtool setup and listener registration are
         * per process, not per activity.
         */
        init {
            val lynxEnv = LynxEnv.inst()
            lynxEnv.devtoolEnabled = true
            LLog.b(4, "LynxEnv", "Turn on devtool")
            LLog.c(2)

            if (DevtoolBridge.Holder.INSTANCE.mInited) {
                try {
                    // Static fields are set through reflection, hence the null receiver; an access
                    // failure is printed and setup continues.
                    DevtoolBridge.Holder.INSTANCE.appNameField.set(null, "LynxPlayground")
                    DevtoolBridge.Holder.INSTANCE.appVersionField.set(null, "1.0.0")
                } catch (e1: IllegalAccessException) {
                    e1.printStackTrace()
                }
            }

            val listener = object : DevtoolListener {

                // cardData is matched against the url keys; an unknown key is ignored, and a
                // failing reload is logged instead of thrown.
                override fun onReportLaunch(cardData: String) {
                    activities[cardData]?.let {
                        try {
                            val bdLynxView = it.findBdLynxView()
                            bdLynxView.lynxView.removeAllViews()
                            CrashReporter.loadTemplate(bdLynxView, cardData)
                        } catch (e: Exception) {
                            LLog.b(6, "BDLynx_BDLynxActivity",
                                "uploadCard exception: $e")
                        }
                    }
                }
            }
            if (DevtoolBridge.Holder.INSTANCE.mInited) {
                try {
                    // Registers the listener on the devtool instance by reflection; failures are
                    // only printed.
                    DevtoolBridge.Holder.INSTANCE.listenerMethod.invoke(
                        DevtoolBridge.Holder.INSTANCE.devtool, listener)
                } catch (e1: IllegalAccessException) {
                    e1.printStackTrace()
                } catch (e1: InvocationTargetException) {
                    e1.printStackTrace()
                }
            }
        }
    }

    var url: String? = null

    var uri: Uri? = null

    /**
     * Set in onCreate, so openEntity must not run before it.
     */
    lateinit var scope: String

    /**
     * Built lazily by getCachedView; null lookups are stored but retried, because a null entry
     * reads as a miss.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Throws if the layout has no view with this id, because of the non-null assertion.
     */
    open fun findBdLynxView() : BDLynxView {
        return findViewById(R.id.bdlynx_view)!!
    }

    open fun openEntity(bdLynxEntity: BDLynxEntity) {
        // Creates and stores a DefaultTemplateLoader the first time a scope is seen, then reuses
        // it; the load result is ignored.
        val bridge = LoaderRegistry.loaders.getOrPut(scope) { DefaultTemplateLoader() }
        bridge.load(
            bdLynxEntity.groupId,
            bdLynxEntity.cardId,
            bdLynxEntity.loadOption,
            object : LoadCallback { override fun onLoadResult(bdlynxLoadResult: Int) {} })
    }

    open fun getLayoutId() :Int {
        return R.layout.bdlynx_container_layout
    }

    fun processUri(
        url: String?,
        uri: Uri?
    ) {
        // The url extra wins: when it is set, uri is never read.
        if (url != null) {
            val bdLynxView = findBdLynxView()
            bdLynxView.lynxView.removeAllViews()
            CrashReporter.loadTemplate(bdLynxView, url)
        } else if (uri != null) {
            var bdlEntity: BDLynxEntity? = null
            when(uri.scheme) {
                "sslocal" -> {
                    // The whole query string, not a named parameter, is used as the template
                    // source.
                    uri.query?.let { cardId ->
                        val bdLynxView = findBdLynxView()
                        bdLynxView.lynxView.removeAllViews()
                        CrashReporter.loadTemplate(bdLynxView, cardId)
                    }
                }
                "bdlynx" -> {
                    uri.takeIf {
                        "bdlynx" == it.scheme && "lynxview" == it.authority
                    }?.let { uri ->
                        uri.getQueryParameter("groupid")?.takeIf { groupId ->
                            groupId.isNotEmpty()
                        }?.let { groupId ->
                            val cardId = uri.getQueryParameter("cardid") ?: ""
                            bdlEntity = BDLynxEntity(groupId, cardId, LoadOption().apply {
                                try {

                                    // Uses every providers value if there is one, otherwise a
                                    // single UrlProvider from the url parameter. An exception here
                                    // is swallowed and leaves the later options unset.
                                    providers = uri.getQueryParameters("providers")?.takeIf { providers ->
                                        providers.isNotEmpty()
                                    } ?: CollectionHelpers.singletonList(
                                        UrlProvider(uri.getQueryParameter("url"))
                                    )

                                    accessKey = uri.getQueryParameter("accesskey")

                                    filepath = uri.getQueryParameter("lynxcardpath")

                                } catch (t: Exception) {
                                }
                            }).apply {
                                postUrl = uri.getQueryParameter("post_url")

                            }
                        }
                    }
                }

                "http", "https" -> {
                    uri.toString().let { url ->
                        val bdLynxView = findBdLynxView()
                        bdLynxView.lynxView.removeAllViews()
                        CrashReporter.loadTemplate(bdLynxView, url)
                    }
                }
                else -> {
                    LLog.b(6, "BDLynx_BDLynxActivity",
                        "processUri fail: not supported scheme")
                }
            }

            // Only the bdlynx branch sets bdlEntity, so only it reaches openEntity.
            bdlEntity?.let { entity ->
                openEntity(entity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())

        url = intent.getStringExtra("url")
        scope = intent.getStringExtra("scope") ?: "default"
        uri = intent.data
        // A second activity with the same url overwrites the first in the map.
        url?.let {
            activities[it] = this
        }
        processUri(url, uri)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The cast throws if the view is missing.
        val bdLynxView = getCachedView(R.id.bdlynx_view) as BDLynxView
        bdLynxView.destroy()

        url?.let {
            activities.remove(it)
        }
    }

    /**
     * 权限请求
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        (ServiceLocator.getService(
            PermissionHandler::class.java))?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (DevtoolBridge.Holder.INSTANCE.mInited) {
            // The container may be null; the attach is retried on every resume and failures are
            // only printed.
            val floatViewContainer = getCachedView(R.id.bdlynx_view_container) as FrameLayout?
            if (DevtoolBridge.Holder.INSTANCE.mInited) {
                try {
                    DevtoolBridge.Holder.INSTANCE.attachMethod.invoke(
                        DevtoolBridge.Holder.INSTANCE.devtool, floatViewContainer)
                } catch (e1: IllegalAccessException) {
                    e1.printStackTrace()
                } catch (e1: InvocationTargetException) {
                    e1.printStackTrace()
                }
            }
        }
    }

    /**
     * Looks each id up once and keeps the result in viewCache, so a found view skips later
     * hierarchy searches.
     */
    open fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(viewId)
        if (view == null) {
            view = findViewById(viewId)
            viewCache?.put(viewId, view)
        }
        return view
    }
}
