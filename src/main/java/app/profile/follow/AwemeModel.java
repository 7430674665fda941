package app.profile.follow;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for merging pages of a video list.
 */
public final class AwemeModel {
    private AwemeModel() {
    }

    /**
     * The videos of a new page that the list does not hold yet (same aid), in page order; a null
     * page gives an empty list.
     */
    public static List<Aweme> removeRepeat(List<Aweme> page, List<Aweme> list) {
        List<Aweme> result = new ArrayList<>();
        if (page == null) {
            return result;
        }
        for (Aweme aweme : page) {
            if (aweme != null && !contains(list, aweme.getAid()) && !contains(result, aweme.getAid())) {
                result.add(aweme);
            }
        }
        return result;
    }

    private static boolean contains(List<Aweme> list, String aid) {
        if (list == null) {
            return false;
        }
        for (Aweme aweme : list) {
            if (aweme != null && TextUtils.equals(aweme.getAid(), aid)) {
                return true;
            }
        }
        return false;
    }
}
