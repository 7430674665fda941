/*
 * A ViewPager2 feed holder that decides when its video item may play, and hands a ready Surface,
 * the bound Aweme and a start position to PlayerController. The Surface comes from either a
 * CarplaySurfaceView or a KeepSurfaceTextureView, chosen from the SDK level, a resource flag, a
 * constructor switch and the video's aspect ratio. Surface callbacks, bindPosition, page
 * selection, screen-clean events and fragment lifecycle events all lead into
 * dispatchWhenSurfaceReady or doOnReady, which pass only when this holder is the pager's current
 * item, a surface and an aweme are set, and the page is visible. Shared flags (attached,
 * pageVisible, fragmentVisible, pendingPlay, dispatchSkipped) record earlier events, so later ones
 * know whether to resume, stop or replay. Most methods first ask PatchProxy and return early when
 * it reports the call as supported.
 */
package com.ss.android.ugc.aweme.feed.adapter

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.widget.CarplaySurfaceView
import com.ss.android.ugc.aweme.feed.widget.KeepSurfaceTextureView
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import app.analytics.event2.AlogManager
import app.player.prestart.PreStartPositionKeeper
import app.feed.coldboot.ColdBootAwemeManager
import app.feed.holder2.BaseFeedViewHolder
import app.feed.holder2.ScreenCleanListener
import app.feed.holder2.ScreenCleanRegistry
import app.flow.reducer.PlayerController
import app.flow.reducer.PlayerTags
import app.mix.compilation.CompilationReporter
import app.player.PatchHolder
import app.settings.SettingsCenter
import app.theme.appearance.flavor.FlavorChecker
import app.util2.ScreenUtils
import app.view.anim.ColorUtils

/**
 * Subclasses may override onAttach, onDetach, onReady, resizeView and the lifecycle hooks. As a
 * ScreenCleanListener, it is added to pageLifecycleOwner in onFragmentStop and removed in
 * onFragmentStart.
 */
