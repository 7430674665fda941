package app.image.roundedcorner;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cap insets are read in the order top, right, bottom, left, in pixels or as percentages of the bitmap. */
@RunWith(RobolectricTestRunner.class)
public class RoundedCornerPostprocessorTest {
    @Test
    public void percentCapInsetsAreThatShareOfTheBitmap() {
        assertArrayEquals(new float[]{10, 40, 20, 5},
                RoundedCornerPostprocessor.toInsetPixels(new String[]{"10%", "20%", "20%", "5px"}, 200, 100), 0.001f);
    }
}
