package com.ss.android.ugc.aweme.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The flavor screen names the current flavor, lists no choices in a release build and closes from its back button. */
@RunWith(RobolectricTestRunner.class)
public class FlavorSettingActivityTest {
    @Test
    public void theScreenNamesTheFlavorAndItsBackButtonClosesIt() {
        FlavorSettingActivity activity = Robolectric.buildActivity(FlavorSettingActivity.class).setup().get();
        assertEquals(activity.getText(R.string.show_flavor_choice).toString(), activity.mTitle.getText().toString());
        assertEquals("当前Flavor: xiaoaiPlatProj", activity.mFlavorName.getText().toString());
        assertEquals(0, activity.mFlavorRecyclerView.getAdapter().getItemCount());

        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
