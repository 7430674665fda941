/*
 * Static helpers that turn an event tag plus an optional label, value, extra value and JSON
 * parameters into a parameter map and pass it to EventHelper.logEventMap. The duration and simple
 * variants both route through reportEventWithValues, while the map variant skips EventParams and
 * logs its map exactly as given. Each method first asks the Robust PatchProxy whether a patch
 * handles the call, and returns early if it does.
 */
package app.analytics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.theme.appearance.log.EventParams;
import app.analytics.event2.EventHelper;

import java.util.Map;

import org.json.JSONObject;

public class EventReporter {
	public static ChangeQuickRedirect changeQuickRedirect;


	public static void reportEventWithValues(String tag, String label, String value, String extValue, JSONObject params) {
		if (PatchProxy.proxy(new Object[]{tag, label, value, extValue, params}, null, changeQuickRedirect, true, 21995).isSupported) {
			return;
		}
		EventParams mParams = EventParams.create().putAll(params)
				.setLabel(label)
				.setValue(value)
				.setExtValue(extValue);
		EventHelper.logEventMap(tag, mParams.params);
	}

	public static void reportEventWithDuration(String tag, String label, String value, long duration, JSONObject params) {
		if (PatchProxy.proxy(new Object[]{tag, label, value, Long.valueOf(duration), params}, null, changeQuickRedirect, true, 21997).isSupported) {
			return;
		}
		// The duration is passed on as the extra value in its decimal text form, so 1500 is logged
		// as "1500".
		reportEventWithValues(tag, label, value, String.valueOf(duration), params);
	}

	public static void reportEventSimple(String tag, JSONObject params) {
		if (PatchProxy.proxy(new Object[]{tag, params}, null, changeQuickRedirect, true, 21992).isSupported) {
			return;
		}
		reportEventWithValues(tag, null, null, null, params);
	}

	public static void reportEventWithMap(String tag,Map<String,String> params){
		if(PatchProxy.proxy(new Object[]{tag,params},null,changeQuickRedirect,true,21996).isSupported){
			return;
		}
		EventHelper.logEventMap(tag,params);
	}
}
