package app.search.suggest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;

/** The user tab's search: the stand-in server answers with the users whose nickname holds the keyword. */
@RunWith(RobolectricTestRunner.class)
public class UserSearchTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aUserSearchListsTheUsersWhoseNicknameHoldsTheKeyword() throws Exception {
        UserSearchMonitorTask presenter = new UserSearchMonitorTask();
        presenter.startRequest(1, "road", 0, 0);
        UserSearchTask task = presenter.request;
        for (int i = 0; i < 250 && task.requesting; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, task.items.size());
        assertEquals("Road Trips", task.items.get(0).userInfo.getNickname());
        assertEquals(false, task.isHasMore());
    }
}
