/*
 * Preloads a single loading layout with any context, using all base defaults.
 */
package app.carplay.config;

import com.ss.android.ugc.aweme.R;

public class CarPlayLoading extends CarPlayPageBase  {
    @Override
    public int[] getLayoutIds() {
        return new int[]{
                R.layout.layout_loading
        };
    }
}
