// Stand-in for the obfuscated androidx.viewpager.widget.PagerAdapter (f.y.a.a): the served
// PagerAdapter, with its methods also under the short names that the subclasses override
// (e getCount, g getPageTitle, j instantiateItem, b destroyItem, p setPrimaryItem, r startUpdate,
// d finishUpdate, k isViewFromObject, n saveState, m restoreState, l notifyDataSetChanged).
package f.y.a;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a extends PagerAdapter {

    public int e() {
        return 0;
    }

    @Override
    public int getCount() {
        return e();
    }

    public CharSequence g(int position) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return g(position);
    }

    public Object j(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return j(container, position);
    }

    public void b(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }

    public void p(ViewGroup container, int position, Object object) {
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        p(container, position, object);
    }

    public void r(ViewGroup container) {
    }

    @Override
    public void startUpdate(ViewGroup container) {
        r(container);
    }

    public void d(ViewGroup container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        d(container);
    }

    public boolean k(View view, Object object) {
        return false;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return k(view, object);
    }

    public Parcelable n() {
        return null;
    }

    @Override
    public Parcelable saveState() {
        return n();
    }

    public void m(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        m(state, loader);
    }

    public void l() {
        notifyDataSetChanged();
    }
}
