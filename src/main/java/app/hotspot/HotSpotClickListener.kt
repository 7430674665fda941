/*
 * Handles a tap on one hot word: it ignores repeated taps, reports a trending_topic_click event
 * with the word and its position, and then opens the video detail page starting at that position.
 */
package app.hotspot

import android.view.View
import app.analytics.event.EventReporter
import app.router.RouteBuilder
import app.router.UrlRouter
import app.teen.mode.util.TeenModeReporter
import app.ui.error.ClickThrottle
import com.bytedance.common.utility.Logger
import org.json.JSONObject

class HotSpotClickListener(private val hotWord: HotSpotWord) : View.OnClickListener {
    override fun onClick(v: View) {
        // Returns before reporting or navigating when ClickThrottle judges this tap a double
        // click.
        if (ClickThrottle.isDoubleClick(v)) return
        val rank = hotWord.position
        val word = hotWord.word
        try {
            val jSONObject = JSONObject()
            jSONObject.put("enter_from", "homepage_search")
            jSONObject.put("rank", rank)
            jSONObject.put("trending_topic", word)
            TeenModeReporter.addTeenModeParam(jSONObject)
            EventReporter.reportEventWithValues("trending_topic_click", null, null, null, jSONObject)
        } catch (e: Exception) {
            Logger.e("mob", "error on monHotSpotClick", e)
        }
        UrlRouter.getInstance().openUrl(RouteBuilder.create("aweme://aweme/detail/ ").addStringParam("video_from", "from_hot_spot_list").addIntParam("hot_spot_init_position", hotWord.position).addStringParam("page", "hot_spot_list").addStringParam("refer", "hot_board").buildUrl())
    }
}