public abstract class VideoControlViewHolder constructor(
  mItemView: View,
  ctx: Context,
  pageLifecycleOwner: ScreenCleanRegistry,
  fragmentLifecycleOwner: LifecycleOwner,
  public val eventType: String,
  surfaceViewEnabled: Boolean,
  pager: ViewPager2,
  sourceTag: String?,
) : BaseFeedViewHolder(mItemView, pager), ScreenCleanListener, LifecycleObserver {
  /**
   * Adapter index this holder is bound to, compared with viewPager.currentItem in isCurrentPage;
   * it is rewritten by bindAweme and bindPosition and shifted by onPageScrolled and shiftPosition.
   */
  @JvmField public var position: Int
  /**
   * True once playback was started for this holder through onReady or page selection. It is
   * cleared by onDetach paths, onCleanFinish, onFragmentStop and onAttached; callers pass
   * !attached to dispatch, so an attached holder is not restarted.
   */
  public var attached: Boolean
  /**
   * Set by the surface callbacks and nulled when the surface is destroyed; doOnReady does nothing
   * while it is null.
   */
  public var surface: Surface?
  @JvmField public var aweme: Aweme?
  public var currentPosition: Int
  /**
   * When true, onAttach and onReady pause right after starting play and then reset it to false;
   * only captureState sets it.
   */
  public var pauseWhenAttached: Boolean
  /**
   * Set only in onFragmentResume and onFragmentPause outside multi-window mode; on the Bux10
   * platform, doOnReady defers play while it is false.
   */
  public var fragmentVisible: Boolean
  /**
   * Bux10 only: true when doOnReady found the fragment hidden; onFragmentResume replays the start
   * when it sees it.
   */
  public var pendingPlay: Boolean
  /**
   * True when dispatchWhenSurfaceReady bailed out because the activity was not in front;
   * onFragmentResume retries in that case.
   */
  public var dispatchSkipped: Boolean
  /**
   * Either view may be missing from the layout, so every use goes through a safe call.
   */
  public var surfaceView: CarplaySurfaceView?
  public var textureView: KeepSurfaceTextureView?
  public var useSurfaceView: Boolean
  /**
   * Both stay 0 until init reads them from ScreenUtils; resizeView and the wide-video check in
   * bindAweme use them.
   */
  public var containerWidth: Int
  public var containerHeight: Int
  /**
   * Defaults to true, so a fresh holder can play; false between onCleanFinish and the next
   * onCleanStart or bindPosition, and doOnReady refuses to run while false.
   */
  public var pageVisible: Boolean
  public val mItemView: View
  public val context: Context
  public val pageLifecycleOwner: ScreenCleanRegistry
  public val fragmentLifecycleOwner: LifecycleOwner
  public val sourceTag: String?
  public val pageChangeListener: ViewPager2.OnPageChangeCallback
  init {
    this.mItemView = mItemView
    this.position = 0
    this.attached = false
    this.surface = null
    this.aweme = null
    this.currentPosition = 0
    this.pauseWhenAttached = false
    this.fragmentVisible = false
    this.pendingPlay = false
    this.dispatchSkipped = false
    this.useSurfaceView = true
    this.containerWidth = 0
    this.containerHeight = 0
    this.pageVisible = true
    this.context = ctx
    this.pageLifecycleOwner = pageLifecycleOwner
    this.fragmentLifecycleOwner = fragmentLifecycleOwner
    this.sourceTag = sourceTag
    this.pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
    	public override fun onPageScrollStateChanged(state: Int) {
    		// In this and every guarded method, a supported PatchProxy result replaces the whole
    		// body, returning its result when one is needed.
    		if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 15499).isSupported) {
    			return
    		}
    		(this@VideoControlViewHolder as VideoViewHolder).viewModel?.collectEnabledState?.value = true
    	}

    	public override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    	// Attaches when our page becomes selected while we are not attached, and detaches when
    	// another page is selected while we are attached; any other combination does nothing.
    	public override fun onPageSelected(position: Int) {
    		if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 15500).isSupported) {
    			return
    		}
    		Logger.i("VideoPlayFlow",
    			"[" + fragmentLifecycleOwner::class.java.simpleName + "] onPageSelected " + position + ", holder position " + this@VideoControlViewHolder.position + ",mAttached=" + attached)
    		// Example: holder at 3, not attached, user settles on 3 → doOnReady; later settles on
    		// 4 while attached → onDetach(3).
    		if ((position == this@VideoControlViewHolder.position) && !attached) {
    			Logger.i("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "]" +
    				"doOnReady when Page Selected to position " + position)
    			// Passing true lets doOnReady's own checks decide; on Bux10 with a hidden fragment
    			// it sets pendingPlay instead of calling back.
    			this@VideoControlViewHolder.doOnReady(true) { readySurface, readyAweme, readyPosition ->
    				if (PatchProxy.proxy(arrayOf<Any>(readySurface, readyAweme, readyPosition), this, changeQuickRedirect, false, 15498).isSupported) {
    					return@doOnReady
    				}
    				// onAttach is posted to the item view's queue, so it runs after onPageSelected
    				// returns, while attached is already set below.
    				mItemView.post {
    					if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15497).isSupported) {
    					    return@post
    					}
    					this@VideoControlViewHolder.onAttach(readySurface, readyAweme, readyPosition)
    				}
    			}
    			// counted as attached right away, the attach itself is posted
    			this@VideoControlViewHolder.attached = this@VideoControlViewHolder.pageVisible
    		} else if ((position != this@VideoControlViewHolder.position) && this@VideoControlViewHolder.attached) {
    			// onDetach zeroes currentPosition and stops the player; clearing attached lets a
    			// later reselection attach again.
    			this@VideoControlViewHolder.onDetach(this@VideoControlViewHolder.position)
    			this@VideoControlViewHolder.attached = false
    		}
    	}
    }
    // In init both sizes are still 0, so they are always read here unless PatchProxy takes the
    // call; context must be an Activity, or the cast throws ClassCastException.
    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15519).isSupported
      && (containerHeight <= 0 || containerWidth <= 0)) {
      containerHeight = ScreenUtils.getContainerHeight(context as Activity)
      containerWidth = ScreenUtils.getContainerWidth(context as Activity)
      Logger.i("tabHeight", "VideoControlViewHolder mContainerWidth: $containerWidth mContainerHeight: $containerHeight")
    }
    // Registers the @OnLifecycleEvent methods below for ON_START, ON_RESUME, ON_PAUSE and ON_STOP
    // of the fragment owner.
    fragmentLifecycleOwner.lifecycle.addObserver(this)
    // Example: SDK 23 or newer, should_ditch_surface_view false and surfaceViewEnabled true →
    // SurfaceView; if any of these fails → TextureView.
    useSurfaceView = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !context.resources.getBoolean(R.bool.should_ditch_surface_view))
      && surfaceViewEnabled
    // Both views are looked up; bindAweme decides which one is shown.
    surfaceView = mItemView.findViewById(R.id.video_view)
    textureView = mItemView.findViewById(R.id.video_view_textureview)
    // A new SurfaceView surface is stored and dispatch is tried with true, so playback starts here
    // when a bind happened before the surface existed.
    surfaceView?.setSurfaceListener(object : SurfaceHolder.Callback {
      public override fun surfaceCreated(holder: SurfaceHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 15491).isSupported) {
          return
        }
        surface = holder.surface
        Logger.d("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] surfaceCreated")
        dispatchWhenSurfaceReady(true)
      }

      public override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, format, width, height), this, changeQuickRedirect, false, 15489).isSupported) {
          return
        }
        // ignored
      }

      // Only the stored surface is cleared; the player is not stopped here.
      public override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 15490).isSupported) {
          return
        }
        Logger.i("VideoPlayFlow", "surfaceDestroyed")
        surface = null
      }
    })
    textureView?.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
      public override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(texture, width, height), this, changeQuickRedirect, false, 15493).isSupported) {
          return
        }
        // A fresh Surface wraps each newly available texture before the same dispatch attempt as
        // the SurfaceView path.
        surface = Surface(texture)
        dispatchWhenSurfaceReady(true)
      }

      public override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        if (PatchProxy.proxy(arrayOf<Any>(texture), this, changeQuickRedirect, false, 15492).isSupported) {
          return
        }
         // ignore
      }

      public override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(texture), this, changeQuickRedirect, false, 15495)
        if (result.isSupported) {
          return result.result as Boolean
        }
        Logger.i("VideoPlayFlow", "onSurfaceTextureDestroyed")
        surface = null
        // Returning true tells TextureView it may release the SurfaceTexture now that nothing will
        // render into it.
        return true
      }

      public override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(texture, width, height), this, changeQuickRedirect, false, 15494).isSupported) {
          return
        }
        // ignored
      }
    })
  }

  /**
   * Moves the bound index by the pager offset, as shiftPosition does.
   */
  public override fun onPageScrolled(offset: Int) {
    position += offset
  }

  /**
   * The flag is forwarded to doOnReady as its enable switch; lifecycle callers pass !attached, and
   * surface callbacks pass true.
   */
  public fun dispatchWhenSurfaceReady(pauseWhenAttached: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any>((if (pauseWhenAttached) 1 else 0).toByte()), this, changeQuickRedirect, false, 15518).isSupported) {
      return
    }
    Logger.i("VideoPlayFlow", "dispatchWhenSurfaceReady execute")
    // Skips only when the owner is a Fragment hosted in an AmeSSActivity that is not in front;
    // dispatchSkipped then makes onFragmentResume retry.
    if ((fragmentLifecycleOwner is Fragment)) {
      // In fragment, but not in front, skip play.
      val f = fragmentLifecycleOwner as Fragment
      Logger.i("VideoPlayFlow", " " + f::class.java.simpleName + " is Fragment and activity isFront value is " +
        (f.activity as? AmeSSActivity)?.isFront())
      if ((f.activity is AmeSSActivity)
        && !(f.activity as AmeSSActivity).isFront()) {
        Logger.i("VideoPlayFlow", "dispatchWhenSurfaceReady return")
        this@VideoControlViewHolder.dispatchSkipped = true
        return
      }
    }
    dispatchSkipped = false
    Logger.i("VideoPlayFlow", fragmentLifecycleOwner::class.java.simpleName + " is visiable")
    // On success this goes through onReady, which uses the saved or pre-start progress, marks the
    // holder attached and reports a compilation show.
    doOnReady(pauseWhenAttached) { readySurface, readyAweme, readyPosition ->
      if (PatchProxy.proxy(arrayOf<Any>(readySurface, readyAweme, readyPosition), this, changeQuickRedirect, false, 15496).isSupported) {
        return@doOnReady
      }
      this@VideoControlViewHolder.onReady(readySurface, readyAweme, readyPosition)
      this@VideoControlViewHolder.attached = true
      CompilationReporter.reportCompilationShow(this@VideoControlViewHolder.aweme, eventType)
    }
  }

  /**
   * Runs next only when all checks pass; the parameter named pauseWhenAttached here is an enable
   * flag, not the field of the same name.
   */
  public fun doOnReady(pauseWhenAttached: Boolean, next: (Surface, Aweme, Int) -> Unit) {
    if (PatchProxy.proxy(arrayOf<Any>((if (pauseWhenAttached) 1 else 0).toByte(), next), this, changeQuickRedirect, false, 15505).isSupported) {
      return
    }
    val isCurrentPage = isCurrentPage()
    val surface = this@VideoControlViewHolder.surface
    val aweme = this@VideoControlViewHolder.aweme
    Logger.d("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] doOnReady " + "current=" +
      "${viewPager?.currentItem}, pos=${this.position}, surface=$surface," +
      "data=${aweme?.desc}, " +
      "mPageVisible=$pageVisible, mFragmentVisible=$fragmentVisible, " +
      "enableAttach=${pauseWhenAttached}")
    // Example: bindPosition arrives before surfaceCreated → surface null → return; the later
    // surfaceCreated call repeats the check and proceeds.
    if (!pauseWhenAttached || !isCurrentPage || surface == null || aweme == null || !pageVisible) {
      return
    }
    // A null sourceTag becomes an empty tag; the aweme's aid is recorded as played before the
    // callback runs, even when Bux10 defers it.
    PlayerTags.playerTag = sourceTag ?: ""
    ColdBootAwemeManager.recordAlreadyPlayedAweme(aweme.aid)
    // Example on Bux10: fragmentVisible false → pendingPlay true, no callback; fragmentVisible
    // true → pendingPlay false and next runs.
    if (FlavorChecker.isBux10Platform()) {
      pendingPlay = !fragmentVisible
      if (fragmentVisible) {
        // The holder's own position field is what the callback receives.
        next.invoke(surface, aweme, position)
      }
    } else {
      next.invoke(surface, aweme, position)
    }
  }

  /**
   * Prefers the progress PreStartPositionKeeper holds for this aid; when it has none,
   * currentPosition is used.
   */
  public fun getAwemePosition(aweme: Aweme): Int {
    val result = PatchProxy.proxy(arrayOf<Any>(aweme), this, changeQuickRedirect, false, 15512)
    if (result.isSupported) {
      return result.result as Int
    }
    return PreStartPositionKeeper.getPlayProgress(aweme.aid) ?: currentPosition
  }

  /**
   * With no viewPager, the comparison is null against an Int, so the result is false.
   */
  public fun isCurrentPage(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15515)
    if (result.isSupported) {
      return result.result as Boolean
    }
    return (viewPager?.currentItem == position)
  }

  /**
   * Used by page selection; unlike onReady, it always starts from currentPosition and ignores
   * PreStartPositionKeeper and pausedBeforeExit.
   */
  public open fun onAttach(surface: Surface, aweme: Aweme, position: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(surface, aweme, position), this, changeQuickRedirect, false, 15509).isSupported) {
      return
    }
    Log.e("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] onAttach=" + position)
    // The surface is handed to the player before play so the first frames have a target.
    PlayerController.setSurface2(surface)
    Logger.i("VideoPlayFlow", "CurrentPosition : " + this@VideoControlViewHolder.currentPosition);
    PlayerController.play(aweme, this.currentPosition, fragmentLifecycleOwner::class.java.simpleName)
    // This flag tracks whether the playing item is a raw ad; onDetach resets it to false.
    AlogManager.getInstance().initialized = aweme.isRawAd()
    if (pauseWhenAttached) {
      Logger.i("VideoPlayFlow", "mPauseWhenAttached : " + pauseWhenAttached)
      PlayerController.pause(true)
      pauseWhenAttached = false
    }
    CompilationReporter.reportCompilationShow(this@VideoControlViewHolder.aweme, eventType)
  }

  /**
   * captureState(false, false) zeroes currentPosition and pauseWhenAttached, so the next attach of
   * this holder starts from the beginning.
   */
  public open fun onDetach(position: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 15514).isSupported) {
      return
    }
    Logger.d("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] onDetach=" + position)
    captureState(false, false)
    PlayerController.stop(tag = fragmentLifecycleOwner::class.java.simpleName)
    AlogManager.getInstance().initialized = false
  }

  /**
   * Used by dispatchWhenSurfaceReady and onFragmentResume: it sets the surface, then plays from
   * getAwemePosition.
   */
  public open fun onReady(surface: Surface, aweme: Aweme, position: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(surface, aweme, position), this, changeQuickRedirect, false, 15520).isSupported) {
      return
    }
    Log.e("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] onReady=" + position)
    PlayerController.setSurface2(surface)
    // Example: keeper holds 4200 for this aid → play at 4200; keeper empty → play at
    // currentPosition.
    val indeedPosition = getAwemePosition(aweme)
    Logger.i("VideoPlayFlow", "CurrentPosition : " + this@VideoControlViewHolder.currentPosition
      + ", indeed positon : " + this@VideoControlViewHolder.getAwemePosition(aweme)
      + " pausedBeforeExit : " + AudioManagerHelper.pausedBeforeExit
      + ", EnablePauseBeforeExit : " + FlavorChecker.isBuxPlatform())
    // On the Bux platform, a pausedBeforeExit flag leaves the video unplayed; everywhere else it
    // plays. After a play, the keeper is reset, so pre-start progress applies only once.
    if (FlavorChecker.isBuxPlatform()) {
      if (!AudioManagerHelper.pausedBeforeExit) {
        PlayerController.play(aweme, indeedPosition, fragmentLifecycleOwner::class.java.simpleName)
        resetAudioHelper()
      } else {
        Logger.i("VideoPlayFlow", "pausedBeforeExit is true");
      }
    } else {
      Logger.i("VideoPlayFlow", "pausedBeforeExit is not enable");
      PlayerController.play(aweme, indeedPosition, fragmentLifecycleOwner::class.java.simpleName)
      resetAudioHelper()
    }
    AlogManager.getInstance().initialized = aweme.isRawAd()
    if (pauseWhenAttached) {
      Logger.i("VideoPlayFlow", "mPauseWhenAttached : " + pauseWhenAttached)
      PlayerController.pause(true)
      pauseWhenAttached = false
    }
  }

  /**
   * It only clears PreStartPositionKeeper; it does not touch AudioManagerHelper.
   */
  public fun resetAudioHelper() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15516).isSupported) {
      return
    }
    PreStartPositionKeeper.reset()
  }

  /**
   * Items were put in front of this one, so its page moved by delta.
   */
  override fun shiftPosition(delta: Int) {
    // Example: two items inserted ahead of a holder at 5 move it to 7.
    position += delta
  }

  /**
   * Sizes the given view to PatchHolder.scaledSizes for the video within the container; a null
   * result gives 0×0. The view is unchanged when its size already matches.
   */
  public open fun resizeView(view: View?, videoWidth: Int, videoHeight: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(view, videoWidth, videoHeight), this, changeQuickRedirect, false, 15523).isSupported) {
      return
    }
    view ?: return
    val pair = PatchHolder.scaledSizes(videoWidth, videoHeight, containerWidth, containerHeight)
    val w = pair?.get(0) ?: 0
    val h = pair?.get(1) ?: 0
    // The cast throws if the view's layout params are not MarginLayoutParams.
    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
    if (lp.width == w && lp.height == h) {
      return
    }
    Logger.i("VideoResizeListener", "containerWidth: $containerWidth, containerHeight: $containerHeight")
    Logger.i("VideoResizeListener", "resize to width: $w, height: $h")
    Logger.i("VideoResizeListener", "resize to aspectRatio: ${w.toFloat()/h}")
    // The width and height are applied, the vertical margins are cleared and the rotation is
    // reset, so the scaled size alone sets the layout.
    lp.width = w
    lp.height = h
    lp.topMargin = 0
    lp.bottomMargin = 0
    view.layoutParams = lp
    view.rotation = 0f
  }

  /**
   * A false flag does not keep the old value: it resets currentPosition to 0 or pauseWhenAttached
   * to false.
   */
  public fun captureState(capturePosition: Boolean, capturePaused: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any>((if (capturePosition) 1 else 0).toByte(), (if (capturePaused) 1 else 0).toByte()), this, changeQuickRedirect, false, 15511).isSupported) {
      return
    }
    this.currentPosition = if (capturePosition) PlayerController.getCurrentPosition2() else 0
    this.pauseWhenAttached = if (capturePaused) PlayerController.isPaused() else false
  }

  /**
   * The page is visible again: it reshows the SurfaceView when that is the chosen view, clears
   * pausedBeforeExit and dispatches unless already attached.
   */
  override public fun onCleanStart() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15510).isSupported) {
      return
    }
    Logger.d("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] onPageResume, attached: $attached, position $position")
    pageVisible = true
    if (useSurfaceView) {
      surfaceView?.setVisibility(View.VISIBLE)
    }
    AudioManagerHelper.pausedBeforeExit = false
    dispatchWhenSurfaceReady(!attached)
  }

  /**
   * Saves position and stops the player only if attached; hiding the SurfaceView releases its
   * surface, so play resumes only after surfaceCreated fires again.
   */
  override public fun onCleanFinish() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15521).isSupported) {
      return
    }
    Logger.d("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] onPagePause, attached: $attached, position $position")
    this@VideoControlViewHolder.pageVisible = false
    if (attached) {
      captureState(true, false)
      PlayerController.stop(tag = fragmentLifecycleOwner::class.java.simpleName)
    }
    attached = false
    if (useSurfaceView) {
      surfaceView?.setVisibility(View.GONE)
    }
  }

  /**
   * Position and aweme are stored even when aweme is null; without a video, the view choice and
   * resizing are skipped.
   */
  public override fun bindAweme(aweme: Aweme?, flag: Boolean, position: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(aweme, (if (flag) 1 else 0).toByte(), position), this, changeQuickRedirect, false, 15507).isSupported) {
      return
    }
    this.position = position
    this.aweme = aweme
    val video = aweme?.getVideo()
    video ?: return
    val videoWidth = video.getWidth()
    val videoHeight = video.getHeight()
    // Example: 1920×1080 → 1.78; in a 1000×800 container, 800×1.78 ≈ 1422 > 1000, so the video
    // counts as wide.
    val aspectRatio = videoWidth.toFloat() / videoHeight
    // wide videos that overflow the container width may fall back to the TextureView
    if (!FlavorChecker.isPortraitOrientation()
      && aspectRatio > 1 && containerHeight * aspectRatio > 1.0f * containerWidth) {
      // With the setting off, wide videos always use the TextureView; with it on, only those
      // PatchHolder.isHorizontalFit rejects do.
      if (!SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).isWideVideoResizeByWidth()) {
        Logger.d("VideoPlayFlow", "change useSurfaceView to FALSE")
        useSurfaceView = false
      } else if (!PatchHolder.isHorizontalFit(videoWidth, videoHeight, containerWidth, containerHeight)) {
        Logger.d("VideoPlayFlow", "change useSurfaceView to FALSE")
        useSurfaceView = false
      }
    }
    Logger.d("VideoPlayFlow", "bind useSurfaceView : $useSurfaceView")
    // Exactly one of the two views is shown, and that same view is resized.
    if (useSurfaceView) {
      textureView?.setVisibility(View.GONE)
      surfaceView?.setVisibility(View.VISIBLE)
    } else {
      textureView?.setVisibility(View.VISIBLE)
      surfaceView?.setVisibility(View.GONE)
    }
    if (useSurfaceView) {
      resizeView(surfaceView, video.getWidth(), video.getHeight())
    } else {
      resizeView(textureView, video.getWidth(), video.getHeight())
    }
  }

  /**
   * Unregistering before registering keeps the callback on the pager at most once across rebinds,
   * so onPageSelected does not fire twice.
   */
  public override fun bindPosition(position: Int, pager: ViewPager2, visible: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any>(position, pager, (if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 15517).isSupported) {
      return
    }
    this.position = position
    this.pageVisible = visible
    viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    viewPager?.registerOnPageChangeCallback(pageChangeListener)
    Logger.i("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] bindPosition")
    dispatchWhenSurfaceReady(!attached)
  }

  /**
   * In multi-window mode, playback and fragmentVisible are left as they are, so the video keeps
   * running beside other windows.
   */
  @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
  public open fun onFragmentPause() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15504).isSupported) {
      return
    }
    Logger.d("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] onFragmentPause")
    if (ColorUtils.isInMultiWindowMode(context)) {
      Logger.i("VideoPlayFlow", "isInMultiWindowMode")
    } else {
      fragmentVisible = false
      PlayerController.pause(true)
    }
  }

  /**
   * Retries a skipped dispatch, marks the fragment visible, and resumes only when the fragment's
   * userVisibleHint holds and this is the current page.
   */
  @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
  public open fun onFragmentResume() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15524).isSupported) {
      return
    }
    Logger.d("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] onFragmentResume")
    (this as VideoViewHolder).viewModel?.collectDialog?.value = true

    if (ColorUtils.isInMultiWindowMode(context)) {
      Logger.i("VideoPlayFlow", "isInMultiWindowMode")
    } else {
      // This retry runs before fragmentVisible is set, so on Bux10 it only sets pendingPlay, and
      // the pendingPlay block below then starts play.
      if (dispatchSkipped) {
        dispatchWhenSurfaceReady(!attached)
      }
      fragmentVisible = true
      val isScreen = isCurrentPage()
      Logger.i("VideoPlayFlow", "value of isScreen is " + isScreen)
      if ((fragmentLifecycleOwner is Fragment && !(fragmentLifecycleOwner as Fragment).userVisibleHint)
        || !isScreen) {
        Logger.i("VideoPlayFlow", "should continue playing but the Fragment is not visible")
      } else {
        Logger.i("VideoPlayFlow", "PausedBeforeExit : " + AudioManagerHelper.pausedBeforeExit
          + " isEnablePauseBeforeExit : "  + FlavorChecker.isBuxPlatform())
        // resume play
        if (FlavorChecker.isBuxPlatform()) {
          if (!AudioManagerHelper.pausedBeforeExit) {
            PlayerController.resume(true, tag = fragmentLifecycleOwner::class.java.simpleName)
          } else {
            Logger.i("VideoPlayFlow", "onFragmentResume: pausedBeforeExit is true");
          }
        } else {
          PlayerController.resume(true, tag = fragmentLifecycleOwner::class.java.simpleName)
        }
        // pendingPlay is not cleared here; doOnReady resets it to !fragmentVisible, which is now
        // false.
        if (FlavorChecker.isBux10Platform() && pendingPlay) {
          doOnReady(true) { readySurface, readyAweme, readyPosition ->
            if (PatchProxy.proxy(arrayOf<Any>(readySurface, readyAweme, readyPosition), this, changeQuickRedirect, false, 15501).isSupported) {
              return@doOnReady
            }
            this@VideoControlViewHolder.onReady(readySurface, readyAweme, readyPosition)
            this@VideoControlViewHolder.attached = true
          }
        }
      }
    }
  }

  /**
   * The holder is removed from the clean registry it joined in onFragmentStop before dispatching,
   * since the fragment lifecycle drives it again.
   */
  @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
  public open fun onFragmentStart() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15522).isSupported) {
      return
    }
    Logger.d("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] onFragmentStart")
    pageLifecycleOwner.removeListener(this)
    dispatchWhenSurfaceReady(!attached)
  }

  /**
   * Outside multi-window and only when attached: keeps a positive player position, detaches, joins
   * the clean registry and stops the player.
   */
  @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
  public open fun onFragmentStop() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15503).isSupported) {
      return
    }
    Logger.i("VideoPlayFlow", "[" + fragmentLifecycleOwner::class.java.simpleName + "] onFragmentStop")
    if (ColorUtils.isInMultiWindowMode(context)) {
      Logger.i("VideoPlayFlow", "isInMultiWindowMode")
    } else if (attached) {
      Logger.i("VideoPlayFlow", "onFragmentStop() getCurrentPosition")
      val tempPosition = PlayerController.getCurrentPosition2();
      // A zero or negative reading keeps the earlier saved position instead of overwriting it.
      if (tempPosition > 0) {
        this.currentPosition = tempPosition
      }
      attached = false
      pageLifecycleOwner.addListener(this)
      Logger.i("VideoPlayFlow",this.toString() + "  [" + fragmentLifecycleOwner::class.java.simpleName + "] onFragmentStop CurrentPosition : " + this@VideoControlViewHolder.currentPosition)
      PlayerController.stop(true, fragmentLifecycleOwner::class.java.simpleName)
    }
  }

  /**
   * Scrolling is allowed only while this holder is the pager's current item.
   */
  public override fun canScroll(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15508)
    if (result.isSupported) {
      return result.result as Boolean
    }
    return isCurrentPage()
  }

  /**
   * Resets the holder for reuse: not attached, position 0, and the page callback is removed from
   * the pager.
   */
  public override fun onAttached() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15513).isSupported) {
      return
    }
    Logger.d("VideoPlayFlow", "holder unbind position $position")
    attached = false
    currentPosition = 0
    viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
  }

  /**
   * Passed to every PatchProxy call in this class; it is null unless set elsewhere.
   */
  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
