package app.hotspot.filter.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class HotSpotFilterViewModelTest {

    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void resetReachesTheScreenObservingTheFilter() {
        FragmentActivity activity = activity();
        HotSpotFilterViewModel viewModel = new ViewModelProvider(activity).get(HotSpotFilterViewModel.class);
        List<Pair<Integer, Long>> seen = new ArrayList<>();
        viewModel.observe(activity, seen::add);

        viewModel.reset();

        assertEquals(Collections.singletonList(new Pair<>(0, -1L)), seen);
        assertFalse(viewModel.isTypeOneFor(-1L));
        assertFalse(viewModel.isTypeTwoFor(-1L));
    }

    @Test
    public void aLaterObserverDoesNotGetTheEarlierSelection() {
        FragmentActivity activity = activity();
        HotSpotFilterViewModel viewModel = new ViewModelProvider(activity).get(HotSpotFilterViewModel.class);
        viewModel.reset();
        List<Pair<Integer, Long>> seen = new ArrayList<>();

        viewModel.observe(activity, seen::add);

        assertEquals(Collections.emptyList(), seen);
    }
}
