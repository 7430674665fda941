package app.ui.button.font;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the font of the dmt text widgets by font type name, from code (setFont) or from a layout's
 * app:fontType attribute (applyAttrs). Each typeface is created once and shared.
 */
public class FontManager {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static FontManager instance;

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public void applyAttrs(TextView textView, AttributeSet attributeSet) {
        if (attributeSet != null) {
            setFont(textView, attributeSet.getAttributeValue(APP_NAMESPACE, "fontType"));
        }
    }

    /**
     * An empty font type leaves the view's font as it is.
     */
    public void setFont(TextView textView, String fontType) {
        if (textView == null || TextUtils.isEmpty(fontType)) {
            return;
        }
        Typeface typeface;
        synchronized (typefaces) {
            typeface = typefaces.get(fontType);
            if (typeface == null) {
                typeface = Typeface.create(fontType, Typeface.NORMAL);
                typefaces.put(fontType, typeface);
            }
        }
        textView.setTypeface(typeface);
    }
}
