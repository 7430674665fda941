/*
 * Turns a voice-command URI into in-app actions. handleVoiceSchema first drops the command while
 * the car-play speed check forbids video. It then takes the URI path without its leading slash as
 * the command name, filters it through blockByPrivacyOrTeenMode, reports it and dispatches it.
 * Most commands become ClickData events on the default EventBus, some of them sticky; go_to_detail
 * starts DetailActivity, and search is sent through VoiceSender after delays. Each method first
 * asks PatchProxy and returns early, or with the patch's result, when the call is reported as
 * supported.
 */
package app.video.control

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.analytics.event.EventReporter
import app.collect2.CollectFeatureGate
import app.config.SchemeConfig
import d.s.a.executor.MainExecutor
import app.hotspot.SearchIntermediateChecker
import app.launch.VoiceSender
import app.patch4.PrivacyPolicy
import d.s.a.tasks.ActivityUtils
import app.teen.mode.TeenModePrefs
import app.video.event.CloseAwemeEvent
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.CarplayController
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

object VoiceCommandRouter {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * 解析并分发语音指令
   *
   * @param schema 语音指令 schema
   */
  @JvmStatic
  fun handleVoiceSchema(schema: String) {
    // When PatchProxy reports the call as supported, the whole body is skipped, so nothing is
    // checked, reported or posted.
    if (PatchProxy.proxy(arrayOf<Any>(schema), null, changeQuickRedirect, true, 13783).isSupported) {
      return
    }
    // The speed check applies only when both the environment and its speed part exist. A forbidden
    // result drops the command before it is parsed or reported.
    if (CarplayController.getCarplayEnv() != null && CarplayController.getCarplayEnv().speedEnv != null) {
      if (CarplayController.getCarplayEnv().speedEnv.isVideoForbidden(
          AwemeApplication.getApplication())
      ) {
        Logger.d("VoiceControl", "speed too high, video play is forbidden")
        return
      }
    }
    val uri = Uri.parse(schema)
    val path = uri.path
    if (!TextUtils.isEmpty(path) && !blockByPrivacyOrTeenMode(path)) {
      val commandAction = path!!.substring(1)
      Logger.d("VoiceControl", "voice control path: $commandAction")
      reportWakeVoiceEvent(commandAction)
      // Every command that passes the filter is reported above, including registered ones that
      // reach the empty else branch and do nothing more.
      when (commandAction) {
        "aweme_close" -> EventBus.getDefault().post(CloseAwemeEvent())
        "go_to_recommend" -> goToRecommend(schema)
        "go_to_follow" -> goToFollow()
        "go_to_nearby" -> goToNearby()
        "go_to_detail" -> {
          // id may be null and is passed on as is; refer falls back to "web" when label is missing
          // or empty.
          val id = uri.getQueryParameter("id")
          val intent = Intent(
            AwemeApplication.getApplication().baseContext,
            DetailActivity::class.java,
          )
          val from = uri.getQueryParameter("label")
          intent.putExtra("refer", if (TextUtils.isEmpty(from)) "web" else from)
          intent.putExtra("id", id)
          // The activity is started from the application rather than from an activity, which
          // Android requires NEW_TASK for.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          AwemeApplication.getApplication().startActivity(intent)
        }
        "switch_tab" -> {
          // recommend, follow and nearby reuse the same helpers as their direct commands. Any
          // other tab is posted as a switch_tab ClickData, and a missing tab is sent as "main".
          when (val v = uri.getQueryParameter("tab")) {
            "recommend" -> goToRecommend(schema)
            "follow" -> goToFollow()
            "nearby" -> goToNearby()
            else -> {
              val params = hashMapOf("tab" to (v ?: "main"))
              EventBus.getDefault().post(ClickData().apply {
                setTarget("switch_tab")
                setSource(schema)
                this.params = params
              })
            }
          }
        }
        "next_feed" -> {
          Logger.d("VoiceControl", "next isGainFocus values is : " + AudioManagerHelper.isGainFocus)
          Logger.d("VoiceControl", "next feed ")
          EventBus.getDefault().post(ClickData().apply { setTarget("next_feed"); setSource(schema) })
        }
        "previous_feed" -> {
          Logger.d("VoiceControl", "previous isGainFocus values is : " + AudioManagerHelper.isGainFocus)
          Logger.d("VoiceControl", "previous feed")
          EventBus.getDefault().post(ClickData().apply { setTarget("previous_feed"); setSource(schema) })
        }
        "digg" -> EventBus.getDefault().post(ClickData().apply { setTarget("digg"); setSource(schema) })
        "undigg" -> EventBus.getDefault().post(ClickData().apply { setTarget("undigg"); setSource(schema) })
        "resume_play" -> {
          Logger.d("VoiceControl", "resume isGainFocus values is : " + AudioManagerHelper.isGainFocus)
          Logger.d("VoiceControl", "resume play")
          EventBus.getDefault().post(ClickData().apply { setTarget("resume_play"); setSource(schema) })
        }
        "pause_play" -> {
          EventBus.getDefault().post(ClickData().apply { setTarget("pause_play"); setSource(schema) })
          //carplay模式当做用户主动手动行为
          AudioManagerHelper.getInstance().demandPauseByUser()
        }
        "auto_play_open" -> EventBus.getDefault().post(ClickData().apply { setTarget("auto_play_open"); setSource(schema) })
        "auto_play_stop" -> EventBus.getDefault().post(ClickData().apply { setTarget("auto_play_stop"); setSource(schema) })
        "search" -> {
          //如果在二级页面需要先回到一级页面
          EventBus.getDefault().post(NavigationEvent())

          //可能在一级页面不同tab需要先切换tab
          val params = hashMapOf("tab" to "search")
          // The source is a fixed switch_tab URI built from the configured scheme rather than the
          // incoming schema.
          val clickDataTagWithValues1 = ClickData().apply {
            setTarget("switch_tab")
            setSource("${SchemeConfig.scheme()}://control/switch_tab?tab=search")
            this.params = params
          }
          // The tab switch runs 400 ms after the NavigationEvent and the search at 1500 ms, so the
          // keyword is sent after the tab switch.
          MainExecutor.postDelayed({
            VoiceSender.send(clickDataTagWithValues1)
          }, 400)
          // The tab switch is already scheduled before this return, so a search without a keyword
          // still moves to the search tab.
          val keyword = uri.getQueryParameter("keyword") ?: return
          Logger.i("VoiceControl", "search keyword: $keyword")
          // A search command must carry a keyword query parameter. Without one, no search is sent.
          val params2 = hashMapOf("keyword" to keyword)
          val clickDataSearch = ClickData().apply {
            setTarget("search")
            setSource(schema)
            this.params = params2
          }
          MainExecutor.postDelayed({
            VoiceSender.send(clickDataSearch)
          }, 1500)
        }
        "open_comment" -> EventBus.getDefault().post(ClickData().apply { setTarget("open_comment"); setSource(schema) })
        "close_comment" -> EventBus.getDefault().post(ClickData().apply { setTarget("close_comment"); setSource(schema) })
        "open_my_collect" -> {
          // When the collect gate is closed the command is dropped silently, although it was
          // already reported.
          if (CollectFeatureGate.isCollectOpen()) {
            postStickyCommand("open_my_collect", schema)
          }
        }
        "collect" -> postCommand("collect", schema)
        "uncollect" -> postCommand("uncollect", schema)
        "open_my_favorite" -> postStickyCommand("open_my_favorite", schema)
        "open_my_publish" -> postStickyCommand("open_my_publish", schema)
        "follow" -> EventBus.getDefault().post(ClickData().apply { setTarget("follow"); setSource(schema) })
        "unfollow" -> EventBus.getDefault().post(ClickData().apply { setTarget("unfollow"); setSource(schema) })
        "open_hot_spot_list" -> {
          // Both hot-spot commands are posted only when the intermediate search type is enabled;
          // otherwise they are ignored after being reported.
          if (SearchIntermediateChecker.isIntermediateTypeEnabled) {
            postCommand("open_hot_spot_list", schema)
          }
        }
        "play_hot_spot_video" -> {
          if (SearchIntermediateChecker.isIntermediateTypeEnabled) {
            postCommand("play_hot_spot_video", schema)
          }
        }
        "back" -> EventBus.getDefault().post(NavigationEvent())
        "close_login_page" -> postCommand("close_login_page", schema)
        else -> {
        }
      }
    }
  }

