/*
 * Binds a Boolean value to a key using the boolean param type.
 */
package app.param

class BooleanParam(key: String, value: Boolean) : BaseParam2<Boolean>(
    key,
    BooleanParamTypes.booleanType,
    value
)
