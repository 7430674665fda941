package app.flavor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.view.ViewConfiguration
import app.concurrent.AppExecutors2
import app.startup.manager.ComponentCache
import app.startup.manager.TaskScheduler
import com.meituan.robust.ChangeQuickRedirect
import java.lang.ref.WeakReference

/**
 * Runs the start-up tasks and hands out the page components.
 *
 * A batch queues its tasks in the task recorder under their phase, in the order they were added,
 * and runs them by phase: MAIN at once on the thread that starts the batch, BACKGROUND one after
 * another on the serial background executor, SPARSE posted to the main thread, BOOT_FINISH on
 * the main thread once the boot has finished (the timeout message), IDLE one at a time whenever
 * the main thread's queue is idle. A task whose scope doesn't match the app flavor is left out.
 */
object ServiceLocator {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val instance: ServiceLocator = this

    @JvmField
    var app: Flavor? = null

    @JvmField
    var platform: Flavor? = null

    @JvmField
    var project: Flavor? = null

    @JvmField
    var channel: FlavorNames? = null

    @JvmField
    var timeoutHandler: TimeoutHandler? = null

    @JvmField
    val taskRecorder = TaskScheduler()

    @JvmField
    val activityRecorder = ComponentCache()

    @Volatile
    @JvmField
    var bootFinished = false

    /**
     * Runs one IDLE task each time the main queue is idle, and stays for later batches.
     */
    @JvmField
    val idleHandler = MessageQueue.IdleHandler {
        ensurePhases()
        if (taskRecorder.hasPendingTasks(StartupPhase.IDLE)) {
            taskRecorder.pollTask(StartupPhase.IDLE)?.let { taskRecorder.finishTask(it) }
        }
        true
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getInstance(): ServiceLocator = this

    fun startupTasks(): Batch = Batch()

    fun builder(): Batch = Batch()

    fun newBatch(): Batch = Batch()

    /**
     * Registers a page component under its class; it is initialized on first getService.
     */
    fun <T : PageComponent> register(clazz: Class<T>, component: T): ServiceLocator {
        activityRecorder.registry[clazz] = component
        return this
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : PageComponent> getService(clazz: Class<T>): T = activityRecorder.getComponent(clazz) as T

    /**
     * Runs the task now, on this thread, unless it already ran; a task that another thread is
     * running is waited for.
     */
    @JvmStatic
    fun ensureInitialized(task: FrescoInitComponent) {
        ensurePhases()
        val phase = task.getPhase()
        synchronized(taskRecorder.pendingTasks) {
            if (taskRecorder.pendingTasks[phase]!!.contains(task)) {
                taskRecorder.completeTasks(phase, listOf(task))
            }
        }
        taskRecorder.finishTask(task)
    }

    @JvmStatic
    fun execute(task: FrescoInitComponent) = ensureInitialized(task)

    @JvmStatic
    fun initFresco(task: FrescoInitComponent) = ensureInitialized(task)

    @JvmStatic
    fun register(task: FrescoInitComponent) = ensureInitialized(task)

    fun viewPreloads(): ViewPreloads = ViewPreloads()

    /**
     * The activity that the page components made next belong to, known before its own create
     * callback (the main screen asks for its services before super.onCreate).
     */
    @JvmStatic
    fun bindActivity(activity: Activity) {
        activityRecorder.activityRefs[activity.javaClass] = WeakReference(activity)
    }

    /** A batch of page components, each registered on first use and made once. */
    @JvmStatic
    fun loader(): Loader = Loader()

    /**
     * The boot has finished: the BOOT_FINISH tasks run, and later ones run as they come.
     */
    fun onBootFinished() {
        bootFinished = true
        runPhase(StartupPhase.BOOT_FINISH)
    }

    /**
     * Stops at quit: the timeout and the idle handler go and the tasks not run are dropped.
     */
    fun stop() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        Looper.getMainLooper().queue.removeIdleHandler(idleHandler)
        synchronized(taskRecorder.pendingTasks) {
            taskRecorder.pendingTasks.values.forEach { it.clear() }
        }
    }

    private fun ensurePhases() {
        for (phase in StartupPhase.values()) {
            taskRecorder.pendingTasks.putIfAbsent(phase, ArrayList())
            taskRecorder.finishedTasks.putIfAbsent(phase, ArrayList())
        }
    }

    private fun inScope(task: FrescoInitComponent): Boolean {
        val scope = task.getScope() ?: return true
        val flavor = app ?: return true
        return scope.matches(flavor)
    }

    private fun runPhase(phase: StartupPhase) {
        while (true) {
            val task = taskRecorder.pollTask(phase) ?: return
            taskRecorder.finishTask(task)
        }
    }

    private fun runOne(phase: StartupPhase) {
        taskRecorder.pollTask(phase)?.let { taskRecorder.finishTask(it) }
    }

    class Batch {
        private val tasks = ArrayList<FrescoInitComponent>()

        fun add(task: FrescoInitComponent): Batch {
            tasks.add(task)
            return this
        }

        fun start() {
            ensurePhases()
            val queued = tasks.filter { inScope(it) }
            synchronized(taskRecorder.pendingTasks) {
                queued.forEach { taskRecorder.pendingTasks[it.getPhase()]!!.add(it) }
            }
            for (task in queued) {
                when (task.getPhase()) {
                    StartupPhase.MAIN -> runOne(StartupPhase.MAIN)
                    StartupPhase.BACKGROUND -> AppExecutors2.serialExecutor.execute { runOne(StartupPhase.BACKGROUND) }
                    StartupPhase.SPARSE -> mainHandler.post { runOne(StartupPhase.SPARSE) }
                    StartupPhase.BOOT_FINISH -> if (bootFinished) mainHandler.post { runOne(StartupPhase.BOOT_FINISH) }
                    StartupPhase.IDLE -> Unit
                }
            }
        }
    }

    class Loader {
        private val classes = ArrayList<Class<out PageComponent>>()

        fun add(clazz: Class<out PageComponent>): Loader {
            classes.add(clazz)
            return this
        }

        fun start() {
            for (clazz in classes) {
                activityRecorder.registry.putIfAbsent(clazz, clazz.newInstance())
                activityRecorder.getComponent(clazz)
            }
        }
    }

    class ViewPreloads {
        /**
         * Initializes every registered page component that belongs to no activity on the
         * background pool, each once; a page of an activity is made once its activity is bound.
         */
        fun preload() {
            // The pool threads build views at once; the view configuration that they share is
            // made first, on this thread, so that they only read it.
            ViewConfiguration.get(activityRecorder.context)
            for ((clazz, component) in activityRecorder.registry) {
                if (component.getActivityClass() == null) {
                    AppExecutors2.commonThreadPool.execute { activityRecorder.getComponent(clazz) }
                }
            }
        }
    }

    /**
     * Ends the boot when its message comes, at the latest after the scheduled delay.
     */
    class TimeoutHandler : Handler(Looper.getMainLooper()) {
        fun schedule(what: Int, delayMillis: Long) {
            sendEmptyMessageDelayed(what, delayMillis)
        }

        override fun handleMessage(msg: Message) {
            onBootFinished()
        }
    }
}
