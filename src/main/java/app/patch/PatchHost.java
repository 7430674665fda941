/*
 * Host services the patch code uses: network posts, update version code, process role and app id.
 */
package app.patch;

import app.net.NetworkUtils2;

public interface PatchHost {

  public String postRequest(
      int dataExpireTS, String url, byte[] data, NetworkUtils2.Encoding encoding, String contentType);

  public String getUpdateVersionCode();

  public boolean isMainProcess();

  public String getAppId();
}
