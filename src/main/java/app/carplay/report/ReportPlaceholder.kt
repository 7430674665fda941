/*
 * Declares an empty class with no members or behavior.
 */
package app.carplay.report

class ReportPlaceholder
