/*
 * Enumerates the platforms that bridge handlers and parsers are keyed by.
 */
package bridge

enum class Platform {
    RN,
    WEB,
    LYNX,
    NONE,
    ALL
}
