/*
 * Picks the enter and exit animations an Activity plays when a screen opens or closes, and hands
 * them to Activity.overridePendingTransition. Both override methods map the same animType codes to
 * a pair of animation resource ids. The slide pairs run the opposite way for closing, type 1 plays
 * no animation and type 4 fades. Type 3 reads its pair from a themed style through
 * obtainPopupTransAttrs, whose cached TypedArray the two methods share. Each method first offers
 * the call to PatchProxy, and skips its own body when the proxy reports it as handled.
 */
package garrenex.session;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.util2.AppContextHolder;

public class ActivityTransition {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Animation resource ids read by the override methods. The static block replaces the initial 0
     * with the R.anim values when the class loads.
     */
    public static int fadeInAnim = 0;
    public static int fadeOutAnim = 0;
    /**
     * Cache filled by obtainPopupTransAttrs. It stays null while no application context exists, so
     * the lookup is tried again on the next call.
     */
    public static TypedArray popupTransAttrs = null;
    public static int slideInLeftAnim = 0;
    public static int slideInLeftTopAnim = 0;
    public static int slideInRightAnim = 0;
    public static int slideInRightBottomAnim = 0;
    public static int slideOutLeftAnim = 0;
    public static int slideOutLeftTopAnim = 0;
    public static int slideOutRightAnim = 0;
    public static int slideOutRightBottomAnim = 0;

    static {
        slideInLeftAnim = R.anim.slide_in_left;
        slideOutRightAnim = R.anim.slide_out_right;
        slideInRightAnim = R.anim.slide_in_right;
        slideOutLeftAnim = R.anim.slide_out_left;
        slideInLeftTopAnim = R.anim.slide_in_left_top;
        slideOutRightBottomAnim = R.anim.slide_out_right_bottom;
        slideInRightBottomAnim = R.anim.slide_in_right_bottom;
        slideOutLeftTopAnim = R.anim.slide_out_left_top;
        fadeInAnim = R.anim.fade_in;
        fadeOutAnim = R.anim.fade_out;
    }

    /**
     * Sets the pair for opening a screen. For example, animType 0 gives slideInLeftAnim to the
     * incoming activity and slideOutRightAnim to the outgoing one. Any code outside 0 to 4 falls
     * back to that same pair. Android applies the override only to a transition started just
     * before this call.
     */
    public static void overrideOpenTransition(Activity activity, int animType) {
        int resOut;
        int resIn;
        if (!PatchProxy.proxy(new Object[]{activity, Integer.valueOf(animType)}, null, changeQuickRedirect, true, 8214).isSupported) {
            TypedArray array = null;
            switch (animType) {
                case 0:
                    resIn = slideInLeftAnim;
                    resOut = slideOutRightAnim;
                    break;
                case 1:
                    // Zero for both ids tells overridePendingTransition to play no animation.
                    resIn = 0;
                    resOut = 0;
                    break;
                case 2:
                    resIn = slideInLeftTopAnim;
                    resOut = slideOutRightBottomAnim;
                    break;
                case 3:
                    array = obtainPopupTransAttrs();
                    if (array != null) {
                        // Indices follow the attrs array in obtainPopupTransAttrs: 0 and 1 are the
                        // open enter/exit entries. A missing entry yields -1.
                        resIn = array.getResourceId(0, -1);
                        resOut = array.getResourceId(1, -1);
                        break;
                    }
                    // With no themed array, for example before an application context exists, type
                    // 3 falls back to no animation.
                    resOut = 0;
                    resIn = 0;
                    break;
                case 4:
                    resIn = fadeInAnim;
                    resOut = fadeOutAnim;
                    break;
                default:
                    resIn = slideInLeftAnim;
                    resOut = slideOutRightAnim;
                    break;
            }
            activity.overridePendingTransition(resIn, resOut);
        }
    }

    /**
     * Mirrors overrideOpenTransition for closing a screen. Type 0 and the fallback give
     * slideInRightAnim and slideOutLeftAnim, and type 2 uses the right-bottom and left-top pair.
     * Types 1 and 4 match the open case, and type 3 reads attribute indices 2 and 3 instead of 0
     * and 1.
     */
    public static void overrideCloseTransition(Activity activity, int animType) {
        int resOut;
        int resIn;
        if (!PatchProxy.proxy(new Object[]{activity, Integer.valueOf(animType)}, null, changeQuickRedirect, true, 8213).isSupported) {
            TypedArray array = null;
            switch (animType) {
                case 0:
                    resIn = slideInRightAnim;
                    resOut = slideOutLeftAnim;
                    break;
                case 1:
                    resIn = 0;
                    resOut = 0;
                    break;
                case 2:
                    resIn = slideInRightBottomAnim;
                    resOut = slideOutLeftTopAnim;
                    break;
                case 3:
                    array = obtainPopupTransAttrs();
                    if (array != null) {
                        // Indices 2 and 3 are the close enter/exit entries of the attrs array.
                        resIn = array.getResourceId(2, -1);
                        resOut = array.getResourceId(3, -1);
                        break;
                    }
                    resOut = 0;
                    resIn = 0;
                    break;
                case 4:
                    resIn = fadeInAnim;
                    resOut = fadeOutAnim;
                    break;
                default:
                    resIn = slideInRightAnim;
                    resOut = slideOutLeftAnim;
                    break;
            }
            activity.overridePendingTransition(resIn, resOut);
        }
    }

    /**
     * Resolves the four activity window-animation attributes of the ActivityPoupTransAnim style
     * once against the application context and keeps the result in popupTransAttrs. The order of
     * attrs fixes the indices 0 to 3 that the override methods read.
     */
    public static TypedArray obtainPopupTransAttrs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8212);
        if (result.isSupported) {
            return (TypedArray) result.result;
        }
        if (popupTransAttrs == null) {
            int[] attrs = {android.R.attr.activityOpenEnterAnimation, android.R.attr.activityOpenExitAnimation,
                    android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation};
            // If AppContextHolder has no context yet, nothing is cached and null is returned,
            // which the callers turn into no animation.
            Context context = AppContextHolder.getApplicationContext();
            if (context != null) {
                popupTransAttrs = context.obtainStyledAttributes(R.style.ActivityPoupTransAnim, attrs);
            }
        }
        return popupTransAttrs;
    }
}
