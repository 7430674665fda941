/*
 * Callbacks for patch events: raw data received, errors, download completion and the apply result.
 */
package app.patch;

import com.meituan.robust.Patch;

public interface PatchListener {

  void onPatchDataReceived(String data);

  void onPatchError(int errorCode, String errorMsg);

  void onPatchDownloaded(String aid);

  void onPatchApplied(boolean success, Patch patch);
}
