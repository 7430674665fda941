/*
 * Callback pair: one method signals readiness, the other delivers a RifleMarker result.
 */
package app.rifle.callback

interface ActionCallback {

    fun onReady()

    fun onResult(marker: RifleMarker)
}
