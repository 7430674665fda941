package com.ss.android.ugc.aweme.feed.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;
import testing.MainScreen;

/** A user mentioned in the shown video's description (the server's text_extra): a tap on the mention opens that user's profile. */
@RunWith(RobolectricTestRunner.class)
public class DescriptionMentionTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aTapOnTheDescriptionsMentionOpensThatUsersProfile() throws Exception {
        CarPlayMainActivity main = MainScreen.open();
        MainScreen.tapDescription(main, "@City Cooking");
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(CarPlayUserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1002", profile.getStringExtra("uid"));
    }
}
