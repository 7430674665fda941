package lib.lynx.devtool

/**
 * Hears the devtool ask for a card to be launched again.
 */
interface DevtoolListener {
    fun onReportLaunch(cardData: String)
}
