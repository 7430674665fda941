package app.feed.task;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.feed.net.model.MusicResult;
import standin.StandInServerRule;
import testing.MainScreen;

/** The music page's presenter: the music's detail from the music detail API reaches the page, an unknown music its failure. */
@RunWith(RobolectricTestRunner.class)
public class FeedCallbackHolderTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    private final List<Object> shown = new ArrayList<>();

    private void load(String musicId) throws Exception {
        FeedCallbackHolder presenter = new FeedCallbackHolder();
        presenter.bindView((TaskCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TaskCallback.class},
                (p, m, a) -> shown.add(m.getName().equals("onSuccess") && ((MusicResult) a[0]).musicInfo != null
                        ? ((MusicResult) a[0]).musicInfo.getMusicName() : m.getName())));
        presenter.loadMusicDetail(musicId, 0);
        int before = shown.size();
        MainScreen.await(() -> shown.size() > before);
    }

    @Test
    public void theMusicsDetailReachesThePage() throws Exception {
        load("3001");
        load("3999");
        assertEquals(List.of("Open Road", "onFailure"), shown);
    }
}
