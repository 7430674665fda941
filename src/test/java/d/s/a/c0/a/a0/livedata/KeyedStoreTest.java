package d.s.a.c0.a.a0.livedata;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Closeable;

@RunWith(RobolectricTestRunner.class)
public class KeyedStoreTest {

    static class Resource implements Closeable {
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void keepsTheFirstValueAndClosesWhatItHoldsWhenCleared() {
        ViewModelStore viewModelStore = new ViewModelStore();
        KeyedStore store = new ViewModelProvider(viewModelStore, new ViewModelProvider.NewInstanceFactory()).get(KeyedStore.class);
        Resource first = new Resource();
        assertSame(first, store.setTagIfAbsent("k", first));
        assertSame(first, store.setTagIfAbsent("k", new Resource()));
        assertSame(first, store.<Resource>getTag("k"));

        viewModelStore.clear();
        assertTrue(first.closed);
        // A value stored after clearing is closed at once.
        Resource late = new Resource();
        store.setTagIfAbsent("late", late);
        assertTrue(late.closed);
    }
}
