/*
 * Static hub for a passport layer around a HostProvider that is set elsewhere; while it is unset,
 * several helpers return null or false or do nothing. buildHeaders adds the token, SDK version and
 * interceptor headers when remote mode is on, and may flag a one-time token refresh.
 * addPendingKeys buffers keys until remote mode is enabled. logout builds its URL from the host's
 * API host and sends it through postRequest.
 */
package app.passport.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ss.android.ShowDialogActivity;

import app.account.AccountApiClient;
import app.account.AccountSession;
import app.passport.PassportBridge;
import app.passport.PassportLog;
import app.passport.impl.EventHub;
import app.passport.impl.PassportHost;
import app.passport.impl.RequestCallbackAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PassportManager {
	public static HostProvider host;
	public static List<HeaderProvider> interceptors = new ArrayList<>();
	/**
	 * Volatile so that a change made on one thread is seen by others; it chooses between
	 * forwarding keys to Passport.instance and buffering them.
	 */
	public static volatile boolean remoteEnabled;
	/**
	 * A synchronized set, so that adds from several threads are safe while the keys wait for
	 * remote mode.
	 */
	public static Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<>());

	public static Listener listener;
	public static Logger2 logger;

	public static boolean ready = false;

	public static Context getContext() {
		return host != null ? ((PassportHost) host).getContext() : null;
	}

	public static String getHost() {
		return ((PassportHost) host).application.getApiHost();
	}

	/**
	 * In remote mode keys go straight to Passport; otherwise they are buffered here.
	 */
	public static void addPendingKeys(Collection<String> keys) {
		if (remoteEnabled) {
			Passport.instance.addKeys(keys);
		} else {
			if (pendingKeys != null) {
				pendingKeys.addAll(keys);
			}
		}
	}

	public static String buildUrl(String path) {
		return "https://" + getHost() + path;
	}

	/**
	 * Returns null when remote mode is off. Otherwise a non-null interceptors list always yields a
	 * map, even for unsupported hosts, and interceptor headers are put last, so they replace token
	 * or version headers with the same key.
	 */
	public static Map<String, String> buildHeaders(String url) {
		if (remoteEnabled) {
			Passport passport = Passport.instance;
			Map<String, String> headers = null;
			if (passport.isHostSupported(url) && !passport.isPathExcluded(url)) {
				headers = new HashMap<>();
				// 自动添加 token 到 header
				if (Passport.useMemoryToken) {
					if (!TextUtils.isEmpty(passport.token)) {
						headers.put("X-Tt-Token", passport.getToken());
					}
					// Passport URLs always skip token updates; other URLs skip them only when no
					// account is logged in, and are marked as non-passport requests.
					if (url.contains("passport")) {
						passport.ignoreTokenUpdate = true;
					} else {
						if (!isAccountActive()) {
							passport.ignoreTokenUpdate = true;
						}
						passport.nonPassportRequest = true;
					}
				} else {
					// The empty default means a missing stored token adds no header.
					String xTTToken = passport.tokenStore.getString("X-Tt-Token", "");
					if (!TextUtils.isEmpty(xTTToken)) {
						headers.put("X-Tt-Token", xTTToken);
					}
				}
				headers.put("sdk-version", "2");
				headers.put("passport-sdk-version", String.valueOf(30765));
				// token 为空或待更换时只触发一次刷新
				boolean refreshToken = false;
				// tokenRefreshing is set before the report, so later calls skip the refresh until
				// something clears the flag; it triggers only for an empty token or
				// "change.token".
				if (Passport.useMemoryToken) {
					if (!passport.tokenRefreshing && passport.refreshEnabled
							&& ("change.token".equals(passport.token) || TextUtils.isEmpty(passport.token))) {
						passport.tokenRefreshing = true;
						refreshToken = true;
					}
				}
				if (refreshToken) {
					ErrorReporter.reportTokenRefresh(url);
				}
			} else {
				// An unknown host gets no token or version headers; it is only reported together
				// with the configured host list.
				ErrorReporter.reportUnknownHost(url, passport.config.hosts);
			}
			if (interceptors != null) {
				if (headers == null) {
					headers = new HashMap<>();
				}
				for (HeaderProvider interceptor : interceptors) {
					if (interceptor == null) {
						continue;
					}
					Map<String, String> map = interceptor.getHeaders(url);
					if (map != null) {
						headers.putAll(map);
					}
				}
			}
			return headers;
		}
		return null;
	}

	public static PassportBridge getBridge(boolean isCN) {
		return null;
	}

	@SuppressLint("MissingPermission")
	public static boolean isNetworkAvailable() {
		if (getContext() == null) {
			return false;
		}
		boolean result = false;
		try {
			NetworkInfo networkInfo = ((ConnectivityManager) getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			result = networkInfo != null && networkInfo.isConnected();
		} catch (Exception e) {
		}
		return result;
	}

	public static void logInfo(String tag, String msg) {
		// The logger only gates output; the message itself goes to PassportLog.
		if (logger != null) {
			PassportLog.debug(tag, msg);
		}
	}

	public static boolean isAccountActive() {
		if (host == null) {
			return false;
		} else {
			return ((AccountSession) AccountSession.getInstance(((PassportHost) host).getContext())).isLogin;
		}
	}

	public static void showDialog(String title, String msg) {
		if (host != null) {
			ShowDialogActivity.show(((PassportHost) host).application.getApplicationContext(), title, msg);
		}
	}

	/**
	 * Sends no extra headers and no API encryption; only logout_from identifies the caller.
	 */
	public static void logout(String from, HostProvider.RequestCallback callback) {
		final String url = buildUrl("/passport/user/logout/");
		final HashMap<String, String> params = new HashMap<>();
		params.put("logout_from", from);
		postRequest(url, null, params, false, callback);
	}

	public static void sendEvent(String event, JSONObject data) {
		if (host != null) {
			if (EventHub.holder.getEventSender() != null) {
				EventHub.holder.getEventSender().onEvent(event, data);
			}
		}
	}

	public static void postRequest(String url, Map<String, String> headers,
								   Map<String, String> params, boolean apiCrypt, HostProvider.RequestCallback callback) {
		// With no host, the request is dropped and the callback is never invoked.
		if (host != null) {
			AccountApiClient.getInstance().post(url, headers, params, apiCrypt,
					new RequestCallbackAdapter((PassportHost) host, callback));
		}
	}

	public static void reportError(Throwable throwable) {
	}

	public interface Listener {
	}

	public interface Logger2 {
	}
}
