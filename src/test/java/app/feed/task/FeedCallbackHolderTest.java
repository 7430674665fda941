package app.feed.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.feed.net.model.MusicResult;
import standin.StandInServer;

/** The music page's presenter: the music's detail from the music detail API reaches the page, an unknown music its failure. */
@RunWith(RobolectricTestRunner.class)
public class FeedCallbackHolderTest {
    private final List<Object> shown = new ArrayList<>();

    private void load(String musicId) throws Exception {
        FeedCallbackHolder presenter = new FeedCallbackHolder();
        presenter.bindView((TaskCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TaskCallback.class},
                (p, m, a) -> shown.add(m.getName().equals("onSuccess") && ((MusicResult) a[0]).musicInfo != null
                        ? ((MusicResult) a[0]).musicInfo.getMusicName() : m.getName())));
        presenter.loadMusicDetail(musicId, 0);
        int before = shown.size();
        for (int i = 0; i < 250 && shown.size() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theMusicsDetailReachesThePage() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            load("3001");
            load("3999");
            assertEquals(List.of("Open Road", "onFailure"), shown);
        } finally {
            server.stop();
        }
    }
}
