package app.video.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.patch4.PrivacyPolicy;
import app.theme.appearance.flavor.FlavorChecker;

/** A voice search as the car's assistant sends it: the search tab opens, and a search follows only for a keyword. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    public static class Menu {
        final List<String> actions = new ArrayList<>();

        @Subscribe
        public void onClick(ClickData click) {
            actions.add(click.target);
        }
    }

    @Test
    public void aSearchWithoutAKeywordOpensOnlyTheSearchTab() {
        PrivacyPolicy.agreed = true;
        Menu menu = new Menu();
        EventBus.getDefault().register(menu);
        try {
            VoiceCommandRouter.handleVoiceSchema(FlavorChecker.SCHEME + "://control/search");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(List.of("switch_tab"), menu.actions);
        } finally {
            EventBus.getDefault().unregister(menu);
            PrivacyPolicy.agreed = false;
        }
    }
}
