package app.param

/**
 * Without a value set, reads as null.
 */
class LongParam(key: String) : BaseParam2<Long?>(key, ParamTypes.LONG, null)
