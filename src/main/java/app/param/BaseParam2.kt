/*
 * Keeps one keyed value of type T with a default, and copies it to or from other forms through
 * builders and parsers that its ParamKey finds for a given class. Reading the value before
 * anything has been set asks the registered listener once to supply it.
 */
package app.param

open class BaseParam2<T>(
    override val key: String,
    val type: ParamKey<T>,
    val defaultValue: T
) : SettingEntry<T> {
    private var storedValue: T? = null

    override var value: T?
        get() {
            // Ask the listener once for a value that has not been set yet
            if (!fetched && !hasValue) {
                listener?.apply {
                    onValueRequested(this@BaseParam2)
                    // Only set when a listener exists, so a listener added later is still asked.
                    fetched = true
                }
            }
            // An explicit null set still reads as defaultValue, while isSet reports true.
            return storedValue ?: defaultValue
        }
        set(v) {
            storedValue = v
            hasValue = true
        }

    override val isSet: Boolean
        get() {
            return hasValue
        }

    private var listener: ChangeListener? = null
    private var fetched = false
    private var hasValue = false

    override fun <R> getOrDefault(inputType: Class<R>, input: R): R {
        var output = input
        type.findBuilder(inputType)?.let { setter ->
            storedValue?.let {
                // Only a stored value is written, so defaultValue never reaches the output.
                output = setter(output, key, it)
            }
        }
        return output
    }

    override fun <R> putValue(inputType: Class<R>, input: R) {
        type.findParser(inputType)?.invoke(input, key)?.let {
            value = it
        }
    }

    override fun addChangeListener(listener: ChangeListener) {
        this.listener = listener
    }

    override fun toString(): String {
        return "Param($type){key: $key, value: $value}"
    }
}
