/*
 * Gives the two launcher icon mipmap resources consecutive compile-time constant int IDs.
 */
package com.ss.android.ugc.aweme;

public final class R$mipmap {
  public static final int icon_launcher = 2131689472;

  public static final int icon_launcher_teen = 2131689473;
}
