/*
 * Answers yes/no questions about an Aweme's owner, visibility, deletion, comment switch and type;
 * isDeleted, isCommentAllowed and isVideo return false for a null Aweme.
 */
package app.launch

import android.text.TextUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import app.player.prestart.AwemeVisibility

@Suppress("DEPRECATION")
object AwemeStatusUtils{

    @JvmStatic
    fun isSelf(aweme: Aweme?): Boolean {
        val uid = aweme?.author?.uid
        val curUid = UserManager.inst().curUser?.uid
        // TextUtils.equals is true when both sides are null, so a null Aweme or author matches
        // when there is no current user or it has no uid.
        return TextUtils.equals(uid, curUid)
    }

    /**
     * @return true if set friend's only and self
     */
    @JvmStatic
    fun isSelfWithFlag(aweme: Aweme?): Boolean {
        return isSelf(aweme) && AwemeVisibility.isFriendsOnly(aweme)
    }

    @JvmStatic
    fun isDeleted(aweme: Aweme?): Boolean {
        return aweme?.status?.isDelete == true
    }

    /**
     * Comments are open unless the aweme's comment switch is on.
     */
    @JvmStatic
    fun isCommentAllowed(aweme: Aweme?): Boolean {
        return aweme != null && !aweme.isCmtSwt
    }

    @JvmStatic
    fun isVideo(aweme: Aweme?): Boolean {
        // Only awemeType 2 counts, and a null Aweme gives false.
        return null != aweme && aweme.awemeType == 2
    }

}
