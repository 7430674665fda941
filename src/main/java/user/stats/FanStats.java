/*
 * Static helpers for profile display: a year-based age from a yyyy-MM-dd string, the fan count to
 * show, and whether a User matches UserManager's current user id. Every method first asks
 * PatchProxy whether a patch replaces it. All date parsing goes through the single shared
 * dateFormat, which uses the default locale.
 */
package user.stats;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import fans.ui.FansListUtils;
import app.profile.image.FollowerDetail;

import common.util.AdUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FanStats {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * 获取年龄
     *
     * @param time 时间串
     * @return 年龄
     */
    public static int getAge(String time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 19545);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(dateFormat.parse(time));
            // Only the year fields are compared: a parsed year Y in current year Z gives Z − Y
            // whatever the month and day. Unparseable text prints the stack trace and yields 0.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int cYear = c.get(Calendar.YEAR);
            return year - cYear;
        } catch (ParseException pe) {
            pe.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取展示的粉丝数
     *
     * @param user 用户信息
     * @return 粉丝数
     */
    public static int getDisplayFansCount(User user) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user}, null, changeQuickRedirect, true, 19547);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        boolean showFanCount = false;
        // the fan list check of FansListUtils, inlined together with its patch hook
        PatchProxyResult fansProxy = PatchProxy.proxy(new Object[]{user}, null, FansListUtils.changeQuickRedirect, true, 19468);
        if (fansProxy.isSupported) {
            showFanCount = (boolean) fansProxy.result;
        } else if (user.getFansCount() > 10 && !AdUtils.isEmpty(user.getFollowerDetailList())) {
            List<FollowerDetail> validFans = FansListUtils.filterValidFans(user.getFollowerDetailList());
            if (!AdUtils.isEmpty(validFans)) {
                showFanCount = validFans.size() > 1;
            }
        }
        return showFanCount ? user.getFansCount() : user.getFollowerCount();
    }

    /**
     * 是否是当前用户
     *
     * @param user 用户信息
     * @return 是否是当前用户
     */
    public static boolean isCurrentUser(User user) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user}, null, changeQuickRedirect, true, 19546);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // TextUtils.equals treats two nulls as equal, so a user without a uid matches when
        // getCurUserId also returns null.
        return TextUtils.equals(user.getUid(), UserManager.inst().getCurUserId());
    }
}
