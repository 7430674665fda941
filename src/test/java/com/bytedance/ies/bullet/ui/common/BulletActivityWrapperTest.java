package com.bytedance.ies.bullet.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import app.kit.exception.BridgeException;
import bullet.container.delegate.api.ActivityLifecycleCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BulletActivityWrapperTest {

    static class Listener implements ActivityLifecycleCallbacks {
        final String name;
        final List<String> calls;
        final boolean failing;
        final boolean back;

        Listener(String name, List<String> calls, boolean failing, boolean back) {
            this.name = name;
            this.calls = calls;
            this.failing = failing;
            this.back = back;
        }

        // BridgeException is checked for Java; the Kotlin listeners throw it freely.
        @SuppressWarnings("unchecked")
        static <T extends Throwable> void raise(Throwable e) throws T {
            throw (T) e;
        }

        @Override
        public void onCreate2(Activity activity, Bundle savedInstanceState) {
            calls.add(name + ".create");
            if (failing) Listener.<RuntimeException>raise(new BridgeException("not handled"));
        }

        @Override
        public void onResume2(Activity activity) {
            calls.add(name + ".resume");
        }

        @Override
        public boolean onBackPressed(Activity activity) {
            calls.add(name + ".back");
            if (failing) Listener.<RuntimeException>raise(new BridgeException("not handled"));
            return back;
        }
    }

    @Test
    public void hostCallbacksReachEveryListenerPastOneThatCannotHandleThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BulletActivityWrapper wrapper = new BulletActivityWrapper(activity);
        List<String> calls = new ArrayList<>();
        wrapper.addListener(new Listener("a", calls, true, false));
        wrapper.addListener(new Listener("b", calls, false, true));
        wrapper.addListener(new Listener("c", calls, false, false));

        wrapper.onCreate(activity, null);
        wrapper.onResume(activity);
        assertEquals(List.of("a.create", "b.create", "c.create", "a.resume", "b.resume", "c.resume"), calls);
        assertEquals(activity, wrapper.getActivity());
    }

    @Test
    public void backIsAnsweredByTheFirstListenerThatHandlesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BulletActivityWrapper wrapper = new BulletActivityWrapper(activity);
        List<String> calls = new ArrayList<>();
        Listener handling = new Listener("b", calls, false, true);
        wrapper.addListener(new Listener("a", calls, true, false));
        wrapper.addListener(handling);
        wrapper.addListener(new Listener("c", calls, false, false));

        assertTrue(wrapper.onBackPressed(activity));
        assertEquals(List.of("a.back", "b.back"), calls);

        wrapper.removeListener(handling);
        assertFalse(wrapper.onBackPressed(activity));
    }

    @Test
    public void backPassesAListenerThatDoesNotHandleIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BulletActivityWrapper wrapper = new BulletActivityWrapper(activity);
        List<String> calls = new ArrayList<>();
        wrapper.addListener(new Listener("a", calls, false, false));
        wrapper.addListener(new Listener("b", calls, false, true));

        assertTrue(wrapper.onBackPressed(activity));
        assertEquals(List.of("a.back", "b.back"), calls);
    }
}
