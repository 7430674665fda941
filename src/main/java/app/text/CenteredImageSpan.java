/*
 * Draws an image span's drawable vertically centred on its text line. Text layout calls getSize
 * before draw, and getSize stretches the line's metrics to the drawable's height. Draw then places
 * the drawable so its middle meets the midpoint of the text's ascent and descent around the
 * baseline. Both methods yield to a registered Robust redirect first.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Image span that draws its drawable vertically centred on the text line.
 */
public class CenteredImageSpan extends ImageSpan {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
            int start, int end, float x,
            int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 19179).isSupported) {
            return;
        }
        Drawable b = getDrawable();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint of ascent and descent around baseline y, minus half the drawable's bottom,
        // gives its top; e.g. ascent -20, descent 5, y 100 and bottom 30 give 92 - 15 = 77.
        int value = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, value);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 19180);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pm = paint.getFontMetricsInt();
            int fontHeight = pm.bottom - pm.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int next = centerY - fontHeight / 4;
            // The line spans exactly the drawable's height, shifted up by a quarter of the font
            // height; e.g. font height 24 and drawable 30 give ascent -21 and descent 9.
            fm.top = fm.ascent = -(centerY + fontHeight / 4);
            fm.bottom = fm.descent = next;
        }

        return rect.right;
    }
}
