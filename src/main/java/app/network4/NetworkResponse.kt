/*
 * Response base type whose status code is null unless overridden.
 */
package app.network4

/**
 * base class
 */
abstract class NetworkResponse {
    open fun getStatusCode(): Int? {
        return null
    }
}
