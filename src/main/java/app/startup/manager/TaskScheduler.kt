/*
 * Moves startup tasks per phase from pending lists to finished lists and runs them. pollTask or
 * completeTasks claims tasks by moving them into finishedTasks. finishTask then runs a claimed
 * task and drops it, so a task runs only after it is claimed and only while it is still listed.
 * Each method first returns early when a Robust patch from PatchProxy replaces it. Both maps need
 * a list for every phase in use, or the !! lookups throw.
 */
package app.startup.manager

import android.content.Context
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap

class TaskScheduler {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val pendingTasks = ConcurrentHashMap<StartupPhase, MutableList<FrescoInitComponent>>()

    @JvmField
    val finishedTasks = ConcurrentHashMap<StartupPhase, MutableList<FrescoInitComponent>>()

    lateinit var context: Context


    fun hasPendingTasks(type: StartupPhase): Boolean {
        val result = PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 17423)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return pendingTasks[type]!!.isNotEmpty()
    }

    fun completeTasks(type: StartupPhase, tasks: List<FrescoInitComponent>): List<FrescoInitComponent> {
        val redirect = PatchProxy.proxy(arrayOf<Any>(type, tasks), this, changeQuickRedirect, false, 17424)
        if (redirect.isSupported) {
            return redirect.result as List<FrescoInitComponent>
        }
        // Takes pendingTasks before finishedTasks, the same lock order that pollTask uses.
        synchronized(pendingTasks) {
            // Tasks that are not in pending are still added to finished.
            tasks.forEach {
                pendingTasks[type]!!.remove(it)
            }
            synchronized(finishedTasks) {
                finishedTasks[type]!!.addAll(tasks)
            }
        }
        return tasks
    }

    fun pollTask(type: StartupPhase): FrescoInitComponent? {
        val redirect = PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 17426)
        if (redirect.isSupported) {
            return redirect.result as FrescoInitComponent?
        }
        synchronized(pendingTasks) {
            if (pendingTasks[type]!!.isEmpty()) {
                return null
            }
            val fetchTask = pendingTasks[type]!!.removeAt(0)
            synchronized(finishedTasks) {
                // Files the task under its own phase, which can differ from the phase list it was
                // taken from.
                finishedTasks[fetchTask.getPhase()]!!.add(fetchTask)
            }
            return fetchTask
        }
    }

    fun finishTask(task: FrescoInitComponent) {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 17420).isSupported) {
            return
        }
        synchronized(task) {
            val tasks = finishedTasks[task.getPhase()]!!
            // A second call for the same task finds it already removed and does nothing; the lock
            // on the task keeps two callers from both running it.
            if (tasks.contains(task)) {
                task.run(context)
                synchronized(finishedTasks) {
                    finishedTasks[task.getPhase()]!!.remove(task)
                }
            }
        }
    }
}
