package com.ss.android.ugc.aweme.teen.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivityTest.answer;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.timelock.ui.TimeLockCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.teen.mode.TeenModePrefs;
import app.timelock.TimeLockHolder;

/**
 * The teen mode entrance: its button turns teen mode on and goes back to the main screen; once on,
 * it only closes; its agreement link opens the agreement page. Teen mode is left only through the
 * parents' check.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenEntranceActivityTest {
    @Test
    public void theButtonTurnsTeenModeOnThenOnlyCloses() {
        TeenEntranceActivity entrance = Robolectric.buildActivity(TeenEntranceActivity.class).setup().get();
        try {
            entrance.findViewById(R.id.btn_lock_to_set).performClick();
            assertTrue(TeenModePrefs.INSTANCE.isTeenModeOn());
            assertEquals(CarPlayMainActivity.class.getName(),
                    shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
            assertFalse(entrance.isFinishing());

            entrance.findViewById(R.id.btn_lock_to_set).performClick();
            assertTrue(entrance.isFinishing());
        } finally {
            TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
        }
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() {
        TeenEntranceActivity entrance = Robolectric.buildActivity(TeenEntranceActivity.class).setup().get();
        TextView policy = entrance.findViewById(R.id.teenPolicyTv);
        Spanned text = (Spanned) policy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(entrance.getString(R.string.Teen_mode_window_2),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(policy);

        TeenProtocolActivity agreement = Robolectric.buildActivity(TeenProtocolActivity.class,
                shadowOf(entrance).getNextStartedActivity()).setup().get();
        WebView page = agreement.findViewById(R.id.teenProtocolWebView);
        assertEquals("https://cdn.example/obj/protocol/1e46e62f-71ba-4c68-aa3a-23966200b0ad.html?theme=dark",
                shadowOf(page).getLastLoadedUrl());
        agreement.findViewById(R.id.btn_child_mode_car_play_setting_back).performClick();
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void teenModeIsLeftOnlyByTheParentsRightSum() {
        TeenModePrefs.INSTANCE.setUserTeenModeOn(true);
        try {
            // the menu's teen button, pressed in teen mode, asks for the parents' check
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            TimeLockHolder.INSTANCE.quitTeenModeIfTimeout();
            TimeLockCalculatorActivity check = Robolectric.buildActivity(TimeLockCalculatorActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            int sum = check.getViewModel().answerValue;

            answer(check, sum + 1);
            assertTrue(TeenModePrefs.isTeenModeOn());
            assertEquals(View.VISIBLE, check.findViewById(R.id.cal_answer_wrong).getVisibility());

            answer(check, sum);
            assertFalse(TeenModePrefs.isTeenModeOn());
            assertEquals(CarPlayMainActivity.class.getName(),
                    shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TeenModePrefs.INSTANCE.setUserTeenModeOn(false);
        }
    }
}
