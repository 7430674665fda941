package app.rifle.container

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.container.loader.RunnableCallback
import app.fragment.CallbackFragment
import app.kit.bridge.merge.Event
import app.rifle.bridge.RifleViewBinder
import app.rifle.initializer.RifleInitializer
import app.rifle.params.LoadParams
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.loader.IRifleContainerViewHandler
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import sdk.hybrid.container.rifle.impl.bridge.delegate.fragment.FragmentDelegate
import java.util.UUID

/**
 * A container page in a fragment: its view holds a RifleContainerView, loaded once the activity
 * is created unless the load is deferred to the handler; a loading view may show until then.
 */
class BulletFragment : CallbackFragment() {
    private val reactId = UUID.randomUUID().toString()
    private var coreProvider: RifleInitializer.CoreProvider? = null
    private var loadParams: LoadParams? = null
    private var activityWrapper: BulletActivityWrapper? = null
    private var uri: Uri? = null
    private var loadingView: View? = null
    private var fragmentDelegate: FragmentDelegate? = null
    private var deferredLoad = false
    private var containerView: RifleContainerView? = null
    private var handler: IRifleContainerViewHandler? = null

    fun getReactId(): String = reactId

    fun setCoreProvider(provider: RifleInitializer.CoreProvider) {
        coreProvider = provider
    }

    fun setLoadParams(params: LoadParams) {
        loadParams = params
    }

    fun setActivityWrapper(wrapper: BulletActivityWrapper) {
        activityWrapper = wrapper
    }

    fun loadUri(uri: Uri) {
        this.uri = uri
    }

    fun attachView(view: View) {
        loadingView = view
    }

    fun setFragmentDelegate(delegate: FragmentDelegate) {
        fragmentDelegate = delegate
    }

    fun setDeferredLoad(deferred: Boolean) {
        deferredLoad = deferred
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        containerView = RifleContainerView(inflater.context).also { root.addView(it) }
        loadingView?.let { root.addView(it) }
        return root
    }

    override fun afterActivityCreated(savedInstanceState: Bundle?) {
        super.afterActivityCreated(savedInstanceState)
        if (!deferredLoad) loadContainer(false)
    }

    /**
     * Binds the view to the kits on the first load (which loads the load's url), then loads the uri
     * when it is another (or reloads the page).
     */
    fun loadContainer(reload: Boolean) {
        val view = containerView ?: return
        val params = loadParams ?: return
        val pageUri = uri ?: return
        loadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        val first = handler == null
        if (first) {
            coreProvider?.let { view.bindCoreProvider(it) }
            view.hostActivityWrapper = activityWrapper
            // Binding loads the page of the load's own url.
            handler = RifleViewBinder.createHandler(requireContext(), false, view, params,
                object : RunnableCallback {
                    override fun run() {}
                })
        }
        if (reload) {
            view.reloadPage()
        } else if (!first || pageUri != RifleViewBinder.buildUri(params.url, params, requireContext())) {
            view.loadUri(params, pageUri)
        }
    }

    fun onEvent(event: Event) {
        containerView?.onEvent(event)
    }

    fun reload() {
        containerView?.reloadPage()
    }

    override fun afterDestroy() {
        super.afterDestroy()
        handler?.release()
        activity?.let { activityWrapper?.onDestroy(it) }
    }
}
