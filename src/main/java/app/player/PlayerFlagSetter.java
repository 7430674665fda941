/*
 * setFlag only forwards its context and an isAd byte (1 for true, 0 for false) to the patch proxy;
 * with no patch installed, the call has no effect.
 */
package app.player;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerFlagSetter {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void setFlag(final Context context, final boolean isAd) {
    PatchProxy.proxy(new Object[]{context, new Byte(isAd ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12059);
  }
}
