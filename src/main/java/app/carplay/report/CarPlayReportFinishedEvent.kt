/*
 * Signals whether a report finished, with an aid string that defaults to empty.
 */
package app.carplay.report

data class CarPlayReportFinishedEvent @JvmOverloads constructor(val finished: Boolean,val aid: String = "")
