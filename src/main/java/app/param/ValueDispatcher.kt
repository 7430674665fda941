/*
 * Pushes one typed value into every SettingEntry from getParams by one of three paths. If the
 * context provider reports enabled and supplies a ChangeListener, the value goes to that listener
 * instead, and the listener is attached to all params only once, guarded by dispatched. Otherwise,
 * a converter registered for the class turns the value into a TypedValue2 whose type and value are
 * put. Failing both, the raw class and value are put.
 */
package app.param

import app.EnabledMarker
import app.kit.context.ContextProviderFactory

abstract class ValueDispatcher {
    var dispatched = false
    abstract fun getParams(): List<SettingEntry<*>>
    val converters = mutableMapOf<Class<*>, Function1<*, TypedValue2<*>>>()
    fun <R>dispatch(c:Class<R>, r:R, contextProviderFactory: ContextProviderFactory? = null){
        contextProviderFactory?.get(EnabledMarker::class.java)?.takeIf { it.enabled }?.run {
            contextProviderFactory.get(ChangeListener::class.java)?.let{changeListener ->
                changeListener.onValue(c, r)
                addListener(changeListener)
                return
            }
        }
        (converters[c] as? Function1<R, TypedValue2<*>>)?.run {
            invoke(r)
        }?.let{
            with(it) {
                for (q in getParams()){
                    q.putValue(type, value)
                }
            }
            return
        }
        for (q in getParams()){
            q.putValue(c, r)
        }
    }

    private fun addListener(changeListener: ChangeListener){
        if (dispatched) {
            return
        }
        for (q in getParams()) {
            q.addChangeListener(changeListener)
        }
        dispatched = true
    }

}
