/*
 * Declares an empty holder class whose companion object has no members.
 */
package app.ad.container

class AdBridgeHolder {
    companion object {
    }

}
