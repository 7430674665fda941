/*
 * Builds and updates a tree of UiComponent modules. Views are created on a worker Dispatcher, then
 * added, bound and shown on a main-thread Dispatcher. initRoot must run first: it creates both
 * dispatchers, builds the root view, caches every module by its class, queues inflation of each
 * child subtree and then sets attached, which gates attachModule, refreshModule and unbindModule.
 * attachModule attaches presenters, computes depths on the worker queue and applies the new
 * ViewState on the main queue, which in turn schedules refreshModule. Conflicts are resolved
 * against one shared module list kept in modulesByTag.
 */
package d.s.a.c0.a.a0.layout

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import app.ui.binding.Presenter
import app.ui.state.ViewState
import d.s.a.c0.a.a0.util.Dispatcher
import d.s.a.c0.a.a0.util.MainThreads
import d.s.a.c0.a.a0.util.StubInflater
import app.report.CrashReporter
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

class UiModuleManager {
    lateinit var rootModule: UiComponent
    lateinit var rootView: View
    /**
     * Set at the end of initRoot; attach, refresh and unbind calls made before that return without
     * doing anything.
     */
    var attached = false
    lateinit var fragment: Fragment
    lateinit var workQueue: Dispatcher
    lateinit var mainQueue: Dispatcher
    /**
     * All modules use the empty tag, so this map holds at most one list, which getModuleQueue
     * creates lazily.
     */
    var modulesByTag: HashMap<String, ArrayList<UiComponent>> = HashMap()
    /**
     * Keyed by concrete class: if two registered modules share a class, the later one replaces the
     * earlier, and lookups by class reach only that one.
     */
    var moduleCache = HashMap<Class<*>, UiComponent>()

    /**
     * Takes the module out of the shared list before asking it, so it is not compared with itself;
     * with no others left the result is NONE, otherwise the module decides from the remaining list
     * and its current viewState.
     */
    fun resolveConflict(module: UiComponent): Visibility {
        val queue = getModuleQueue(module)
        queue.remove(module)

        val size = queue.size
        if (size <= 0) {
            return Visibility.NONE
        }

        return module.handleConflict(queue, module.viewState)
    }

    inner class InflateAction(private val module: UiComponent, private val context: Context) : Function0<Unit> {
        override fun invoke() {
            loadModule(module, context)
        }
    }

    /**
     * Runs on the worker queue: depths are computed there, then applyState is posted to the main
     * queue so views are touched only on that thread.
     */
    inner class AttachTask(private val module: UiComponent, private val state: ViewState) : () -> Unit {
        override fun invoke() {
            assignDepth(module, state)
            mainQueue.dispatch(AttachAction())
        }

        inner class AttachAction : () -> Unit {
            override fun invoke() {
                applyState(module, state)
            }
        }
    }

    /**
     * Presenters are attached synchronously on the calling thread, before depth assignment and
     * state application are queued.
     */
    fun <T : UiComponent> attachModule(moduleClass: Class<T>, state: ViewState) {
        if (!attached) {
            return
        }

        val module = moduleCache[moduleClass] ?: return

        attachPresenters(module, state)

        workQueue.dispatch(AttachTask(module, state))
    }

    /**
     * Depth GONE skips the view, only records the state via markShown and visits no children.
     * Otherwise a module whose view was already added is just rebound, while a new one is
     * inflated, added, marked recycled and told of its view before bind, so bind gets a non-null
     * view.
     */
    fun applyState(module: UiComponent, state: ViewState) {
        // When the fragment has no activity, the state is not stored and no view is touched.
        if (::fragment.isInitialized && fragment.activity == null) {
            return
        }

        module.viewState = state

        if (module.depth != View.GONE) {
            if (module.recycled) {
                module.layoutNode?.bind(state, module.view!!, this)
            } else {
                module.view = inflateView(module)
                addModuleView(this, module)
                module.recycled = true
                module.onViewCreated(module.view!!)

                module.layoutNode?.bind(state, module.view!!, this)
            }
        } else {
            markShown(module, state)
        }

        // Once the view exists, refreshModule queues the visibility and conflict handling for the
        // depth just applied.
        if (module.recycled) {
            this.refreshModule(module.javaClass, module.depth)
        }

        val children = module.children
        if (children != null && module.depth != View.GONE) {
            for (child in children) {
                applyState(child, state)
            }
        }
    }

    fun attachPresenters(module: UiComponent, state: ViewState) {
        val binding = module.layoutNode
        if (binding is Presenter) {
            binding.attach(state, this)
        }

        val children = module.children
        if (children != null) {
            for (child in children) {
                attachPresenters(child, state)
            }
        }
    }

