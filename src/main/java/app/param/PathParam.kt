/*
 * A nullable String parameter, named "path" by default, that uses the shared path type.
 */
package app.param

class PathParam(name: String="path"): BaseParam2<String?>(name, ParamTypes.pathParamType, null) {
}
