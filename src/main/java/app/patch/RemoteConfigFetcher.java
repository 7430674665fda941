/*
 * Runs as a normal-priority task that posts a JSON request to the patch config endpoint and reads
 * the "patch" array from the response's "data" object. That array goes to the callback's listeners
 * as raw text first, then to handleRemoteData. handleRemoteData turns each live entry into a
 * RemotePatchInfo and passes the whole list to the callback. The callback must be an ApiConfig,
 * because it is cast to one. The application and host config come from the PatchManager singleton,
 * so both must be set before run.
 */
package app.patch;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.bytedance.common.utility.Logger;

import app.task.PriorityTask;
import app.task.PriorityTask.Priority;
import app.net.NetworkUtils2;
import app.patch.fetch.model.RemotePatchInfo;

import base.util.AdUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** 拉取远端补丁配置的任务 */
public class RemoteConfigFetcher extends PriorityTask {

  // 远端补丁配置的接收方
  public static interface Callback {}

  public Callback callback;

  public RemoteConfigFetcher(Callback callback) {
    super("RemoteMossFetcher", Priority.NORMAL);
    this.callback = callback;
  }

  public final void handleRemoteData(JSONArray json) {
    Application app = PatchManager.getInstance().application;
    // With no application or no array, the callback is never called, not even with an empty list.
    if (app == null || json == null) return;

    ArrayList<RemotePatchInfo> remoteDataList = new ArrayList<>();
    int count = json.length();
    if (count > 0) {
      for (int i = 0; i < count; i++) {
        try {
          JSONObject item = json.getJSONObject(i);
          // Entries marked offline are skipped. A malformed entry is logged, and the entries after
          // it are still parsed.
          if (item == null || item.optBoolean("offline")) {
            continue;
          }
          String url = item.optString("url");
          String md5 = item.optString("md5");

          // The primary url comes first, then any backups. For example, url a with backups [b, c]
          // gives ["a","b","c"], which is URL-encoded as one string.
          JSONArray urlList = new JSONArray();
          urlList.put(url);
          JSONArray backupUrlList = item.optJSONArray("backup_urls");
          if (backupUrlList != null && backupUrlList.length() > 0) {
            for (int j = 0, sz = backupUrlList.length(); j < sz; j++) {
              urlList.put(backupUrlList.get(j));
            }
          }
          String urls = URLEncoder.encode(urlList.toString(), "UTF-8");
          boolean supportSubProcess = item.optBoolean("support_sub_process");
          boolean asyncLoad = item.optBoolean("async_load");
          remoteDataList.add(
              new RemotePatchInfo(
                  PatchManager.getInstance().hostConfig.getUpdateVersionCode(),
                  urls, md5, supportSubProcess, asyncLoad));
        } catch (Exception e) {
          Log.e("Frankie", "parse handleRemoteData json failed.", e);
        }
      }
    }
    // This still runs when every entry was skipped, passing an empty list.
    if (callback != null) ((ApiConfig) callback).onRemoteConfigFetched(remoteDataList);
  }

  @Override
  public void run() {
    // 仅在抛出异常时重试，最多请求两次
    for (int i = 0; i < 2; i++) {
      try {
        // Without a network the task ends with no retry.
        if (!NetworkUtils2.isNetworkAvailable(PatchManager.getInstance().application)) return;
        JSONObject param = new JSONObject();
        param.put("patch", new JSONArray());
        int debug;
        try {
          // Sends 1 when the app is debuggable. Any failure while reading the flag sends 0.
          debug =
              (PatchManager.getInstance().application.getApplicationInfo().flags
                          & ApplicationInfo.FLAG_DEBUGGABLE)
                      != 0
                  ? 1
                  : 0;
        } catch (Exception e) {
          debug = 0;
        }
        param.put("debug", debug);

        String url = "https://config.example/api/plugin/config/v3/";

        String content =
            PatchManager.getInstance().hostConfig.postRequest(
                32 << 20, url, param.toString().getBytes(), NetworkUtils2.Encoding.GZIP,
                "application/json; charset=utf-8");
        Logger.d("Frankie", "server response " + content);
        if (!AdUtils.isEmpty(content)) {
          JSONObject jRoot = new JSONObject(content);
          // getJSONObject throws when "data" is missing, and that leads to the second attempt.
          JSONObject data = jRoot.getJSONObject("data");
          JSONArray patchArray = data.optJSONArray("patch");
          if (callback != null && patchArray != null) {
            String patchData = patchArray.toString();
            ApiConfig config = (ApiConfig) callback;
            // Listeners get the patch array as text before it is parsed into entries.
            synchronized (config.listeners) {
              for (PatchListener listener : config.listeners) {
                if (listener != null) {
                  listener.onPatchDataReceived(patchData);
                }
              }
            }
          }
          handleRemoteData(patchArray);
        }
        return;
      } catch (Throwable e) {
        Log.e("Frankie", "get remote moss config failed: ", e);
      }
    }
  }
}
