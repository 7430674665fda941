package sdk.hybrid.container.kit.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.kit.bridge.BulletInstance
import app.kit.context.ContextProviderFactory
import app.param.ValueDispatcher
import bullet.container.delegate.BulletContainerCallbacks
import bullet.container.delegate.api.ContainerCallbacks
import bullet.container.delegate.component.ViewComponent
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import sdk.hybrid.container.kit.core.ProviderHolder

/**
 * Activity that hosts one container page: builds the root container from getEventHolder(), loads
 * the intent's uri into it and passes its lifecycle to the delegates registered in
 * delegateRegistry.
 */
abstract class BaseContainerActivity : AppCompatActivity() {

    val delegateRegistry by lazy { BulletActivityWrapper(this) }

    private var containerCallbacks: ContainerCallbacks? = null

    abstract fun getEventHolder(): ProviderHolder.Provider

    fun getContainerCallbacks(): ContainerCallbacks =
        containerCallbacks ?: throw IllegalStateException("no root container attached")

    open fun onSchemaOpened(instance: BulletInstance, uri: Uri, param: ValueDispatcher) {}

    open fun onBindViewComponents(viewComponents: MutableList<out ViewComponent<out View>>, intentUri: Uri, intentBullet: BulletInstance, isFirstCreate: Boolean) {}

    open fun onRootContainerAttached(container: ContainerCallbacks) {
        containerCallbacks = container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ContextProviderFactory()
        factory.register(Context::class.java, this)
        val container = getEventHolder().createContainer(factory)
        setContentView(container.createContainer(this))
        onRootContainerAttached(container)
        container.getActivityLifecycleCallbacks()?.let { delegateRegistry.addListener(it) }
        intent?.data?.let { uri ->
            BulletContainerView(this).apply {
                container.getContainer().addView(this)
                getProviderFactory().register(ContainerCallbacks::class.java, container)
                getProviderFactory().attach(factory)
                listener = object : BulletContainerCallbacks.ContainerEvents by container {
                    override fun onInstanceCreated(instance: BulletInstance, uri: Uri, params: ValueDispatcher) {
                        container.onInstanceCreated(instance, uri, params)
                        onSchemaOpened(instance, uri, params)
                    }

                    override fun onComponentsReady(components: List<ViewComponent<out View>>, uri: Uri, instance: BulletInstance, async: Boolean) {
                        container.onComponentsReady(components, uri, instance, async)
                        onBindViewComponents(components.toMutableList(), uri, instance, savedInstanceState == null)
                    }
                }
                loadUri(uri)
            }
        }
        delegateRegistry.onCreate(this, savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegateRegistry.onPostCreate(this, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        delegateRegistry.onStart(this)
    }

    override fun onResume() {
        super.onResume()
        delegateRegistry.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        delegateRegistry.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        delegateRegistry.onStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        delegateRegistry.onDestroy(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegateRegistry.onSaveInstanceState(this, outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegateRegistry.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegateRegistry.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        delegateRegistry.onWindowFocusChanged(this, hasFocus)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegateRegistry.onConfigurationChanged(this, newConfig)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!delegateRegistry.onBackPressed(this)) super.onBackPressed()
    }
}
