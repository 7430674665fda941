/*
 * Starts activities with typed intent extras, and keeps weak references to created activities so
 * callers can ask whether at most one of them is still alive. The reference list is filled and
 * pruned only by lifecycleCallbacks, so it stays empty until that object is registered with the
 * Application. Every read and write of the list is synchronized on the ActivityHelper class
 * object. Callers reach the class through the single instance in the companion, since the
 * constructor is private.
 */
package app.launch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.LinkedList

class ActivityHelper private constructor() {
    /**
     * Builds an explicit intent for the target class and copies the extras only when some are
     * given. It then starts the activity from whatever context was passed in. An unsupported extra
     * type makes fillIntentArguments throw, so nothing is started in that case.
     */
    fun startActivity(ctx: Context, activity: Class<out Activity>, params: Array<Pair<String, *>>) {
        val intent = Intent(ctx, activity)
        if (params.isNotEmpty()) {
            intent.fillIntentArguments(params)
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context such
        // as an Application or Service. setFlags replaces the flags here, but the intent has none
        // at this point.
        if (ctx is Activity == false) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    /**
     * Maps each pair to the putExtra overload that matches the runtime type of its value. The
     * first matching branch wins, so the order of the branches decides which overload is used. Any
     * value that matches no branch throws, and extras added before it stay on the intent.
     */
    private fun Intent.fillIntentArguments(params: Array<Pair<String, *>>) {
        for (param in params) {
            val value = param.second
            when (value) {
                // A null value is stored under the Serializable overload, so the key is still
                // present with a null value.
                null -> putExtra(param.first, null as Serializable?)
                is Int -> putExtra(param.first, value)
                is Long -> putExtra(param.first, value)
                is CharSequence -> putExtra(param.first, value)
                is String -> putExtra(param.first, value)
                is Float -> putExtra(param.first, value)
                is Double -> putExtra(param.first, value)
                is Char -> putExtra(param.first, value)
                is Short -> putExtra(param.first, value)
                is Boolean -> putExtra(param.first, value)
                is Serializable -> putExtra(param.first, value)
                is Bundle -> putExtra(param.first, value)
                is Parcelable -> putExtra(param.first, value)
                is Array<*> -> when {
                    // Arrays of these element types are passed through the Serializable overload.
                    // Any other object array throws with the key and class name in the message.
                    value.isArrayOf<CharSequence>() -> putExtra(param.first, value as Serializable)
                    value.isArrayOf<String>() -> putExtra(param.first, value as Serializable)
                    value.isArrayOf<Parcelable>() -> putExtra(param.first, value as Serializable)
                    else -> throw Exception("Intent extra " + param.first + " has wrong type " + value.javaClass.name)
                }
                is IntArray -> putExtra(param.first, value)
                is LongArray -> putExtra(param.first, value)
                is FloatArray -> putExtra(param.first, value)
                is DoubleArray -> putExtra(param.first, value)
                is CharArray -> putExtra(param.first, value)
                is ShortArray -> putExtra(param.first, value)
                is BooleanArray -> putExtra(param.first, value)
                else -> throw Exception("Intent extra " + param.first + " has wrong type " + value.javaClass.name)
            }
        }
    }

    /** True when no other live activity is tracked besides the current one. */
    fun isLastCurrentActivityRef(): Boolean =
        synchronized(ActivityHelper::class.java) { activityRefs.count { it.get() != null } <= 1 }

    companion object {
        @JvmField
        val instance = ActivityHelper()
        /**
         * Only creation and destruction are tracked. The other lifecycle callbacks are left empty
         * on purpose, so pausing or stopping does not affect the list.
         */
        @JvmField
        val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // Holds the activity weakly, so this list never keeps a destroyed activity from
                // being garbage collected.
                synchronized(ActivityHelper::class.java) { activityRefs!!.add(WeakReference(activity)) }
            }

            override fun onActivityDestroyed(activity: Activity) {
                synchronized(ActivityHelper::class.java) {
                    // Matches entries by identity against the destroyed activity. Entries whose
                    // activity was already collected are not removed here, but the live count in
                    // isLastCurrentActivityRef ignores them. That method also returns true when no
                    // activity is tracked at all.
                    activityRefs!!.removeAll { it.get() === activity }
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }
        }
        /**
         * Companion properties initialize in order, but the callbacks only read this list when
         * they are invoked, after construction, so declaring it last is fine.
         */
        private val activityRefs = LinkedList<WeakReference<Activity>>()
    }
}
