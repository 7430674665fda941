package app.feed.authorfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.feed.recommend.TeenFeedFragment;
import app.guide.LoginHelper;
import app.settings.SettingsCenter;
import app.settings.core.model.SettingsData;
import standin.StandInServerRule;

/**
 * Collecting a video from the feed's collect button, once the settings host opened collecting: a
 * signed-out user is asked to sign in first, and the collect goes on after the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectButtonTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        UserManager.inst().setLogin(false);
    }

    private static VideoViewHolder firstHolder(TeenFeedFragment feed) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView list = (RecyclerView) feed.panel.mViewPager.getChildAt(0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            if (holder instanceof VideoViewHolder) {
                return (VideoViewHolder) holder;
            }
        }
        return null;
    }

    private static View view(VideoViewHolder holder, int id) throws InterruptedException {
        for (int i = 0; i < 300 && holder.itemView.findViewById(id) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return holder.itemView.findViewById(id);
    }

    @Test
    public void aTapOnCollectAsksASignedOutUserToSignInAndThenCollects() throws Exception {
        SettingsCenter.obtainSettings(ABAwemeSettingsIncSDK.class).updateSettings(new SettingsData(new JSONObject("{\"collect_open\": true}"), null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        TeenFeedFragment feed = new TeenFeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, feed).commitNow();
        VideoViewHolder holder = firstHolder(feed);

        View icon = view(holder, R.id.collect_view);
        assertFalse(icon.isSelected());
        view(holder, R.id.collect_container_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoginHelper.hasPendingLogin());
        assertFalse(icon.isSelected());

        // The sign-in succeeds: the collect asked for goes on.
        UserManager.inst().setLogin(true);
        LoginHelper.onLoginResult(true);
        for (int i = 0; i < 300 && !icon.isSelected(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(icon.isSelected());
        assertEquals("1", ((TextView) view(holder, R.id.collect_count)).getText().toString());
    }
}
