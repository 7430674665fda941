package app.teen.mode.cache

import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.model.User

/**
 * 青少年持有者
 */
object TeenHolder {
    /**
     * Holds only the patch redirect slot; the object has no other state.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Shows the user's age on the tag; the tag stays hidden while no age is known. */
    @JvmStatic
    fun showAgeTag(ageView: TextView, user: User) {
        ageView.visibility = if (user.age > 0) View.VISIBLE else View.GONE
        ageView.text = ageView.context.getString(R.string.teen_profile_popup_age, user.age)
    }
}
