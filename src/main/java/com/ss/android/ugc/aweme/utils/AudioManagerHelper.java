/*
 * Tracks Android audio focus for the video player through one process-wide instance and turns
 * focus changes into player pauses, resumes and listener callbacks. requestAudioFocus asks the
 * injected helper's AudioManager for focus and records whether focus was granted, delayed or
 * failed. When focus is not granted, it remembers the address to play. The listener built in the
 * context constructor pauses on losses and, on a later gain, resumes or plays that address if a
 * flag asks for it. Instance flags are written under mFocusLock; isGainFocus and pausedBeforeExit
 * are static volatiles.
 */
package com.ss.android.ugc.aweme.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;

import app.concurrent.ActivityTracker;
import app.shared.core.content.main.launch.GeneralSearchResult;
import app.theme.appearance.flavor.FlavorChecker;
import app.video.control.ClickData;
import app.flow.reducer.PlayerController;
import app.video.model.PlayAddr;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioManagerHelper {
    /**
     * Stored in lastRequestAudioFocusFrom; on a later gain with no saved address, a START request
     * posts a resume_play click event instead of resuming the player directly.
     */
    public static final String REQUEST_AUDIO_FOCUS_FLAG_RESUME = "FLAG_RESUME";
    public static final String REQUEST_AUDIO_FOCUS_FLAG_START = "FLAG_START";
    public static ChangeQuickRedirect changeQuickRedirect;
    public AudioFocusHelper audioFocusHelper;
    /**
     * With defaultUsage these match AudioAttributes CONTENT_TYPE_MUSIC (2) and USAGE_MEDIA (1),
     * and only API 26+ requests read them.
     */
    public int defaultContentType = 2;
    public int defaultUsage = 1;
    /**
     * Created lazily on first add; the copy-on-write list lets listeners be added or removed while
     * notifyAudioFocusListener iterates its snapshot.
     */
    public CopyOnWriteArrayList<AudioFocusStatusListener> focusStatusListeners;
    /**
     * Guards multi-flag updates from focus callbacks and request results; the getters read the
     * flags without it.
     */
    public final Object mFocusLock = new Object();
    /**
     * True from a transient loss until the next gain, transient gain or granted request; it
     * suppresses onFocusLost and freezes the first resume decision across repeated transient
     * losses.
     */
    public boolean mIsLossTransient = false;
    public AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    /**
     * True when a request returned AUDIOFOCUS_REQUEST_DELAYED (2); the next gain then calls
     * playbackNow.
     */
    public boolean mPlaybackDelayed = false;
    /**
     * Set on transient loss if the player was active, or by demandResumeByUser; when true, a later
     * gain resumes playback.
     */
    public boolean mResumeOnFocusGain = false;
    public String lastRequestAudioFocusFrom;
    /**
     * Built at class load with the global context, so the focus listener exists before any
     * request.
     */
    public static final AudioManagerHelper INSTANCE = new AudioManagerHelper(GlobalContext.getContext());
    /**
     * Starts true, so focus is reported as held before any request has been made.
     */
    public static volatile boolean isGainFocus = true;
    /**
     * Set on permanent loss and never cleared by this class.
     */
    public static volatile boolean pausedBeforeExit = false;
    /**
     * Saved when a request is not granted; playbackNow plays it on the next gain and then clears
     * it.
     */
    public PlayAddr currentUrlModel;

    public interface AudioFocusHelper {
    }

    public interface AudioFocusStatusListener {
        void onFocusChanged(boolean z);

        void onFocusLost();
    }

    public boolean isWaitingForAudioFocus() {
        return this.mPlaybackDelayed;
    }

    public boolean isAudioFocusLossTransient() {
        return this.mIsLossTransient;
    }

    /**
     * Example: after a transient loss, mIsLossTransient is true and mPlaybackDelayed is false, so
     * this returns true until a gain arrives.
     */
    public boolean isPlaybackNotAuthorized() {
        return this.mPlaybackDelayed || this.mIsLossTransient;
    }

    /**
     * A user pause cancels both pending resume routes, so a later focus gain does not restart
     * playback.
     */
    public void demandPauseByUser() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22041).isSupported) {
            Logger.d("VideoPlayFlow", "mResumeOnFocusGain: " + this.mResumeOnFocusGain);
            Logger.d("VideoPlayFlow", "mPlaybackDelayed: " + this.mPlaybackDelayed);
            this.mResumeOnFocusGain = false;
            this.mPlaybackDelayed = false;
        }
    }

    /**
     * Clears the same flags as demandPauseByUser, but skips the patch hook and the logging.
     */
    public void resetAudioStatus() {
        this.mResumeOnFocusGain = false;
        this.mPlaybackDelayed = false;
    }

    public void demandResumeByUser() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22039).isSupported) {
            // Playback resumes on the next gain only if the player was not paused by the user.
            this.mResumeOnFocusGain = !PlayerController.pauseByUser;
            Logger.d("VideoPlayFlow", "demandResumeByUser mResumeOnFocusGain: " + this.mResumeOnFocusGain);
        }
    }

    public void setAttributeUsageAndContentType(int usage, int contentType) {
        this.defaultUsage = usage;
        this.defaultContentType = contentType;
    }

    /**
     * Leaves the focus listener null, so the pre-26 request path sends no request.
     */
    public AudioManagerHelper() {
    }

    public AudioManagerHelper(final Context context) {
        // Values follow the AudioManager focus constants: -3 duck, -2 transient loss, -1 loss, 1
        // gain, 2 and 3 transient gains.
        this.mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            /* class com.ss.android.ugc.aweme.utils.AudioManagerHelper.AnonymousClass1 */
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.media.AudioManager.OnAudioFocusChangeListener
            public void onAudioFocusChange(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22036).isSupported) {
                    return;
                }
                // Ducking only logs; playback continues, and listeners still get onFocusChanged
                // with the unchanged isGainFocus.
                if (i == -3) {
                    Logger.d("VideoPlayFlow", "audiofocus loss transient can duck");
                } else if (i != -2) {
                    if (i == -1) {
                        // A permanent loss clears every pending resume flag so nothing restarts on
                        // a later gain; the pause runs outside the lock.
                        synchronized (AudioManagerHelper.this.mFocusLock) {
                            AudioManagerHelper.pausedBeforeExit = true;
                            AudioManagerHelper.this.mResumeOnFocusGain = false;
                            AudioManagerHelper.this.mPlaybackDelayed = false;
                            AudioManagerHelper.isGainFocus = false;
                            AudioManagerHelper.this.mIsLossTransient = false;
                        }
                        PlayerController.INSTANCE.pause(true);
                        Logger.d("VideoPlayFlow", "audiofocus loss, pauseplay");
                    } else if (i == 1) {
                        Logger.d("VideoPlayFlow", "audiofocus gain, playback: " + AudioManagerHelper.this.mPlaybackDelayed + "  resumeOnFocusGain: " + AudioManagerHelper.this.mResumeOnFocusGain);
                        AudioManagerHelper.isGainFocus = true;
                        PlayerController.INSTANCE.clearPauseWhenPreparedState();
                        synchronized (AudioManagerHelper.this.mFocusLock) {
                            AudioManagerHelper.this.mIsLossTransient = false;
                        }
                        // Example: a request returned 2, so mPlaybackDelayed is true; on this gain
                        // both flags are cleared first, then playbackNow plays the saved address
                        // or resumes.
                        if (AudioManagerHelper.this.mPlaybackDelayed || AudioManagerHelper.this.mResumeOnFocusGain) {
                            synchronized (AudioManagerHelper.this.mFocusLock) {
                                AudioManagerHelper.this.mPlaybackDelayed = false;
                                AudioManagerHelper.this.mResumeOnFocusGain = false;
                                AudioManagerHelper.this.mIsLossTransient = false;
                            }
                            AudioManagerHelper.this.playbackNow(context);
                        }
                    } else if (i == 2 || i == 3) {
                        Logger.d("VideoPlayFlow", "audiofocus gain transient");
                        synchronized (AudioManagerHelper.this.mFocusLock) {
                            AudioManagerHelper.this.mIsLossTransient = false;
                        }
                    } else {
                        Logger.d("VideoPlayFlow", "audiofocus default : " + i);
                    }
                } else {
                    synchronized (AudioManagerHelper.this.mFocusLock) {
                        // Only the first transient loss in a run records whether the player was
                        // active; a second -2 before a gain keeps that answer instead of reading
                        // the already paused player.
                        if (!AudioManagerHelper.this.mIsLossTransient) {
                            AudioManagerHelper.this.mResumeOnFocusGain = PlayerController.INSTANCE.isActiveState();
                        }
                        Logger.i("VideoPlayFlow", "isPrepared mResumeOnFocusGain:" + AudioManagerHelper.this.mResumeOnFocusGain);
                        if (FlavorChecker.isBuxPlatform()) {
                            // On this platform a pending delayed start survives only when the
                            // player is paused, focus is not held and a delay is already pending;
                            // otherwise it is dropped.
                            if (!PlayerController.INSTANCE.isPaused() || AudioManagerHelper.isGainFocus || !AudioManagerHelper.this.mPlaybackDelayed) {
                                AudioManagerHelper.this.mPlaybackDelayed = false;
                            }
                        } else {
                            AudioManagerHelper.this.mPlaybackDelayed = false;
                        }
                        // Set after the checks above, so they see the state from before this loss.
                        AudioManagerHelper.this.mIsLossTransient = true;
                    }
                    PlayerController.INSTANCE.pause(true);
                    Logger.d("VideoPlayFlow", "audiofocus loss transient");
                    AudioManagerHelper.isGainFocus = false;
                }
                // Runs after every branch, including ducking and unknown codes.
                AudioManagerHelper.this.notifyAudioFocusListener();
            }
        };
    }

    /**
     * Plays only when the current activity is an AmeSSActivity in front; otherwise the gain is
     * used up without playing, because the caller has already cleared the resume flags.
     */
    private void playbackNow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22046).isSupported) {
            return;
        }
        Activity currentActivity = AwemeApplication.getInstance().getCurrentActivity();
        if (currentActivity instanceof AmeSSActivity) {
            AmeSSActivity ameSSActivity = (AmeSSActivity) currentActivity;
            Logger.d("VideoPlayFlow", "audiofocus gain before front check");
            if (isFront(ameSSActivity)) {
                // Order of choice: the saved address first, then a START-tagged request posts a
                // click event, otherwise the player resumes.
                if (this.currentUrlModel != null) {
                    Logger.d("VideoPlayFlow", "audiofocus gain tryplay");
                    PlayerController.INSTANCE.playModel(this.currentUrlModel, 0);
                    this.currentUrlModel = null;
                } else if (this.lastRequestAudioFocusFrom != null && this.lastRequestAudioFocusFrom.equals(REQUEST_AUDIO_FOCUS_FLAG_START)) {
                    ClickData clickData = new ClickData();
                    clickData.setTarget("resume_play");
                    EventBus.getDefault().post(clickData);
                } else {
                    Logger.d("VideoPlayFlow", "audiofocus gain resumeplay");
                    PlayerController.INSTANCE.resumeByRequest(true, false);
                }
            } else {
                Logger.d("VideoPlayFlow", "ameSSActivity is not in front");
            }
        }
    }

    public void addAudioFocusStatusListener(AudioFocusStatusListener audioFocusStatusListener) {
        // Null listeners are ignored; adding the same listener twice makes it get each callback
        // twice.
        if (!PatchProxy.proxy(new Object[]{audioFocusStatusListener}, this, changeQuickRedirect, false, 22047).isSupported && audioFocusStatusListener != null) {
            if (this.focusStatusListeners == null) {
                this.focusStatusListeners = new CopyOnWriteArrayList<>();
            }
            this.focusStatusListeners.add(audioFocusStatusListener);
        }
    }

    public void removeAudioFocusStatusListener(AudioFocusStatusListener audioFocusStatusListener) {
        if (!PatchProxy.proxy(new Object[]{audioFocusStatusListener}, this, changeQuickRedirect, false, 22045).isSupported && audioFocusStatusListener != null && this.focusStatusListeners != null) {
            this.focusStatusListeners.remove(audioFocusStatusListener);
        }
    }

    private void notifyAudioFocusListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22044).isSupported && this.focusStatusListeners != null) {
            Iterator<AudioFocusStatusListener> iterator = this.focusStatusListeners.iterator();
            while (iterator.hasNext()) {
                AudioFocusStatusListener next = iterator.next();
                next.onFocusChanged(isGainFocus);
                // onFocusLost fires only for a permanent loss, meaning focus is not held and no
                // transient loss is active; a failed request outside a transient loss also
                // triggers it.
                if (!this.mIsLossTransient && !isGainFocus) {
                    next.onFocusLost();
                }
            }
        }
    }

    public static AudioManagerHelper getInstance() {
        return INSTANCE;
    }

    public AudioManager.OnAudioFocusChangeListener getAudioFocusChangeListener() {
        return this.mAudioFocusChangeListener;
    }

    public void injectAudioFocusHelper(AudioFocusHelper audioFocusHelper) {
        if (!PatchProxy.proxy(new Object[]{audioFocusHelper}, this, changeQuickRedirect, false, 22037).isSupported) {
            Logger.d("VideoPlayFlow", "injectAudioFocusHelper : " + audioFocusHelper.toString());
            this.audioFocusHelper = audioFocusHelper;
        }
    }

    public boolean requestAudioFocus(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 22051);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return requestAudioFocus((PlayAddr) null, str);
    }

    public boolean requestAudioFocus(PlayAddr playAddr, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{playAddr, str}, this, changeQuickRedirect, false, 22038);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            Logger.i("VideoPlayFlow", "value of mIsLossTransient is  " + this.mIsLossTransient + " urlModel is " + playAddr);
            this.lastRequestAudioFocusFrom = str;
            // API 26+ accepts delayed gain, so the result can be 0 (failed), 1 (granted) or 2
            // (delayed).
            if (Build.VERSION.SDK_INT >= 26) {
                // Legacy stream type 3 is STREAM_MUSIC.
                AudioAttributes attributes = new AudioAttributes.Builder().setUsage(this.defaultUsage).setLegacyStreamType(3).setContentType(this.defaultContentType).build();
                // Builder argument 1 is AUDIOFOCUS_GAIN; setWillPauseWhenDucked(false) lets the
                // system duck, matching the -3 branch that only logs.
                AudioFocusRequest request = new AudioFocusRequest.Builder(1).setAudioAttributes(attributes).setAcceptsDelayedFocusGain(true).setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(this.mAudioFocusChangeListener).build();
                GeneralSearchResult helper = (GeneralSearchResult) this.audioFocusHelper;
                // The helper's own patch hook may replace the AudioManager call and supply the
                // result.
                PatchProxyResult helperResult = PatchProxy.proxy(new Object[]{request}, helper, GeneralSearchResult.changeQuickRedirect, false, 22102);
                int i;
                if (helperResult.isSupported) {
                    i = (Integer) helperResult.result;
                } else {
                    i = helper.audioManager.requestAudioFocus(request);
                }
                Logger.d("VideoPlayFlow", "new requestAudioFocus, result : " + i);
                synchronized (this.mFocusLock) {
                    // A failed request leaves mIsLossTransient unchanged, so a failure during a
                    // transient loss does not trigger onFocusLost.
                    if (i == 0) {
                        this.mPlaybackDelayed = false;
                    } else if (i == 1) {
                        this.mPlaybackDelayed = false;
                        this.mIsLossTransient = false;
                    } else if (i == 2) {
                        this.mPlaybackDelayed = true;
                        this.mIsLossTransient = false;
                    }
                }
                Logger.d("VideoPlayFlow", "new requestAudioFocus, mPlaybackDelayed : " + this.mPlaybackDelayed);
                // Updates isGainFocus and the saved address, then notifies listeners; the method
                // then returns that isGainFocus.
                handleAudioFocusResult(i, playAddr);
            } else {
                // Older APIs use the helper's legacy request with stream 3 and gain 1; without a
                // helper or a listener nothing is requested and the current isGainFocus is
                // returned.
                if (this.audioFocusHelper != null) {
                    if (this.mAudioFocusChangeListener != null) {
                        int result = ((GeneralSearchResult) this.audioFocusHelper).requestAudioFocus(this.mAudioFocusChangeListener, 3, 1);
                        Logger.d("VideoPlayFlow", "requestAudioFocus, result : " + result);
                        handleAudioFocusResult(result, playAddr);
                    }
                }
                return isGainFocus;
            }
        } catch (Exception e) {
            isGainFocus = false;
            e.printStackTrace();
        }
        return isGainFocus;
    }

    private void handleAudioFocusResult(int i, PlayAddr playAddr) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), playAddr}, this, changeQuickRedirect, false, 22042).isSupported) {
            boolean gained = true;
            // Only result 1 counts as gained; a delayed result (2) counts as not held until the
            // listener sees a gain.
            if (i != 1) {
                gained = false;
            }
            isGainFocus = gained;
            // On a non-grant with a null playAddr, the previously saved address is kept.
            if (!isGainFocus && playAddr != null) {
                this.currentUrlModel = playAddr;
            } else if (isGainFocus) {
                this.currentUrlModel = null;
            }
            notifyAudioFocusListener();
        }
    }

    public void abandonAudioFocus() {
        // Without an injected helper this does nothing; when the helper's patch hook takes over,
        // the state is not cleared.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22049).isSupported && this.audioFocusHelper != null) {
            GeneralSearchResult helper = (GeneralSearchResult) this.audioFocusHelper;
            if (!PatchProxy.proxy(new Object[0], helper, GeneralSearchResult.changeQuickRedirect, false, 22101).isSupported) {
                // Uses the singleton's listener, the same one that requests register.
                helper.audioManager.abandonAudioFocus(getInstance().getAudioFocusChangeListener());
                getInstance().clearAll();
            }
            Logger.d("VideoPlayFlow", "abandonAudioFocus");
        }
    }

    public void clearAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22048).isSupported) {
            Logger.d("VideoPlayFlow", "AudioManagerHelper clear all");
            this.mResumeOnFocusGain = false;
            this.mPlaybackDelayed = false;
            // isGainFocus ends false here, unlike its initial true.
            isGainFocus = false;
            this.mIsLossTransient = false;
        }
    }

    private boolean isFront(AmeSSActivity ameSSActivity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ameSSActivity}, this, changeQuickRedirect, false, 22050);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (FlavorChecker.isBux10Platform()) {
            Logger.d("VideoPlayFlow", "bux10 isFront value is " + !ActivityTracker.isBackground);
            return !ActivityTracker.isBackground;
        } else {
            return ameSSActivity.isFront();
        }
    }
}
