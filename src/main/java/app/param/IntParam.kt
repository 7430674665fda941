package app.param

class IntParam(key: String, value: Int) : BaseParam2<Int>(key, ParamTypes.INT, value)
