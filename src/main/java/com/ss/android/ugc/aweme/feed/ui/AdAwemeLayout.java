/*
 * Overlays an ad mask on the feed and takes it down again. showAdMask builds the views once
 * through inflateMask, fills them from the Aweme's raw ad in setInfo and fades them in. The close
 * button, a tap on the mask, the detail dialog's close callback and handler message 16 all lead to
 * hideAdInfo, which fades the views out and then sets the layout GONE. exitAdMode and handleMsg
 * then resume playback through the listener objects, which must be AdAwemeClickListener and
 * AdLayoutClickListener instances. Most methods first offer the call to PatchProxy with the static
 * changeQuickRedirect and return early when it reports isSupported.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import org.greenrobot.eventbus.EventBus;
import app.carplay.dialog.AdAwemeClickListener;
import app.carplay.dialog.AdLayoutClickListener;
import app.carplay.dialog.AutoPlayManager;
import app.player.ad.AdCommentDialogFragment;
import app.feed.event.EmptyEventL;
import app.flow.reducer.PlayerController;
import app.image.fresco.loader.RemoteImageLoader;
import lib.text.util.builder.ErrorLogger;

/**
 * 广告蒙层布局
 */
public class AdAwemeLayout extends FrameLayout implements WeakHandler.IHandler {

  /**
   * Shared by every PatchProxy.proxy call in this class; when a call reports isSupported, the
   * method skips its own body or returns the proxied result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Read by exitAdMode, which casts it to AdAwemeClickListener to resume playback; when it is
   * null, that resume is skipped.
   */
  public AdListener listener;
  /**
   * Read by handleMsg for message 16 and cast to AdLayoutClickListener; when it is null, the
   * resume and the event post are skipped.
   */
  public NextItemListener nextItemListener;
  public Context context;
  /**
   * Stays null until inflateMask runs, and inflateMask uses it to build the views only once.
   */
  public View adView;
  public RoundImageView avatarView;
  public TextView titleView;
  public MentionTextView labelView;
  public Button actionButton;
  public Button secondaryButton;
  public LinearLayout infoLayout;
  public FrameLayout maskLayout;
  /**
   * Delivers queued messages back to handleMsg, which acts only on what 16.
   */
  public WeakHandler handler;

