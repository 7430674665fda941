/*
 * Contract for components that are initialized and then report a network bitrate estimate as an
 * integer.
 */
package app.player.speed

interface BitrateEstimator {

    //获取网络估测速度
    fun getBitrateEstimate(): Int

    //初始化
    fun initialize()

}
