// Stand-in for the obfuscated androidx.viewpager.widget.ViewPager (f.y.a.b): the served ViewPager,
// with its page-change listener under the short names that callers implement (i_2: a
// onPageScrolled, b onPageScrollStateChanged, c onPageSelected) and b adding one; p is
// onPageScrolled and setAdapter takes the obfuscated PagerAdapter (f.y.a.a).
package f.y.a;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class b extends ViewPager {

    public interface i_2 {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);
    }

    public b(Context context) {
        super(context);
    }

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(final i_2 listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.a(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.c(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.b(state);
            }
        });
    }

    public void setAdapter(a adapter) {
        super.setAdapter(adapter);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        p(position, offset, offsetPixels);
    }

    /** onPageScrolled. */
    public void p(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
