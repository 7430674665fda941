/*
 * Registers the app's url patterns with UrlRouter when the router runs its initializers. Each
 * pattern maps to one activity class. Pattern segments starting with ':', such as :id or :uid,
 * become intent extras named without the colon.
 */
package app.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.carplay.account.CarPlayQRCodeLoginActivity;
import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.setting.ui.DebugToolsActivity;

import app.launch.MonkeyDetector;

public class RouteRegistrar implements UrlRouter.RouterInitializer {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onRouterInit() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19588).isSupported) {
			return;
		}
		// register activity urls
		registerActivityRoute();
	}

	private static void registerActivityRoute() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19587).isSupported) {
			return;
		}
		// When the monkey detector reports a monkey test, the three detail patterns are left out,
		// so detail urls then find no router and open nothing.
		if (!MonkeyDetector.instance.isMonkeyTest()) {
			UrlRouter.addRoute("aweme://aweme/detail/:id", DetailActivity.class);
			UrlRouter.addRoute("aweme://tuwen/detail/:id", DetailActivity.class);
			UrlRouter.addRoute("aweme://aweme/detaillist/:id", DetailActivity.class);
		}
		// addRoute keeps the first router for a pattern, so a second run of this method does not
		// replace these entries.
		UrlRouter.addRoute("aweme://main/carplay/", CarPlayMainActivity.class);
		UrlRouter.addRoute("aweme://challenge/detail/:id", CarPlayChallengeDetailActivity.class);
		UrlRouter.addRoute("aweme://user/profile/carplay/:uid", CarPlayUserProfileActivity.class);
		UrlRouter.addRoute("aweme://user/profile/carplay/QRCode/login/", CarPlayQRCodeLoginActivity.class);
		UrlRouter.addRoute("aweme://test_setting", DebugToolsActivity.class);
	}
}
