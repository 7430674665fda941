/*
 * Shows an ad's web page in a dialog fragment placed at the top end of the screen, 40% of the
 * screen wide and full height. show either reuses the fragment tagged "ad_show_fragment_tag",
 * rebinding the new ad and reshowing its dialog, or creates a new one and hands it to n3 with that
 * tag. bindAd sets the title from the ad source, wires the report button, and, when the ad has a
 * web URL, loads the page through Rifle into webContainer via AdContainerStrategy. close and
 * onDismiss notify optional callbacks.
 */
package app.player.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.rifle.core.Rifle;
import com.bytedance.ies.android.rifle.IRifleService;
import app.rifle.params.LoadParams;
import app.rifle.params.SceneType;
import app.launch.JsonUtils;
import app.util2.ScreenUtils;
import app.carplay.report.CarPlayReportEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class AdCommentDialogFragment extends f.l.a.c {
  public static ChangeQuickRedirect changeQuickRedirect;
  public TextView titleView;
  public ImageView backButton;
  public ImageView reportButton;
  /**
   * The ad being shown; show sets it before any binding, and bindAd returns early while it is
   * null.
   */
  public Aweme aweme;
  /**
   * Both callbacks are optional: each is invoked only when non-null, and this class never assigns
   * them.
   */
  public DismissCallback dismissCallback;
  public CloseCallback closeCallback;
  public FrameLayout webContainer;

  public static AdCommentDialogFragment show(Activity activity, Aweme aweme) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, aweme}, null, changeQuickRedirect, true, 12203);
    if (result.isSupported) {
      return (AdCommentDialogFragment) result.result;
    }
    // Only a raw ad with ad data, on a live activity, is shown; every other case returns null
    // without touching the fragment manager.
    if (activity == null || aweme == null || !aweme.isRawAd() || aweme.getAwemeRawAd() == null
        || activity.isFinishing()) {
      return null;
    }
    // The cast assumes the activity is a FragmentActivity; any other activity throws
    // ClassCastException.
    final FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    final AdCommentDialogFragment fragment = (AdCommentDialogFragment) supportFragmentManager
        .findFragmentByTag("ad_show_fragment_tag");
    final AdCommentDialogFragment newFragment;
    // With no fragment under the tag, a new one gets the ad and goes to n3; its titleView is still
    // null here, so bindAd is left to m2.
    if (fragment == null) {
      newFragment = new AdCommentDialogFragment();
      newFragment.aweme = aweme;
      newFragment.n3(supportFragmentManager, "ad_show_fragment_tag");
      return newFragment;
    }
    // With an existing fragment, the new ad replaces the old one and the same dialog is shown
    // again.
    fragment.aweme = aweme;
    fragment.bindAd();
    fragment.showDialog();
    return fragment;
  }

  static void hideAd(AdCommentDialogFragment fragment) {
    if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 12198).isSupported) {
      return;
    }
    // Called by CloseClickListener; a null fragment throws NullPointerException here.
    fragment.close();
  }

  void close() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12199).isSupported) {
      return;
    }
    // The close callback runs first, then k3(false, false); without a callback only the k3 call
    // happens.
    if (closeCallback != null) {
      closeCallback.onClose();
    }
    k3(false, false);
  }

  @Override
  public void I2() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12200).isSupported) {
      return;
    }
    // Sets K, then sizes the window: for a screen width of 1920 pixels, (int)(1920 * 0.4) gives
    // 768 pixels wide, at full parent height.
    K = true;
    final Window window = this.l0.getWindow();
    final int screenWidth = ScreenUtils.getScreenWidth();
    if (window != null) {
      window.setGravity(Gravity.END | Gravity.TOP);
      window.setLayout((int) (screenWidth * 0.4), ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override
  public void M2(View view, Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 12193).isSupported) {
      return;
    }
    initView(view);
  }

  /**
   * Finds the views in the inflated layout; only the back button gets its listener here, while the
   * report button's listener is set in bindAd.
   */
  private void initView(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12195).isSupported) {
      return;
    }
    titleView = view.findViewById(R.id.title_ad);
    backButton = view.findViewById(R.id.back_nav);
    reportButton = view.findViewById(R.id.report_ad);
    backButton.setOnClickListener(new CloseClickListener(this));
    webContainer = view.findViewById(R.id.web_url_container);
  }

  @Override
  public Dialog l3(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12204);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        return new Dialog(W2(), h0);
    }


  @Override
  public void m2(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12205).isSupported) {
            return;
        }
        super.m2(savedInstanceState);
        // bindAd dereferences titleView and reportButton, so it relies on initView having run
        // before this point.
        bindAd();
    }


  protected void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12196).isSupported) {
            return;
        }
        // If l0 is null, nothing is shown and no error is raised; hideDialog follows the same
        // rule.
        if (l0 != null) {
            l0.show();
        }
    }


  public void hideDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12202).isSupported) {
            return;
        }
        if (l0 != null) {
            l0.hide();
        }
    }


  @Override
  public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12206).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // After the superclass handles the dismissal, the dialog is also hidden, and then the
        // dismiss callback, if any, is told.
        hideDialog();
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }


  @Override
  public void p2(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12191).isSupported) {
      return;
    }
    super.p2(context);
  }

  public void bindAd() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12192).isSupported) {
      return;
    }
    if (aweme == null) {
      return;
    }
    // Relies on getAwemeRawAd() being non-null, which show checks before it stores the ad.
    titleView.setText(aweme.getAwemeRawAd().getSource());
    // Each bindAd call installs a new listener that reads the aweme field when clicked, so after a
    // rebind it reports the latest ad, passing a CarPlayReportEvent with 1 to m.b.a.c.b().g.
    reportButton.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12190).isSupported) {
          return;
        }
        m.b.a.c.b().g(new CarPlayReportEvent(aweme, 1));
      }
    });
    // Without a web URL, the title and report button are still set, but no page is loaded.
    if (aweme.getAwemeRawAd() == null || aweme.getAwemeRawAd().getWebUrl() == null) {
      return;
    }
    loadUrl(aweme);
  }

  private void loadUrl(final Aweme aweme) {
    if (PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 12197).isSupported) {
      return;
    }
    // The strategy gives Rifle this fragment's webContainer and its Q1() context; caching is
    // enabled and the scene type is AD.
    LoadParams load = Rifle.createRequest(aweme.getAwemeRawAd().getWebUrl(), new AdContainerStrategy(this));
    load.setCacheEnabled(true);
    load.setSceneType(SceneType.AD);
    final Bundle bundle = provideBundle(aweme);
    load.setBundle(bundle);
    IRifleService rifleService = Rifle.Companion.getInstance().rifleService;
    // If Rifle has no service instance, the request is built but never loaded.
    if (rifleService != null) {
      rifleService.load(load);
    }
  }

  private Bundle provideBundle(final Aweme aweme) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 12201);
    if (result.isSupported) {
      return (Bundle) result.result;
    }
    // creative_id and ad_id both come from getCreativeId(): an id of 42 is stored as the string
    // "42" and as the long 42.
    final Bundle bundle = new Bundle();
    bundle.putString("creative_id",
        aweme.getAwemeRawAd().getCreativeId().toString());
    bundle.putLong("ad_id",
        aweme.getAwemeRawAd().getCreativeId());
    bundle.putString("bundle_download_app_log_extra",
        aweme.getAwemeRawAd().getLogExtra());
    // Track URLs are added only when both the holder and its list are non-null, serialized by
    // JsonUtils into one JSON string.
    if (aweme.getAwemeRawAd().getTrackUrlList() != null) {
      final List<String> urlList = aweme.getAwemeRawAd().getTrackUrlList().getUrlList();
      if (urlList != null) {
        bundle.putString("track_url_list", JsonUtils.toJson(urlList));
      }
    }
    return bundle;
  }

  @Override
  public View v2(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
            changeQuickRedirect, false, 12194);
        if (result.isSupported) {
            return (View) result.result;
        }
    // Makes the window background transparent before inflating; l0 must already exist here, or
    // this line throws.
    l0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    return inflater.inflate(R.layout.carplay_ad_comment_dialog, container, false);
  }

  /**
   * Invoked from close, which the back button reaches through hideAd.
   */
  public interface CloseCallback {
    void onClose();
  }

  /**
   * Invoked from onDismiss after the dialog has been hidden.
   */
  public interface DismissCallback {
    void onDismissed();
  }

}
