package app.livedata.event;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionedLiveDataTest {
    private static final class ResumedOwner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        ResumedOwner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void observersGetOnlyLaterValuesUnlessStickyAndNoneOnceRemoved() {
        VersionedLiveData<String> data = new VersionedLiveData<>();
        data.i("before");
        List<String> plain = new ArrayList<>();
        List<String> sticky = new ArrayList<>();
        ResumedOwner owner = new ResumedOwner();
        Observer<String> plainObserver = plain::add;
        data.e(owner, plainObserver);
        data.observeInternal(owner, sticky::add, true);

        data.i("after");
        data.h(plainObserver);
        data.i("removed");

        assertEquals(Arrays.asList("after"), plain);
        assertEquals(Arrays.asList("before", "after", "removed"), sticky);
    }
}
