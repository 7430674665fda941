/*
 * Supplies the Player that PlayFlowHandler fetches afresh on each transition.
 */
package app.flow.reducer

interface PlayerProvider {

    fun getPlayer(): Player

}
