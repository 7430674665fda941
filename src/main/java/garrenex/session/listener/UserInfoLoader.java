/*
 * Fetches the current user's profile from the user-info URL in GarrenexSessionManager on a worker
 * thread and reports the outcome to a Handler. On a "success" reply, parseUserInfo turns the
 * "data" object into a UserInfo, which is sent as message 1001 with the source type in arg1. On
 * every other outcome, including a thrown exception, run falls through to message 1002, whose arg1
 * carries a numeric error code; both messages carry requestId in arg2. Each method first asks
 * PatchProxy and returns early when the proxy reports the call as supported. parseUserInfo also
 * writes the static PlatformConnect.mobileConnect, so its results are shared state across calls.
 */
package garrenex.session.listener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import app.concurrent.ManagedRunnable;
import app.log.ErrorLogger;
import app.patch3.PatchFlagsSecondary;
import app.patch3.ToastRunnable;
import d.s.a.executor.MainExecutor;
import app.util.http.HttpStatusException;
import app.util.net.NetErrorClassifier;
import garrenex.session.connect.PlatformConnect;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoLoader extends ManagedRunnable {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Final and set to false by the constructor, so the connect_switch error branch and the
	 * new_platform source rule are skipped for loaders built by it.
	 */
	public final boolean connectSwitchEnabled;
	
	/**
	 * Left null by the constructor; it is only passed on to showServerError.
	 */
	public final String platform;
	
	/**
	 * Holds the application context instead of the caller's; the catch block uses it to check
	 * whether a network is available.
	 */
	public final Context appContext;
	
	public final Handler handler;

	public final int requestId;
	
	public final int sourceType;

	/**
	 * Plain holder filled by parseUserInfo; connections is keyed by platform name and may also
	 * hold the shared mobileConnect entry.
	 */
	public static class UserInfo {
		public final Map<String, PlatformConnect> connections;
		public String name;
		public int gender;
		public String screenName;
		public String description;
		public String avatarUrl;
		public long userId;
		public String sessionKey;
		public boolean userVerified;
		public long mediaId;
		public String mediaName;
		public String mediaAvatarUrl;
		
		public UserInfo() {
			connections = new HashMap<String, PlatformConnect>();
		}
	}

	public UserInfoLoader(Context context, Handler handler, int requestId, int sourceType) {
		appContext = context.getApplicationContext();
		this.handler = handler;
		this.requestId = requestId;
		connectSwitchEnabled = false;
		platform = null;
		this.sourceType = sourceType;
	}
	
	/**
	 * Missing optional keys become "" or 0, but getJSONArray("connects"), getJSONObject and
	 * getString("platform") throw JSONException when their key is absent, so a reply without
	 * "connects" fails the whole parse.
	 */
	public static UserInfo parseUserInfo(JSONObject data) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8264);
        if (result.isSupported) {
            return (UserInfo) result.result;
        }
		UserInfo info = new UserInfo();
		info.name = data.optString("name");
		info.gender = data.optInt("gender");
		info.screenName = data.optString("screen_name");
		info.description = data.optString("description");
		data.optBoolean("is_generated");
		info.avatarUrl = data.optString("avatar_url");
		info.userId = data.optLong("user_id", 0);
		info.sessionKey = data.optString("session_key", "");
		info.userVerified = data.optBoolean("user_verified");

		String mobile = data.optString("mobile");
		// Assigned even when the reply has no mobile field, so the shared entry's screen name
		// becomes "" and it is left out of the map.
		PlatformConnect.mobileConnect.platformScreenName = mobile;
		if (!TextUtils.isEmpty(mobile)) {
			info.connections.put(PlatformConnect.mobileConnect.name, PlatformConnect.mobileConnect);
		}
		
		JSONArray connects = data.getJSONArray("connects");
		final int count = connects.length();
		PlatformConnect connect;
		String platform;
		final long currentTime = System.currentTimeMillis();
		long expiresIn;
		JSONObject connectJson;
		for (int i = 0; i < count; i++) {
			connectJson = connects.getJSONObject(i);
			platform = connectJson.getString("platform");
			// Entries with an empty platform are skipped; a repeated platform replaces the earlier
			// entry in the map.
			if (platform == null || platform.length() == 0) {
				continue;
			}
			connect = new PlatformConnect(platform, 0, 0);
			connect.platformScreenName = connectJson.optString("platform_screen_name");
			connect.profileImageUrl = connectJson.optString("profile_image_url");
			connect.platformUid = connectJson.optString("platform_uid");
			// expires_in is in seconds; with expires_in 3600 and a current time T, expiresAt
			// becomes T + 3,600,000 ms. A value of 0 or less leaves expiresAt as the constructor
			// set it.
			expiresIn = connectJson.optLong("expires_in");
			if (expiresIn > 0) {
				connect.expiresAt = expiresIn * 1000l + currentTime;
			}
			connect.expiresIn = expiresIn;
			info.connections.put(platform, connect);
		}

		JSONObject mediaJson = data.optJSONObject("media");
		if (mediaJson != null) {
			info.mediaAvatarUrl = mediaJson.optString("avatar_url");
			info.mediaId = mediaJson.optLong("id");
			info.mediaName = mediaJson.optString("name");
		}
		
		return info;
	}
	
	@Override
	public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8263).isSupported) {
            return;
        }
		int error = 18;
		Bundle b = new Bundle();
		String response = "";
		String userInfoRequestUrl = "";
		try {
		    userInfoRequestUrl = GarrenexSessionManager.userInfoUrl;

			response = NetworkUtils.executeGet(4096, userInfoRequestUrl);
			// The text "response==null" is not JSON, so showServerError's parse throws inside its
			// own catch and no toast is shown.
			if (response == null || response.length() == 0) {		
			    showServerError(userInfoRequestUrl, platform, "response==null", (GarrenexSessionManager.getInstance().loginStatus == 1), false);
			} else {
				JSONObject jo = new JSONObject(response);
				String message = jo.getString("message");
				if ("error".equals(message)) {
				    if (!userInfoRequestUrl.contains(GarrenexSessionManager.userInfoUrl)) {
				        showServerError(userInfoRequestUrl, platform, jo.toString(), (GarrenexSessionManager.getInstance().loginStatus == 1), false);
	                }
					jo = jo.getJSONObject("data");

					// session_expired maps to 105; connect_switch maps to 111 and puts the
					// server's description into the Bundle under "bundle_error_tip".
					if ("session_expired".equals(jo.optString("name"))) {
						error = 105;
					} else if (connectSwitchEnabled 
							&& "connect_switch".equals(jo.optString("name"))) {
					    error = 111;
					    b.putString("bundle_error_tip", jo.optString("description"));
					}
				} else if (!"success".equals(message)) {
					Logger.w("snssdk", "user_info status: " + message);
				} else {
		            showServerError(userInfoRequestUrl, platform, "login success", (GarrenexSessionManager.getInstance().loginStatus == 1), true);
					
					// A JSONException thrown here lands in the catch block and, matching none of
					// the network types, reports 18.
					final UserInfo userInfo = parseUserInfo(jo.getJSONObject("data"));
					final int source;
					if (connectSwitchEnabled) {
					    String newPlatform = jo.optString("new_platform");
						// With the switch enabled, the caller's source type is kept only when
						// new_platform is "1"; otherwise the source is 0.
						source = "1".equals(newPlatform) ? sourceType : 0;
					} else {
						source = sourceType;
					}
					
					// This return skips the failure message below, so a successful parse sends
					// only 1001.
					Message msg = handler.obtainMessage(1001);
					msg.obj = userInfo;
					msg.arg1 = source;
					msg.arg2 = requestId;
					handler.sendMessage(msg);
					
					return;
				}
			}
		} catch (Throwable e) {
			Context context = appContext;
			// A patch can supply the error code in place of the classification below.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, null, NetErrorClassifier.changeQuickRedirect, true, 8017);
			if (result.isSupported) {
                error = (Integer) result.result;
			} else {
			    // The timeout, socket and SSL types are all IOException subclasses, so they must
			    // be tested before the IOException branch or they would all report 15.
			    if (e instanceof ConnectTimeoutException) {
			        error = 13;
			    } else if (e instanceof SocketTimeoutException) {
			        error = 14;
			    } else if (e instanceof SocketException) {
			        ErrorLogger.logError("api socket exception: ", e, "AppUtil");
			        error = 15;
			    } else if (e instanceof SSLPeerUnverifiedException) {
			        ErrorLogger.logError("api ssl exception: ", e, "AppUtil");
			        error = 21;
			    } else if (e instanceof HttpStatusException){
			        HttpStatusException err = (HttpStatusException) e;
			        // An HTTP 503 reports 19; any other status reports 16.
			        if (err.getStatusCode() == 503) {
			            error = 19;
			        } else {
			            error = 16;
			        }
			        Logger.w("AppUtil","server error: "+e);
			    } else if (e instanceof IOException) {
			        ErrorLogger.logError("api io exception: ", e, "AppUtil");
			        error = 15;
			    } else {
			        Logger.w("AppUtil", "api exception: " + e);
			    }
			
			    // A socket error or read timeout while no network is available becomes 12; for
			    // example, a SocketTimeoutException while offline goes 14, then 12.
			    if (context != null && (error == 15 || error == 14) && !NetworkUtils.isNetworkAvailable(context)) {
			        error = 12;
			    }
			}
			// showServerError runs only when the request URL lacks
			// GarrenexSessionManager.userInfoUrl. It runs after the error code is settled, so it
			// never changes what is reported to the handler.
			if (!userInfoRequestUrl.contains(GarrenexSessionManager.userInfoUrl)) {
                showServerError(userInfoRequestUrl, platform, e.getMessage(), (GarrenexSessionManager.getInstance().loginStatus == 1), false);
            }
		}
		
		// The Bundle is empty unless the connect_switch branch filled it.
		Message msg = handler.obtainMessage(1002);
		msg.arg1 = error;
		msg.arg2 = requestId;
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	/**
	 * Shows a toast only when the message parses as JSON with "message" equal to "error" and a
	 * non-empty data.description. The toast is posted to MainExecutor, and any parse failure is
	 * printed and swallowed. The booleans are boxed as Byte only to pass them to PatchProxy.
	 */
	public final void showServerError(String url, String platform, String message, boolean isLogin, boolean isSuccess) {
	    if (!PatchProxy.proxy(new Object[]{url, platform, message, new Byte(isLogin ? (byte) 1 : (byte) 0), new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, PatchFlagsSecondary.changeQuickRedirect, false, 17346).isSupported) {
		    try {
	            JSONObject json = new JSONObject(message);
	            String m = json.optString("message");
	            if (TextUtils.equals(m, "error")) {
	                JSONObject data = json.optJSONObject("data");
	                if (data != null) {
	                    m = data.optString("description");
	                    if (!TextUtils.isEmpty(m)) {
	                        MainExecutor.post(new ToastRunnable(m));
	                    }
	                }
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
    }

}