  private fun reportWakeVoiceEvent(commandAction: String) {
    if (PatchProxy.proxy(arrayOf<Any>(commandAction), this, changeQuickRedirect, false, 13778).isSupported) {
      return
    }
    // The payload holds the current user id, the device id and the command name, and is reported
    // as "wake_up_voice_assistant".
    val monitor = JSONObject()
    try {
      monitor.put("user_id", UserManager.inst().curUserId)
      monitor.put("device_id", ActivityUtils.getDeviceId())
      monitor.put("command_action", commandAction)
    } catch (e: JSONException) {
      // A failed put is only printed; the event is still reported with whatever fields were added
      // before it.
      e.printStackTrace()
    }
    EventReporter.reportEventWithValues("wake_up_voice_assistant", null, null, null, monitor)
  }

  /**
   * Returns true to block the command in three cases: it has no entry in ACTION_FLAG_MAP, its
   * first flag is set and the privacy policy isn't agreed, or its second flag is set and teen mode
   * is on.
   */
  private fun blockByPrivacyOrTeenMode(path: String?): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(path), null, changeQuickRedirect, true, 13776)
    if (result.isSupported) {
      return result.result as Boolean
    }
    val actionStr = path!!.substring(1)
    // A new command must be registered in this map, or it is blocked here before the when in
    // handleVoiceSchema sees it.
    if (!VideoActionHandler.ACTION_FLAG_MAP.containsKey(actionStr)) {
      Logger.e("VoiceControl", "$actionStr has not been registered!")
      return true
    } else {
      // A null entry falls back to FEED_ACTION_FLAGS. With flags [true, false], a command is
      // blocked before privacy agreement but allowed in teen mode.
      val flags = VideoActionHandler.ACTION_FLAG_MAP[actionStr] ?: VideoActionHandler.FEED_ACTION_FLAGS
      if (!PrivacyPolicy.agreed && flags[0]) {
        Logger.d(
          "VoiceControl",
          "Hook VoiceHelper. $actionStr is not supported while privacy policy hasn't been agreed.",
        )
        return true
      } else if (TeenModePrefs.isTeenModeOn() && flags[1]) {
        Logger.d("VoiceControl", "Hook VoiceHelper. $actionStr is not supported in teen mode")
        return true
      }
    }
    return false
  }

  fun postStickyCommand(target: String, source: String) {
    if (PatchProxy.proxy(arrayOf<Any>(target, source), this, changeQuickRedirect, false, 13777).isSupported) {
      return
    }
    // postSticky keeps the latest ClickData on the bus, so a subscriber that registers after this
    // call still receives it.
    EventBus.getDefault().postSticky(ClickData().apply { setTarget(target); setSource(source) })
  }

  /**
   * This is a normal post, so only subscribers already registered receive the command.
   */
  fun postCommand(target: String, source: String) {
    if (PatchProxy.proxy(arrayOf<Any>(target, source), this, changeQuickRedirect, false, 13784).isSupported) {
      return
    }
    EventBus.getDefault().post(ClickData().apply { setTarget(target); setSource(source) })
  }

  /**
   * Posts go_to_follow with no source, unlike goToRecommend, which passes the incoming schema on.
   */
  @JvmStatic
  fun goToFollow() {
    if (PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 13781).isSupported) {
      return
    }
    EventBus.getDefault().post(ClickData().apply { setTarget("go_to_follow") })
  }

  /**
   * Also called from the switch_tab branch, so the source can be either a go_to_recommend or a
   * switch_tab URI.
   */
  fun goToRecommend(schema: String) {
    if (PatchProxy.proxy(arrayOf<Any>(schema), this, changeQuickRedirect, false, 13786).isSupported) {
      return
    }
    EventBus.getDefault().post(ClickData().apply { setTarget("go_to_recommend"); setSource(schema) })
  }

  @JvmStatic
  fun goToNearby() {
    if (PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 13779).isSupported) {
      return
    }
    EventBus.getDefault().post(ClickData().apply { setTarget("go_to_nearby") })
  }
}
