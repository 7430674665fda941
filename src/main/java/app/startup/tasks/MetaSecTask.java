/*
 * Configures an SDK on the main startup phase: it builds an SdkConfig from the application id, a
 * license string and the channel, wraps it, and passes the wrapped config to f1.b with the
 * application context under the c class lock. It then registers m0::G for when the device id
 * becomes available and calls m0.c with 99999 once PrivacyPolicy.agreed is true, or with 290 until
 * then.
 */
package app.startup.tasks;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import d.h.g.w.c;
import device.info.Wrapper;
import device.info2.f1;
import device.info2.SdkConfig;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.patch4.PrivacyPolicy;

public class MetaSecTask extends FrescoInitComponent {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 17494).isSupported) {
      return;
    }
    Logger.d("MetaSecManager", "MetaSecManager init");
    String aid = String.valueOf(AwemeApplication.getInstance().getAid());
    SdkConfig config = new Wrapper.PairBuilder(aid, "YOUR_METASEC_LICENSE");
    config.sdkType = 0;
    config.channel = AwemeApplication.getInstance().getChannel();
    if (config.sdkType == -1) {
      throw new IllegalArgumentException("MSConfig init error");
    }
    Wrapper wrapper = new Wrapper(config, null);
    Context appContext = AwemeApplication.getInstance().getContext();
    synchronized (c.class) {
      f1.b(appContext, wrapper.wrapped, "metasec_ml");
    }
    AwemeApplication.getInstance().registerDidAvailableListener(d.k.b.a.m0::G);
    if (PrivacyPolicy.agreed) {
      d.k.b.a.m0.c(99999);
    }
    else {
      d.k.b.a.m0.c(290);
      // Before agreement this listener later moves the value from 290 to 99999; if agreement
      // already happened, no listener is added.
      PrivacyPolicy.INSTANCE.addListener(() -> {
          if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17495).isSupported) {
            return;
          }
          d.k.b.a.m0.c(99999);
      });
    }
  }

  @Override
  public StartupPhase getPriority() {
    return StartupPhase.MAIN;
  }
}
