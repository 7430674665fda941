package app.param

// The constructor argument is ignored; the param always starts without a value.
class AuthorityParam(value: String? = null) : BaseParam2<String?>("authority", ParamTypes.stringTypeB, null)
