/*
 * Outcomes a component's handleConflict can return; UiComponent's default is SHOW.
 */
package d.s.a.c0.a.a0.layout

enum class Visibility {
    NONE,
    HIDE,
    SHOW,
    REPLACE
}
