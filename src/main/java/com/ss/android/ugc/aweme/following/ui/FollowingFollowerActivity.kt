package com.ss.android.ugc.aweme.following.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.profile.model.User
import following.fragment.FollowerFragment
import following.fragment.FollowingFragment
import following.fragment.UserArgs

/**
 * A user's followers or followings list: the list fragment of the page type, given the user's
 * arguments under KEY_USER_ARGS.
 */
class FollowingFollowerActivity : AmeSSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_user_profile)
        if (savedInstanceState != null) return
        val userArgs = intent.getSerializableExtra(KEY_USER_ARGS) as UserArgs? ?: return finish()
        val args = Bundle().apply { putSerializable(KEY_USER_ARGS, userArgs) }
        val fragment = if (userArgs.pageType == SimpleUserFragment.PageType.follower) {
            FollowerFragment.newInstance(args)
        } else {
            FollowingFragment.newInstance(args)
        }
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
    }

    class Builder(private val context: Context, uid: String, mine: Boolean, pageType: SimpleUserFragment.PageType) {
        private val userArgs = UserArgs(uid, mine, pageType)

        fun setUser(user: User?) = apply { userArgs.user = user }

        fun start() {
            context.startActivity(Intent(context, FollowingFollowerActivity::class.java).putExtra(KEY_USER_ARGS, userArgs))
        }
    }

    companion object {
        const val KEY_USER_ARGS = "userArgs"
    }
}
