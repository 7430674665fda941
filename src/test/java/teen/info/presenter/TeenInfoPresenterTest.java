package teen.info.presenter;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.launch.JsonUtils;
import teen.info.model.DeviceTeenResponse;

/** What makes the teen feed refresh: a changed birthday (told as the new age) or gender, of the device or of a teen user. */
@RunWith(RobolectricTestRunner.class)
public class TeenInfoPresenterTest {
    private static DeviceTeenResponse device(String json) {
        return JsonUtils.fromJson(json, DeviceTeenResponse.class);
    }

    private static User user(boolean teen, String birthday, int age, int gender) {
        User user = new User();
        user.setTeenUser(teen);
        user.setBirthday(birthday);
        user.setAge(age);
        user.setGender(gender);
        return user;
    }

    @Test
    public void onlyAChangedBirthdayOrGenderIsToldAndOnlyForTeenUsers() {
        List<String> told = new ArrayList<>();
        TeenInfoPresenter presenter = new TeenInfoPresenter(new TeenInfoListener() {
            @Override
            public void onAgeChanged(int age) {
                told.add("age " + age);
            }

            @Override
            public void onGenderChanged(int gender) {
                told.add("gender " + gender);
            }
        });

        DeviceTeenResponse first = device("{\"birthday\":\"2014-05-01\",\"age\":12,\"gender\":0}");
        presenter.onDataChanged(null, first);
        presenter.onDataChanged(first, device("{\"birthday\":\"2014-05-01\",\"age\":12,\"gender\":0}"));
        presenter.onDataChanged(first, device("{\"birthday\":\"2013-05-01\",\"age\":13,\"gender\":1}"));

        User adult = user(false, "1990-01-01", 36, 1);
        presenter.onUserChanged(null, adult);
        User teen = user(true, "2012-01-01", 14, 2);
        presenter.onUserChanged(adult, teen);
        presenter.onUserChanged(teen, user(true, "2012-01-01", 14, 2));

        assertEquals(List.of("age 12", "age 13", "gender 1", "age 14", "gender 2"), told);
    }
}
