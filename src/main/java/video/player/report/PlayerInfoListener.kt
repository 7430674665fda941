/*
 * Contract through which player code hands outcomes, timing costs, codec facts and resolution
 * facts to a recorder. PlayInfoRecorder supplies the shown implementation, which turns each call
 * into an analytics event.
 */
package video.player.report

interface PlayerInfoListener {
    fun recordPlayFail(playerType:Int)
    fun recordPlaySuccess(playerType:Int)
    fun recordPrepareTime(playerType: Int, cost: Int, isH265Non264: Boolean)
    fun recordFirstFrameTime(urlType: Int, cost: Int, isH265: Boolean, hasReadCache: Boolean)
    fun recordVideoInfo(width: Int, height: Int)
    fun recordH265EnableRealPlayAddrType(addrPosition:Int,isH265: Boolean)
    fun recordStopCost(playerType: Int, cost: Int)
    fun recordReleaseTime(playerType: Int, cost: Int)
    fun recordBadCodec(codecName: String)
}
