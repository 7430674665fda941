package app.soundbox.command;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.feed.source.FeedSourceHolder;
import app.patch4.PrivacyPolicy;
import app.video.control.ClickData;
import garrenex.session.listener.GarrenexSessionManager;

/**
 * The sound box's commands as its service sends them to the app's callback: each reaches the feed
 * as the matching voice action (the callback's registration with the service is the leftovers
 * part's).
 */
@RunWith(RobolectricTestRunner.class)
public class SoundBoxCommandsTest {
    public static class Feed {
        final List<String> actions = new ArrayList<>();

        @Subscribe
        public void onClick(ClickData click) {
            actions.add(click.target);
        }
    }

    private static void send(CommandService service, String command) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.xiaomi.mi_soundbox_command_sdk.IMiCommandCallback");
        data.writeString(command);
        data.writeString("{\"args\":{}}");
        data.setDataPosition(0);
        service.callback.transact(1, data, reply, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCommandsReachTheFeedAsVoiceActions() throws Exception {
        GarrenexSessionManager.init(RuntimeEnvironment.getApplication());
        PrivacyPolicy.agreed = true;
        Feed feed = new Feed();
        EventBus.getDefault().register(feed);
        try {
            CommandService service = new CommandService();
            service.handler = new Handler(Looper.getMainLooper());
            service.mainHandler = service.handler;
            service.receiver = new FeedSourceHolder().new FeedHandler();
            send(service, "next");
            send(service, "like");
            // A resolution command without a resolution does nothing.
            send(service, "setResolution");
            send(service, "sing");
            assertEquals(List.of("next_feed", "digg"), feed.actions);
        } finally {
            EventBus.getDefault().unregister(feed);
            PrivacyPolicy.agreed = false;
        }
    }
}
