package app.webview.chrome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.webkit.WebView;

import app.plugin.Component;
import app.plugin.ExtensionGroup;
import app.plugin.NoOpComponent;
import app.plugin.hook.HookHandle;
import app.scope.ThreadStacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class WebClientHookTest {

    static class Recording extends WebClientHook.Hook {
        final String name;
        final List<String> calls;
        final Boolean answer;

        Recording(String name, List<String> calls, Boolean answer) {
            this.name = name;
            this.calls = calls;
            this.answer = answer;
        }

        @Override
        public boolean shouldOverrideUrlLoadingUrl(WebView view, String url) {
            calls.add(name + ":" + url);
            return answer != null ? answer : super.shouldOverrideUrlLoadingUrl(view, url);
        }
    }

    private WebClientHook clientWith(HookHandle... hooks) {
        ExtensionGroup.pendingComponents.put("web", Collections.singletonList(
                new Pair<Class<? extends Component>, ExtensionGroup.GroupComponent>(Component.class, new NoOpComponent())));
        WebClientHook client = new WebClientHook();
        client.dispatch(ExtensionGroup.getGroup("web", Component.class));
        TreeMap<Integer, HookHandle> slot = new TreeMap<>();
        for (int i = 0; i < hooks.length; i++) {
            hooks[i].context = client.getExtendableContext();
            slot.put(10 - i, hooks[i]);
        }
        client.getExtendableContext().slotsByName = new HashMap<>();
        client.getExtendableContext().slotsByName.put("shouldOverrideUrlLoading", slot);
        return client;
    }

    @Test
    public void urlLoadingRunsTheHookChainInSlotOrderThenTheBaseClient() {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        // Slot 9 comes before slot 10, whatever the order they were added in.
        WebClientHook client = clientWith(new Recording("late", calls, null), new Recording("early", calls, null));

        assertFalse(client.shouldOverrideUrlLoading(view, "https://a.example/"));
        assertEquals(List.of("early:https://a.example/", "late:https://a.example/"), calls);
        assertTrue(ThreadStacks.frameStacks.get().entries.isEmpty());
    }

    @Test
    public void aHookThatAnswersEndsTheChainAndAClientWithoutHooksUsesTheBase() {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        WebClientHook client = clientWith(new Recording("late", calls, null), new Recording("early", calls, true));

        assertTrue(client.shouldOverrideUrlLoading(view, "https://b.example/"));
        assertEquals(List.of("early:https://b.example/"), calls);
        assertFalse(new WebClientHook().shouldOverrideUrlLoading(view, "https://b.example/"));
    }
}
