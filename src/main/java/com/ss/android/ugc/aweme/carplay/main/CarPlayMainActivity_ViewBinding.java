/*
 * Binds CarPlayMainActivity's left fragment container and ad layout from a root view, then
 * releases them on unbind. The constructor fills both fields and must run before the activity uses
 * them; unbind must run at most once.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.ui.AdAwemeLayout;

public class CarPlayMainActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  public CarPlayMainActivity target;

  public CarPlayMainActivity_ViewBinding(CarPlayMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
    // field name is used in that error message.
    target.fragmentLeft = Utils.findRequiredViewAsType(
        source, R.id.fragment_left, "field 'fragmentLeft'", FrameLayout.class);
    target.adAwemeLayout =
        Utils.findRequiredViewAsType(source, R.id.ad_aweme_layout, "field 'adAwemeLayout'",
            AdAwemeLayout.class);
  }

  @Override
  public void unbind() {
    // When the patch proxy reports the call as supported, unbind returns without clearing
    // anything.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12663).isSupported) {
      return;
    }
    CarPlayMainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.fragmentLeft = null;
    target.adAwemeLayout = null;
  }
}