    /**
     * Runs on the worker queue from InflateAction. A GONE span or a HIDE result stops here, so
     * that module's children are not inflated either. The view is created now but added to its
     * parent later, on the main queue, by postShowModule with the module's span as visibility.
     */
    fun loadModule(module: UiComponent, context: Context) {
        if (module.computeSpan() == View.GONE) return

        when (resolveConflict(module)) {
            Visibility.SHOW -> module.view = inflateView(module)
            Visibility.NONE -> module.view = inflateView(module)
            Visibility.HIDE -> return
            // The other modules in the shared list are posted as GONE and the list is emptied.
            Visibility.REPLACE -> {
                module.view = inflateView(module)

                val queue = getModuleQueue(module)
                for (item in queue) {
                    postVisibility(item, View.GONE)
                }

                queue.clear()
            }
        }

        // the group tag is empty, so this never runs
        if ("".isNotEmpty()) {
            getModuleQueue(module).add(module)
        }

        val children = module.children
        if (children != null) {
            for (child in children) {
                loadModule(child, context)
            }
        }

        postShowModule(module, module.computeSpan())
    }

    /**
     * With ignoreParentGone true the module itself is inflated whatever its span, but children
     * still skip when their own span is GONE. Each inflated module is posted as VISIBLE, while
     * loadModule uses the span.
     */
    fun inflateModule(module: UiComponent, ignoreParentGone: Boolean) {
        if (!ignoreParentGone && module.computeSpan(module.viewState) == View.GONE) {
            return
        }

        module.view = inflateView(module)

        val children = module.children
        if (children != null) {
            for (child in children) {
                inflateModule(child, false)
            }
        }

        postShowModule(module, View.VISIBLE)
    }

    /**
     * Needs a parent, so the root view is made in initRoot instead; the parent's view is passed to
     * createView as the container.
     */
    fun inflateView(module: UiComponent): View {
        val view = module.createView(rootView.context, module.parent!!.view as ViewGroup?)
        if (view is ViewStub) {
            StubInflater.inflateStub(view, module.parent!!.view as ViewGroup?, rootView.context)
        }

        return view
    }

    fun getModuleQueue(module: UiComponent): ArrayList<UiComponent> {
        val tag = ""
        if (modulesByTag[tag] == null) {
            modulesByTag[tag] = ArrayList()
        }

        return modulesByTag[tag]!!
    }

    /**
     * Root creation, registration and caching happen synchronously; only the children's inflation
     * is deferred to the worker queue. The root is attached with a null parent and is not passed
     * to registerModule.
     */
    fun initRoot(root: UiComponent, context: Context) {
        mainQueue = Dispatcher(MainThreads.mainHandler, false)
        workQueue = Dispatcher(MainThreads.getWorkHandler(), false)

        rootModule = root
        root.attach(context, this, null)
        rootModule.view = rootModule.createView(context, null)
        rootView = rootModule.view!!
        rootModule.view!!.visibility = rootModule.computeSpan()
        rootModule.recycled = true
        rootModule.onViewCreated(rootView)

        moduleCache[rootModule.javaClass] = rootModule

        val rootChildren = rootModule.children
        if (rootChildren != null) {
            for (child in rootChildren) {
                registerModule(child, context, rootModule)
                workQueue.dispatch(InflateAction(child, context))
            }
        }

        attached = true
    }

    /**
     * Caches and attaches the whole subtree depth-first, each child with its own parent, so later
     * inflateView calls can reach module.parent.
     */
    fun registerModule(module: UiComponent, context: Context, parent: UiComponent) {
        moduleCache[module.javaClass] = module
        module.attach(context, this, parent)

        val children = module.children
        if (children != null) {
            for (child in children) {
                registerModule(child, context, module)
            }
        }
    }

    /**
     * The view is added, recycled is set and onViewCreated runs before the activity check, so
     * these happen even when the fragment has lost its activity; only binding and visibility are
     * skipped then. Binding happens only for modules that markShown has flagged.
     */
    fun postShowModule(module: UiComponent, visibility: Int) {
        val queue = mainQueue
        queue.dispatch {
            addModuleView(this, module)

            module.recycled = true
            module.onViewCreated(module.view!!)

            if (::fragment.isInitialized && fragment.activity == null) {
                return@dispatch
            }

            if (module.shown) {
                module.layoutNode?.bind(module.viewState!!, module.view!!, this)
            }

            module.view!!.visibility = visibility
        }
    }

    /**
     * Only modules whose views were already added are changed. A module leaving GONE is bound
     * first if its node reports unbound; a null layoutNode yields null, not false, so no bind is
     * tried. Visibility is written only when it differs.
     */
    fun postVisibility(module: UiComponent, visibility: Int) {
        val queue = mainQueue
        queue.dispatch {
            if (::fragment.isInitialized && fragment.activity == null) {
                return@dispatch
            }

            if (module.recycled) {
                if (visibility != View.GONE && module.layoutNode?.isBound() == false) {
                    module.layoutNode?.bind(module.viewState!!, module.view!!, this)
                }

                if (module.view!!.visibility != visibility) {
                    module.view?.visibility = visibility
                }
            }
        }
    }

