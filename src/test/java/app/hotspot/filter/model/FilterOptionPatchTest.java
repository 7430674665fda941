package app.hotspot.filter.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterOptionPatchTest {

    @Test
    public void aMissingOptionSearchesUnfiltered() {
        FilterOption option = FilterOptionPatch.checkNullPatch(null);

        assertEquals(new FilterOption(SortType.SORT_GENERAL.getValue(), PublishTimeLimit.LIMIT_NO.getValue()), option);
        assertEquals(0, FilterOptionPatch.filterCheckPatch(option));
        assertEquals(0, FilterOptionPatch.filterCheckPatch(null));
    }

    @Test
    public void aSortOrATimeLimitFilters() {
        assertEquals(1, FilterOptionPatch.filterCheckPatch(new FilterOption(SortType.SORT_DIGG.getValue(), PublishTimeLimit.LIMIT_NO.getValue())));
        assertEquals(1, FilterOptionPatch.filterCheckPatch(new FilterOption(SortType.SORT_GENERAL.getValue(), PublishTimeLimit.LIMIT_SEVEN.getValue())));
        FilterOption given = new FilterOption(SortType.SORT_PUBLISH_TIME.getValue(), PublishTimeLimit.LIMIT_ONE.getValue());
        assertEquals(given, FilterOptionPatch.checkNullPatch(given));
    }
}
