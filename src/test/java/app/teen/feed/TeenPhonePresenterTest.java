package app.teen.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.profile.follow.UserInfoView;
import standin.StandInServerRule;
import testing.MainScreen;

/** Another user's profile in teen mode, loaded through the presenter. */
@RunWith(RobolectricTestRunner.class)
public class TeenPhonePresenterTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    private final List<Object> shown = new ArrayList<>();
    private final TeenPhonePresenter presenter = new TeenPhonePresenter();

    /** The presenter with a view that records each user or error it is shown. */
    private void bindView() {
        presenter.model = (UserInfoView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UserInfoView.class},
                (p, m, a) -> {
                    if ("showUser".equals(m.getName()) || "showError".equals(m.getName())) {
                        shown.add(a[0]);
                    }
                    return null;
                });
    }

    @Test
    public void aLoadedUserIsShownAndCountsAsLoaded() throws Exception {
        bindView();
        assertTrue(presenter.startRequest("1002"));
        MainScreen.await(() -> !shown.isEmpty());

        assertEquals("City Cooking", ((User) shown.get(0)).getNickname());
        assertTrue(presenter.userLoaded);
    }

    @Test
    public void aFailedLoadShowsTheErrorAndDoesNotCountAsLoaded() throws Exception {
        bindView();
        assertTrue(presenter.startRequest("9999"));
        MainScreen.await(() -> !shown.isEmpty());

        assertTrue(shown.get(0) instanceof Exception);
        assertFalse(presenter.userLoaded);
    }
}
