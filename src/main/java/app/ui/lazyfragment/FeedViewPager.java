package app.ui.lazyfragment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The feed's view pager. Its listeners: OnTabPageChangeListener is the pager's own page change
 * listener (for a tab strip), OnPageChangeListener names the scroll state callback
 * onScrollStateChanged.
 */
public class FeedViewPager extends f.y.a.b {

    public interface OnTabPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    public FeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangeListener(final OnPageChangeListener listener) {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onScrollStateChanged(state);
            }
        });
    }
}
