/*
 * Writes a numeric value into the map as its Double string, e.g. 3 becomes "3.0"; a non-null
 * non-Number throws ClassCastException.
 */
package app.param

object DoubleMapSetter : (MutableMap<String, Any?>, String, Any?) -> MutableMap<String, Any?> {

    override fun invoke(builder: MutableMap<String, Any?>, key: String, value: Any?): MutableMap<String, Any?> {
        builder[key] = (value as Number).toDouble().toString()
        return builder
    }
}