  public AdAwemeLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.context = context;
    // Built with this as its target, so the handler exists before any method checks for or removes
    // message 16.
    handler = new WeakHandler(this);
  }

  /**
   * Builds the mask's views from its layout the first time the mask is shown. Close and a tap on
   * the mask outside the info both leave ad mode.
   */
  public void inflateMask() {
    if (adView != null) {
      return;
    }
    // Inflating with attachToRoot true adds the mask's views to this layout, which is why the
    // findViewById calls that follow find them.
    adView = LayoutInflater.from(context).inflate(R.layout.ad_aweme_mask_layer_layout, this, true);
    maskLayout = findViewById(R.id.ad_mask_layer);
    infoLayout = findViewById(R.id.ad_mask_info);
    avatarView = findViewById(R.id.ad_mask_avatar);
    titleView = findViewById(R.id.ad_mask_title);
    labelView = findViewById(R.id.ad_mask_label);
    actionButton = findViewById(R.id.ad_mask_action);
    secondaryButton = findViewById(R.id.ad_mask_close);
    secondaryButton.setOnClickListener(this::onCloseClick);
    maskLayout.setOnClickListener(this::onBackClick);
  }

  public AdListener getListener() {
    return listener;
  }

  public void setListener(AdListener listener) {
    this.listener = listener;
  }

  public void setInAdMode(boolean inAdMode) {

  }

  /**
   * Shows the ad's mask over the feed with the ad's info; the mask and the info fade in as
   * hideAdInfo fades them out. It stays until the user closes it or goes back.
   */
  public void showAdMask(Aweme aweme) {
    // inflateMask must run before setInfo, because setInfo writes into the views that inflateMask
    // finds.
    inflateMask();
    setInfo(aweme);
    // Both alphas are reset to 0 before the layout becomes visible, so a mask that was last faded
    // out starts transparent instead of flashing at full opacity.
    maskLayout.setAlpha(0f);
    infoLayout.setAlpha(0f);
    setVisibility(VISIBLE);
    // The mask fades over 150 ms and the info over 200 ms; played together, both start at once and
    // the info finishes 50 ms later.
    Animator animator = ObjectAnimator.ofFloat(maskLayout, "alpha", 0f, 1f);
    animator.setDuration(150);
    Animator animator1 = ObjectAnimator.ofFloat(infoLayout, "alpha", 0f, 1f);
    animator1.setDuration(200);
    AnimatorSet set = new AnimatorSet();
    set.play(animator).with(animator1);
    set.start();
  }

  public void exitAdMode() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16247).isSupported) {
      return;
    }
    // The fade starts first and keeps playing while the steps below cancel message 16 and restart
    // playback.
    hideAdInfo();

    // 取消待处理的切换下一条消息
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16239).isSupported
        && handler.hasMessages(16)) {
      handler.removeMessages(16);
    }
    AdListener listener = this.listener;
    if (listener != null) {
      // Any AdListener other than an AdAwemeClickListener fails this cast with a
      // ClassCastException.
      AdAwemeClickListener clickListener = (AdAwemeClickListener) listener;
      if (!PatchProxy.proxy(new Object[0], clickListener, AdAwemeClickListener.changeQuickRedirect,
          false, 12632).isSupported) {
        Logger.i("VideoPlayFlow", "exit ad mask, start play");
        // Restarts the listener's aweme through PlayerController with 0 as the second argument,
        // then resumes the menu fragment's playback on the listener's activity.
        PlayerController.INSTANCE.play(clickListener.aweme, 0);
        clickListener.activity.getMenuFragment().resumePlay();
      }
    }
  }

  public void hideAdInfo() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16238).isSupported) {
      return;
    }
    // Fades from full opacity whatever the current alpha is, the mask in 150 ms and the info in
    // 200 ms, mirroring showAdMask.
    Animator animator = ObjectAnimator.ofFloat(maskLayout, "alpha", 1f, 0f);
    animator.setDuration(150);
    Animator animator1 = ObjectAnimator.ofFloat(infoLayout, "alpha", 1f, 0f);
    animator1.setDuration(200);
    AnimatorSet set = new AnimatorSet();
    set.play(animator).with(animator1);
    set.start();
    // Called as soon as the fade starts, not when it ends.
    AutoPlayManager.INSTANCE.onExitAdMaskPage();
    // The listener is added after start and still receives onAnimationEnd when the 200 ms set
    // finishes; only then does the layout turn GONE, so the fade stays visible.
    set.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        setVisibility(GONE);
        super.onAnimationEnd(animation);
      }
    });
  }

  public void onCloseClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16243).isSupported) {
      return;
    }
    exitAdMode();
  }

  public void onBackClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16249).isSupported) {
      return;
    }
    exitAdMode();
  }

  public void setInfo(Aweme aweme) {
    if (PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 16241).isSupported) {
      return;
    }
    // The raw ad and its label are dereferenced without checks, so the aweme must carry a raw ad
    // with a label.
    titleView.setText(aweme.getAwemeRawAd().getWebTitle());
    TextView labelView = this.labelView;
    // A redirect may supply the whole label text; otherwise it is built below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 16240);
    SpannableString labelText;
    if (result.isSupported) {
      labelText = (SpannableString) result.result;
    } else {
      // 来源 + 空格 + 标签，标签部分单独设置背景色和文字颜色
      String source = aweme.getAwemeRawAd().getSource();
      String label = ErrorLogger.newBuilder(" ").append(aweme.getAwemeRawAd().getLabel().getText()).toString();
      String colorText = aweme.getAwemeRawAd().getLabel().getColorText();
      String color = aweme.getAwemeRawAd().getLabel().getColor();
      labelText = new SpannableString(ErrorLogger.concat(source, label));
      // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, which
      // ends setInfo before the label is set.
      BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(Color.parseColor(color));
      // Both spans run from source.length() + 1 to source.length() + label.length(); with a
      // 4-character source and a 3-character label, they cover indices 5 to 7.
      labelText.setSpan(backgroundSpan, source.length() + 1, label.length() + source.length(), 33);
      ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor(colorText));
      labelText.setSpan(foregroundSpan, source.length() + 1, label.length() + source.length(), 33);
    }
    labelView.setText(labelText);
    // The avatar URL comes from the raw ad, but it is loaded at 50 by 50 only when the aweme has
    // an author; otherwise this method leaves the avatar view as it was.
    if (aweme.getAuthor()!= null) {
      RemoteImageLoader.loadResizedImageFromUrl(avatarView, aweme.getAwemeRawAd().getAvatarUrl(),50,50);
    }
    // Click listeners are replaced on every setInfo call, so they act on the latest aweme; an
    // avatar click only logs.
    avatarView.setOnClickListener(v -> {
          if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 16242).isSupported) {
            return;
          }
          Logger.i("AdAwemeLayout", "dispatch ad detail");
        }
    );
    actionButton.setOnClickListener(v -> {
      openAdDetail(aweme, v);
    });
    actionButton.setBackgroundColor(context.getResources().getColor(R.color.dark_red));
  }

  public void openAdDetail(Aweme aweme, View v) {
    if (PatchProxy.proxy(new Object[]{aweme, v}, this, changeQuickRedirect, false, 16250).isSupported) {
      return;
    }
    // Dropping queued message 16 keeps the mask from being hidden and the feed from advancing
    // while the detail dialog is open.
    if (handler.hasMessages(16)) {
      handler.removeMessages(16);
    }
    // v.getContext() must be an Activity, or this cast fails.
    AdCommentDialogFragment commentDialogFragment = AdCommentDialogFragment
        .show((Activity) v.getContext(), aweme);
    // When the dialog closes, exitAdMode hides the mask and resumes playback.
    commentDialogFragment.closeCallback = () -> {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16245).isSupported) {
        return;
      }
      exitAdMode();
    };
  }

  public NextItemListener getNextItemListener() {
    return nextItemListener;
  }

  public void setNextItemListener(NextItemListener nextItemListener) {
    this.nextItemListener = nextItemListener;
  }

  @Override
  public void handleMsg(Message msg) {
    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16246).isSupported) {
      return;
    }
    // 消息 16：隐藏广告信息并切换到下一条
    if (msg.what == 16) {
      hideAdInfo();
      NextItemListener nextItemListener = this.nextItemListener;
      if (nextItemListener != null) {
        // nextItemListener must be an AdLayoutClickListener for this cast to succeed.
        AdLayoutClickListener clickListener = (AdLayoutClickListener) nextItemListener;
        if (!PatchProxy.proxy(new Object[0], clickListener, AdLayoutClickListener.changeQuickRedirect,
            false, 12633).isSupported) {
          clickListener.activity.getMenuFragment().resumePlay();
          // Posts an EmptyEventL on the default EventBus after the menu fragment resumes playback.
          EventBus.getDefault().post(new EmptyEventL());
        }
      }
      // Removes any further message 16 queued while this one ran, so the hide and advance happen
      // once.
      handler.removeMessages(16);
    }
  }

  public interface AdListener {

  }

  public interface NextItemListener {

  }

}
