/*
 * Two border styles that a LoadingConfig button can use.
 */
package status.view

enum class BorderStyle {
  SOLID, BORDER
}
