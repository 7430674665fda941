package app.video.quality.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.video.quality.config.switches.PlayerSwitches;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Quality selection: the resolution cap drops the gears above it, by gear name first and quality
 * type second, before the next filter of the chain runs; the comparator sorts gears by bitrate.
 */
@RunWith(RobolectricTestRunner.class)
public class ResolutionFilterTest {

    private static Bitrate gear(String name, int qualityType, int bitrate) {
        return new Bitrate(name, qualityType, bitrate, null, null, 0, null, null, "", "");
    }

    @After
    public void resetCap() {
        PlayerSwitches.maxResolution = 1080;
    }

    @Test
    public void gearsAboveTheCapAreDroppedAndTheRestSortByBitrate() {
        PlayerSwitches.maxResolution = 720;
        Bitrate full = gear("normal_1080_0", 30, 3_000_000);
        Bitrate typed1080 = gear("", 2, 2_500_000);
        Bitrate hd = gear("adapt_720_1", 0, 1_200_000);
        Bitrate low = gear("", 24, 600_000);
        Bitrate unknown = gear("", 4, 900_000);

        List<Bitrate> kept = new ResolutionFilter(null).filter(Arrays.asList(full, typed1080, hd, low, unknown));

        // The gear name wins over a lower quality type; types outside the table pass any cap.
        assertEquals(Arrays.asList(hd, low, unknown), kept);
        List<Bitrate> sorted = new ArrayList<>(kept);
        Collections.sort(sorted, BitrateComparator.ASCENDING);
        assertEquals(Arrays.asList(low, unknown, hd), sorted);
    }

    @Test
    public void theNextFilterGetsWhatTheCapKeptAndNullPassesThrough() {
        PlayerSwitches.maxResolution = 540;
        List<List<Bitrate>> seen = new ArrayList<>();
        BitrateFilter next = list -> {
            seen.add(list);
            return list == null ? null : list.subList(0, 1);
        };
        Bitrate sd = gear("lower_540", 0, 800_000);

        List<Bitrate> result = new ResolutionFilter(next).filter(Arrays.asList(gear("720p", 0, 1), sd));

        assertEquals(Collections.singletonList(Collections.singletonList(sd)), seen);
        assertEquals(Collections.singletonList(sd), result);
        assertNull(new ResolutionFilter(null).filter(null));
    }
}
