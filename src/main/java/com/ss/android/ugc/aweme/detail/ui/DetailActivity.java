package com.ss.android.ugc.aweme.detail.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;

import app.detail.params.VideoDetailParams;

/**
 * The video detail page: shows the video whose id the intent (or its aweme://aweme/detail/:id
 * route) names, in a DetailFragment that pages through the list it was opened from.
 */
public class DetailActivity extends AmeSSActivity {
    private static final String FRAGMENT_TAG = "detail";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // A recreated activity keeps the fragment it had instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            Fragment fragment = DetailFragment.newInstance(paramsOf(getIntent()));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                    .commit();
        }
    }

    /**
     * The extras the detail routes carry; "refer" is where the user came from, and the integers
     * that are missing stay unset.
     */
    public static VideoDetailParams paramsOf(Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        return new VideoDetailParams(
                extras.getString("refer"),
                extras.getString("id"),
                extras.getString("ids"),
                extras.getString("video_from"),
                extras.getString("userid"),
                extras.containsKey("video_type") ? extras.getInt("video_type") : null,
                extras.getString("music_id"),
                extras.getString("challenge_id"),
                extras.getString("channel_id"),
                extras.getString("channel_mob_name"),
                extras.getInt("custom_channel", -1),
                extras.getString("invitation_code"),
                extras.getString("invitor"),
                extras.getString("enter_method"),
                extras.containsKey("profile_enterprise_type") ? extras.getInt("profile_enterprise_type") : null,
                extras.getString("video_challenge_profile_from"),
                extras.getString("search_keyword"),
                extras.containsKey("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE")
                        ? extras.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE") : null,
                extras.containsKey("extra_challenge_is_hashtag") ? extras.getBoolean("extra_challenge_is_hashtag") : null,
                extras.getString("content_source"),
                extras.getString("sec_uid"),
                extras.getString("page"),
                extras.getInt("hot_spot_init_position", 0));
    }
}
