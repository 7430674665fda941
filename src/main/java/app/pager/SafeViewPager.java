/*
 * Passes both touch callbacks to the superclass but catches any Exception it throws, printing the
 * stack trace and returning false instead of letting it propagate.
 */
package app.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SafeViewPager extends f.y.a.b {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4529);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // On a caught exception false is returned, so the event is not intercepted and children
        // still receive it.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4530);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Here false reports the event as not handled.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