    fun markShown(module: UiComponent, state: ViewState) {
        module.shown = true
        module.viewState = state

        val children = module.children
        if (children != null) {
            for (child in children) {
                markShown(child, state)
            }
        }
    }

    /**
     * depth is the visibility code to apply. Example: INVISIBLE takes the module out of the shared
     * list and posts INVISIBLE; VISIBLE goes through resolveConflict, where a HIDE result posts
     * GONE.
     */
    fun <T : UiComponent> refreshModule(moduleClass: Class<T>, depth: Int) {
        if (!attached) {
            return
        }

        val module = moduleCache[moduleClass] ?: return

        workQueue.dispatch {
            if (depth == View.GONE || depth == View.INVISIBLE) {
                getModuleQueue(module).remove(module)
                postVisibility(module, depth)
            } else {
                when (resolveConflict(module)) {
                    Visibility.NONE -> showModule(module)
                    Visibility.REPLACE -> {
                        for (replacement in getModuleQueue(module)) {
                            postVisibility(replacement, View.GONE)
                        }

                        getModuleQueue(module).clear()
                        showModule(module)
                    }
                    Visibility.SHOW -> showModule(module)
                    Visibility.HIDE -> postVisibility(module, View.GONE)
                }
            }
        }
    }

    /**
     * A module never inflated is inflated with its subtree even if its own span is GONE; one that
     * has a view is only made visible.
     */
    private fun showModule(module: UiComponent) {
        if (module.view == null) {
            inflateModule(module, true)
        } else {
            postVisibility(module, View.VISIBLE)
        }

        // the group tag is empty, so this never runs
        if ("".isNotEmpty()) {
            getModuleQueue(module).add(module)
        }
    }

    fun <T : UiComponent> unbindModule(moduleClass: Class<T>) {
        if (!attached) {
            return
        }

        val module = moduleCache[moduleClass]
        if (module != null) {
            destroyModule(module)
        }
    }

    /**
     * Modules stay in moduleCache and their views stay attached; only presenter and binding state
     * is released, and unbind is called only for modules whose view was added.
     */
    fun destroyModule(module: UiComponent) {
        val binding = module.layoutNode
        if (binding is Presenter) {
            binding.detach()
        }

        if (module.recycled) {
            module.layoutNode?.unbind()
        }

        val children = module.children
        if (children != null) {
            for (child in children) {
                destroyModule(child)
            }
        }
    }

    /**
     * force sets GONE without asking the module; otherwise depth is the module's span for the new
     * state. Children are passed this module's hideChildren, which is reset to false right before
     * the loop.
     */
    fun assignDepth(module: UiComponent, state: ViewState, force: Boolean = false) {
        if (force) {
            module.depth = View.GONE
        } else {
            module.depth = module.computeSpan(state)
        }

        val children = module.children
        if (children != null) {
            module.hideChildren = false
            for (child in children) {
                assignDepth(child, state, module.hideChildren)
            }
        }
    }

    companion object {
        // Lancet proxy: logs and reports a failing insertModuleView instead of crashing
        @Proxy("addModuleView")
        @TargetClass("com.ss.android.ugc.aweme.kiwi.ui.QUIManager")
        @JvmStatic
        fun addModuleView(manager: UiModuleManager, module: UiComponent) {
            Log.i("Fix1500Crash", "addModuleView lancet hook works")
            // Only Exception is caught, so Errors still propagate; after a caught failure the
            // caller carries on, and postShowModule still marks the module recycled.
            try {
                insertModuleView(manager, module)
            } catch (t: Exception) {
                Log.i("Fix1500Crash", "exception caught : ${t.message}")
                CrashReporter.report(t.fillInStackTrace(), "catch addModuleView exception")
            }
        }

        @JvmStatic
        fun insertModuleView(manager: UiModuleManager, module: UiComponent) {
            // Views other than ViewStub are added only while they have no parent, which keeps
            // repeated calls from adding the same view twice, since ViewGroup.addView throws for a
            // child that already has one.
            if (module.view is ViewStub) {
                StubInflater.attachStub(module)
            } else if (module.view!!.parent == null) {
                // A layoutId other than NO_ID names a container inside the parent's view; without
                // one the parent's view itself is the container.
                val parent = if (module.layoutId != View.NO_ID) {
                    module.parent!!.view!!.findViewById<ViewGroup>(module.layoutId)
                } else {
                    module.parent!!.view as ViewGroup
                }
                if (module.layoutParams != null) {
                    parent.addView(module.view, module.layoutParams)
                } else {
                    parent.addView(module.view)
                }
            }
        }
    }
}
