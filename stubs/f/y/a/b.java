/*
 * The obfuscated name of androidx's ViewPager (outside code), on the real class: i_2 is its page
 * change listener under short names (a onPageScrolled, b onPageScrollStateChanged, c
 * onPageSelected), b(listener) adds one, p is onPageScrolled and setAdapter takes the obfuscated
 * PagerAdapter (f.y.a.a).
 */
package f.y.a;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class b extends ViewPager {

    public interface i_2 extends ViewPager.OnPageChangeListener {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);

        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            a(position, positionOffset, positionOffsetPixels);
        }

        @Override
        default void onPageSelected(int position) {
            c(position);
        }

        @Override
        default void onPageScrollStateChanged(int state) {
            b(state);
        }
    }

    public b(Context context) {
        super(context);
    }

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(i_2 listener) {
        addOnPageChangeListener(listener);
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
