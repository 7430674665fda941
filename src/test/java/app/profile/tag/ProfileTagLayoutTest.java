package app.profile.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StandInServerRule;

/** A profile's tags: gender with age, city and school, in that order; each only when the user has it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTagLayoutTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static List<String> tags(String uid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPlayUserProfileActivity.class).putExtra("uid", uid);
        Activity page = Robolectric.buildActivity(CarPlayUserProfileActivity.class, intent).setup().get();
        LinearLayout layout = page.findViewById(R.id.car_play_tag_layout);
        for (int i = 0; i < 300 && layout.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void anotherUsersProfileTagsGenderWithAgeCityAndSchoolAndOnesOwnOnlyWhatIsSet() throws Exception {
        String age = (Calendar.getInstance().get(Calendar.YEAR) - 1990) + " years old";
        assertEquals(List.of(age, "Lyon", "Cooking School"), tags("1002"));

        User me = new User();
        me.setUid("1001");
        UserManager.inst().setCurUser(me);
        UserManager.inst().setLogin(true);
        assertEquals(List.of(age), tags("1001"));
    }
}
